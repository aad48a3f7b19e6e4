/*
 * Holds only int constants and int arrays, with no methods, so other code reads the fields
 * directly and nothing here runs except array creation. Each int field is a static final int set
 * to a literal, which makes it a constant variable: javac copies its value into every class that
 * uses it, and a change here reaches those classes only after they are recompiled. The arrays are
 * created once, top to bottom, when the class is initialized, and each final field then refers to
 * that one array object for the life of the class. Reading an int constant does not trigger that
 * initialization, but the first read of any array field does.
 */
package app.ui.res;

/**
 * Being final, the class cannot be subclassed. No constructor is declared, so the compiler
 * supplies a public no-argument one, but an instance adds nothing because every member is static.
 */
public final class ResourceIds {

	/**
	 * Names ending in 0 from A0 to Q0 rise by one per letter, 21 through 37. R0 then jumps to 39,
	 * so no upper-case suffix-0 name holds 38.
	 */
	public static final int resIndexA0 = 21;
	/**
	 * Values are not unique across fields: resIndexA1 and resIndexA2 are both 1, and resIndexB3,
	 * resIndexC1 and resIndexD2 are all 0. A value alone therefore cannot tell which name it came
	 * from.
	 */
	public static final int resIndexA1 = 1;
	public static final int resIndexA2 = 1;
	/**
	 * A4 through G4 run 3 to 9 in steps of one. L4, o4, u4 and x4 each restart the suffix-4 values
	 * at 0.
	 */
	public static final int resIndexA4 = 3;
	/**
	 * A5 through Z5 form one unbroken run, 7 to 32, one step per letter.
	 */
	public static final int resIndexA5 = 7;
	/**
	 * A6 through F6 hold 61 to 66, the values directly after z6, which is 60.
	 */
	public static final int resIndexA6 = 61;
	public static final int resIndexB0 = 22;
	public static final int resIndexB2 = 2;
	/**
	 * Suffix-3 names restart at 0 many times: B3, E3, H3, L3, Q3, k3 and w3 are all 0.
	 */
	public static final int resIndexB3 = 0;
	public static final int resIndexB4 = 4;
	public static final int resIndexB5 = 8;
	public static final int resIndexB6 = 62;
	public static final int resIndexC0 = 23;
	public static final int resIndexC1 = 0;
	public static final int resIndexC3 = 1;
	public static final int resIndexC4 = 5;
	public static final int resIndexC5 = 9;
	public static final int resIndexC6 = 63;
	public static final int resIndexD0 = 24;
	public static final int resIndexD1 = 1;
	public static final int resIndexD2 = 0;
	public static final int resIndexD4 = 6;
	public static final int resIndexD5 = 10;
	public static final int resIndexD6 = 64;
	public static final int resIndexE0 = 25;
	public static final int resIndexE1 = 2;
	public static final int resIndexE2 = 1;
	public static final int resIndexE3 = 0;
	public static final int resIndexE4 = 7;
	public static final int resIndexE5 = 11;
	public static final int resIndexE6 = 65;
	public static final int resIndexF0 = 26;
	public static final int resIndexF1 = 3;
	public static final int resIndexF2 = 2;
	public static final int resIndexF3 = 1;
	public static final int resIndexF4 = 8;
	public static final int resIndexF5 = 12;
	public static final int resIndexF6 = 66;
	public static final int resIndexG0 = 27;
	public static final int resIndexG1 = 4;
	public static final int resIndexG2 = 3;
	public static final int resIndexG4 = 9;
	public static final int resIndexG5 = 13;
	public static final int resIndexH0 = 28;
	public static final int resIndexH1 = 5;
	public static final int resIndexH2 = 4;
	public static final int resIndexH3 = 0;
	public static final int resIndexH5 = 14;
	/**
	 * H6, I6 and J6 are 0, 1 and 2, far below the 61 to 66 of A6 through F6, so names that share a
	 * suffix do not share one range.
	 */
	public static final int resIndexH6 = 0;
	public static final int resIndexI = 0;
	public static final int resIndexI0 = 29;
	public static final int resIndexI1 = 6;
	public static final int resIndexI2 = 5;
	public static final int resIndexI3 = 1;
	public static final int resIndexI5 = 15;
	public static final int resIndexI6 = 1;
	public static final int resIndexJ = 1;
	public static final int resIndexJ0 = 30;
	public static final int resIndexJ1 = 7;
	public static final int resIndexJ2 = 6;
	public static final int resIndexJ3 = 2;
	public static final int resIndexJ5 = 16;
	public static final int resIndexJ6 = 2;
	public static final int resIndexK = 2;
	public static final int resIndexK0 = 31;
	/**
	 * K1 jumps to 28 from J1 at 7, and the suffix-1 values then climb one per letter to O1 at 32.
	 */
	public static final int resIndexK1 = 28;
	public static final int resIndexK2 = 7;
	public static final int resIndexK5 = 17;
	public static final int resIndexL = 3;
	public static final int resIndexL0 = 32;
	public static final int resIndexL1 = 29;
	public static final int resIndexL2 = 8;
	public static final int resIndexL3 = 0;
	public static final int resIndexL4 = 0;
	public static final int resIndexL5 = 18;
	public static final int resIndexM = 4;
	public static final int resIndexM0 = 33;
	public static final int resIndexM1 = 30;
	public static final int resIndexM2 = 9;
	public static final int resIndexM3 = 1;
	public static final int resIndexM4 = 1;
	public static final int resIndexM5 = 19;
	public static final int resIndexN = 5;
	public static final int resIndexN0 = 34;
	public static final int resIndexN1 = 31;
	public static final int resIndexN2 = 10;
	public static final int resIndexN3 = 2;
	public static final int resIndexN4 = 2;
	public static final int resIndexN5 = 20;
	public static final int resIndexO = 6;
	public static final int resIndexO0 = 35;
	public static final int resIndexO1 = 32;
	public static final int resIndexO2 = 11;
	public static final int resIndexO4 = 3;
	public static final int resIndexO5 = 21;
	public static final int resIndexP = 7;
	public static final int resIndexP0 = 36;
	/**
	 * P1 and Q1 are 35 and 36, and no suffix-1 name holds 33 or 34.
	 */
	public static final int resIndexP1 = 35;
	public static final int resIndexP2 = 12;
	public static final int resIndexP4 = 4;
	public static final int resIndexP5 = 22;
	public static final int resIndexQ = 8;
	public static final int resIndexQ0 = 37;
	public static final int resIndexQ1 = 36;
	public static final int resIndexQ2 = 13;
	public static final int resIndexQ3 = 0;
	public static final int resIndexQ4 = 5;
	public static final int resIndexQ5 = 23;
	public static final int resIndexR = 9;
	/**
	 * R0 is 39 and Q0 is 37. From R0 to T0 the run goes on at one step per letter: 39, 40, 41.
	 */
	public static final int resIndexR0 = 39;
	public static final int resIndexR2 = 14;
	public static final int resIndexR3 = 1;
	public static final int resIndexR4 = 6;
	public static final int resIndexR5 = 24;
	public static final int resIndexS = 10;
	public static final int resIndexS0 = 40;
	/**
	 * S1 restarts the suffix-1 values at 0, and U1, Z1, e1, h1 and z1 are 0 as well.
	 */
	public static final int resIndexS1 = 0;
	public static final int resIndexS2 = 15;
	public static final int resIndexS3 = 2;
	public static final int resIndexS4 = 7;
	public static final int resIndexS5 = 25;
	public static final int resIndexT = 11;
	public static final int resIndexT0 = 41;
	public static final int resIndexT2 = 16;
	public static final int resIndexT3 = 3;
	public static final int resIndexT5 = 26;
	public static final int resIndexU = 12;
	public static final int resIndexU1 = 0;
	/**
	 * U2 is 19 after T2 at 16, so no suffix-2 name holds 17 or 18. V2 follows at 20.
	 */
	public static final int resIndexU2 = 19;
	public static final int resIndexU3 = 4;
	public static final int resIndexU5 = 27;
	public static final int resIndexV = 13;
	/**
	 * V0 through Z0 restart at 0 and end at 4, overlapping the values that g0 through k0 also use
	 * (0, 1, 3, 4, 5).
	 */
	public static final int resIndexV0 = 0;
	public static final int resIndexV1 = 1;
	public static final int resIndexV2 = 20;
	public static final int resIndexV5 = 28;
	public static final int resIndexW = 14;
	public static final int resIndexW0 = 1;
	public static final int resIndexW5 = 29;
	public static final int resIndexX = 15;
	public static final int resIndexX0 = 2;
	public static final int resIndexX2 = 0;
	public static final int resIndexX5 = 30;
	public static final int resIndexY = 16;
	public static final int resIndexY0 = 3;
	public static final int resIndexY2 = 1;
	public static final int resIndexY5 = 31;
	public static final int resIndexZ = 17;
	public static final int resIndexZ0 = 4;
	public static final int resIndexZ1 = 0;
	public static final int resIndexZ2 = 2;
	public static final int resIndexZ5 = 32;
	/**
	 * a0, b0 and c0 hold 18, 19 and 20. These are the three values just below A0 at 21, and the
	 * same three values that x0, y0 and z0 hold.
	 */
	public static final int resIndexa0 = 18;
	public static final int resIndexa1 = 5;
	public static final int resIndexa2 = 1;
	/**
	 * a6 starts a suffix-6 run at 33 that rises by one per letter up to x6 at 56.
	 */
	public static final int resIndexa6 = 33;
	public static final int resIndexb0 = 19;
	public static final int resIndexb1 = 6;
	public static final int resIndexb2 = 2;
	public static final int resIndexb3 = 1;
	public static final int resIndexb6 = 34;
	public static final int resIndexc0 = 20;
	public static final int resIndexc3 = 2;
	public static final int resIndexc6 = 35;
	/**
	 * b3 through e3 run 1 to 4, then f3 skips to 6 and g3 to i3 give 7, 8, 9. By contrast, the k3
	 * to t3 names count 0 to 9 with no gap.
	 */
	public static final int resIndexd3 = 3;
	/**
	 * d5 starts a lower-case suffix-5 run at 0 that reaches 10 at n5. Then o5 is 12 and p5 is 14,
	 * so this run skips 11 and 13, which E5 and G5 hold.
	 */
	public static final int resIndexd5 = 0;
	public static final int resIndexd6 = 36;
	public static final int resIndexe1 = 0;
	public static final int resIndexe3 = 4;
	public static final int resIndexe5 = 1;
	public static final int resIndexe6 = 37;
	public static final int resIndexf1 = 1;
	public static final int resIndexf3 = 6;
	public static final int resIndexf5 = 2;
	public static final int resIndexf6 = 38;
	public static final int resIndexg0 = 0;
	public static final int resIndexg3 = 7;
	public static final int resIndexg5 = 3;
	public static final int resIndexg6 = 39;
	public static final int resIndexh0 = 1;
	public static final int resIndexh1 = 0;
	public static final int resIndexh3 = 8;
	public static final int resIndexh5 = 4;
	public static final int resIndexh6 = 40;
	/**
	 * i0 is 3 while h0 is 1, so no lower-case suffix-0 name holds 2. Only the upper-case X0 does.
	 */
	public static final int resIndexi0 = 3;
	public static final int resIndexi1 = 1;
	public static final int resIndexi3 = 9;
	public static final int resIndexi5 = 5;
	public static final int resIndexi6 = 41;
	public static final int resIndexj0 = 4;
	public static final int resIndexj1 = 2;
	public static final int resIndexj5 = 6;
	public static final int resIndexj6 = 42;
	public static final int resIndexk0 = 5;
	public static final int resIndexk3 = 0;
	public static final int resIndexk5 = 7;
	public static final int resIndexk6 = 43;
	/**
	 * The single lower-case letters l through s take 0 to 7, and v, w and x start again at 0, 1
	 * and 2.
	 */
	public static final int resIndexl = 0;
	public static final int resIndexl0 = 6;
	public static final int resIndexl3 = 1;
	public static final int resIndexl5 = 8;
	public static final int resIndexl6 = 44;
	public static final int resIndexm = 1;
	public static final int resIndexm0 = 7;
	public static final int resIndexm3 = 2;
	public static final int resIndexm5 = 9;
	public static final int resIndexm6 = 45;
	public static final int resIndexn = 2;
	public static final int resIndexn0 = 8;
	public static final int resIndexn3 = 3;
	public static final int resIndexn5 = 10;
	public static final int resIndexn6 = 46;
	public static final int resIndexo = 3;
	public static final int resIndexo0 = 9;
	public static final int resIndexo3 = 4;
	public static final int resIndexo4 = 0;
	public static final int resIndexo5 = 12;
	public static final int resIndexo6 = 47;
	public static final int resIndexp = 4;
	public static final int resIndexp0 = 10;
	public static final int resIndexp3 = 5;
	public static final int resIndexp5 = 14;
	public static final int resIndexp6 = 48;
	public static final int resIndexq = 5;
	public static final int resIndexq0 = 11;
	public static final int resIndexq3 = 6;
	public static final int resIndexq6 = 49;
	public static final int resIndexr = 6;
	public static final int resIndexr0 = 12;
	public static final int resIndexr3 = 7;
	/**
	 * r5 and t5 are both 0, and u5 through z5 then count 1 to 6.
	 */
	public static final int resIndexr5 = 0;
	public static final int resIndexr6 = 50;
	public static final int resIndexs = 7;
	public static final int resIndexs0 = 13;
	public static final int resIndexs3 = 8;
	public static final int resIndexs6 = 51;
	public static final int resIndext0 = 14;
	public static final int resIndext2 = 0;
	public static final int resIndext3 = 9;
	public static final int resIndext5 = 0;
	public static final int resIndext6 = 52;
	public static final int resIndexu0 = 15;
	public static final int resIndexu2 = 1;
	/**
	 * u4 is 0 like L4, o4 and x4. y4 and z4 follow x4 as 1 and 2.
	 */
	public static final int resIndexu4 = 0;
	public static final int resIndexu5 = 1;
	public static final int resIndexu6 = 53;
	public static final int resIndexv = 0;
	public static final int resIndexv0 = 16;
	public static final int resIndexv2 = 2;
	public static final int resIndexv5 = 2;
	public static final int resIndexv6 = 54;
	public static final int resIndexw = 1;
	public static final int resIndexw0 = 17;
	public static final int resIndexw2 = 3;
	public static final int resIndexw3 = 0;
	public static final int resIndexw5 = 3;
	public static final int resIndexw6 = 55;
	public static final int resIndexx = 2;
	public static final int resIndexx0 = 18;
	public static final int resIndexx3 = 1;
	public static final int resIndexx4 = 0;
	public static final int resIndexx5 = 4;
	public static final int resIndexx6 = 56;
	public static final int resIndexy0 = 19;
	public static final int resIndexy3 = 2;
	public static final int resIndexy4 = 1;
	public static final int resIndexy5 = 5;
	/**
	 * y6 is 59 after x6 at 56, so no suffix-6 name holds 57 or 58. z6 at 60 then leads straight
	 * into A6 at 61.
	 */
	public static final int resIndexy6 = 59;
	public static final int resIndexz0 = 20;
	public static final int resIndexz1 = 0;
	public static final int resIndexz2 = 0;
	public static final int resIndexz4 = 2;
	public static final int resIndexz5 = 6;
	public static final int resIndexz6 = 60;

	/**
	 * Holds 29 values. Every array in this class lists its values in ascending order, so any
	 * eight-digit values come before the ten-digit ones. Inserting a value into an array shifts
	 * every later element up one index.
	 */
	public static final int[] attrsSetA = new int[]{
				2130903110, 2130903117, 2130903118, 2130903313, 2130903314,
				2130903315, 2130903316, 2130903317, 2130903318, 2130903356,
				2130903377, 2130903378, 2130903409, 2130903538, 2130903545,
				2130903551, 2130903552, 2130903556, 2130903574, 2130903595,
				2130903720, 2130903870, 2130903924, 2130903932, 2130903933,
				2130904046, 2130904050, 2130904178, 2130904191};
	/**
	 * A single value. The same value opens attrsSetP2, attrsSetT1 and attrsSetH4.
	 */
	public static final int[] attrsSetB = new int[]{
				16842931};
	/**
	 * A single value, equal to the first element of attrsSetE0.
	 */
	public static final int[] attrsSetC = new int[]{
				16843071};
	/**
	 * Has length 0: a loop over it runs no times, and reading any index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[] attrsEmpty = new int[]{
			};
	/**
	 * Six values, five of which also appear in attrsSetA. 2130903252 is the one that does not.
	 */
	public static final int[] attrsSetE = new int[]{
				2130903110, 2130903117, 2130903252, 2130903538, 2130904050,
				2130904191};
	public static final int[] attrsSetF = new int[]{
				2130903433, 2130903580};
	public static final int[] attrsSetG = new int[]{
				16842994, 2130903174, 2130903175, 2130903709, 2130903710,
				2130903865, 2130903993, 2130903997};
	/**
	 * Same six values, in the same order, as attrsSetV4b. The two fields still name separate array
	 * objects, so == between them is false and a write through one is not seen through the other.
	 */
	public static final int[] attrsSetH = new int[]{
				16843036, 16843156, 16843157, 16843158, 16843532,
				16843533};
	/**
	 * Its second value, 16843161, is also the first value of attrsSetJ and the only value of
	 * attrsSetW4b.
	 */
	public static final int[] attrsSetI = new int[]{
				16842960, 16843161};
	public static final int[] attrsSetJ = new int[]{
				16843161, 16843849, 16843850, 16843851};
	public static final int[] attrsSetK = new int[]{
				16842964, 16843919, 16844096, 2130903409, 2130903434,
				2130903699, 2130903700, 2130904036};
	/**
	 * Four values from 2130904030 to 2130904034. They skip 2130904032, a value that attrsSetU3
	 * holds.
	 */
	public static final int[] attrsSetT = new int[]{
				2130904030, 2130904031, 2130904033, 2130904034};
	public static final int[] attrsSetU = new int[]{
				2130903694, 2130903695, 2130903696};
	public static final int[] attrsSetY = new int[]{
				16843033, 2130904020, 2130904176, 2130904177};
	public static final int[] attrsSetZ = new int[]{
				16843074, 2130904172, 2130904173, 2130904174};
	/**
	 * Seven values, all eight-digit.
	 */
	public static final int[] attrsSetAA = new int[]{
				16842804, 16843117, 16843118, 16843119, 16843120,
				16843666, 16843667};
	/**
	 * Holds 21 values. Its tail contains all four ten-digit values of attrsSetC5 (2130903517,
	 * 2130903526, 2130904093, 2130904148), with 2130903622 and 2130903702 between them.
	 */
	public static final int[] attrsSetBB = new int[]{
				16842804, 2130903104, 2130903105, 2130903106, 2130903107, 2130903108, 2130903390,
				2130903391, 2130903392, 2130903393, 2130903395, 2130903396, 2130903397, 2130903398, 2130903486,
				2130903517, 2130903526, 2130903622, 2130903702, 2130904093,
				2130904148};
	/**
	 * Holds 127 values, the most of any array here. Its first ten-digit run goes from 2130903044
	 * to 2130903056 and resumes at 2130903058. The skipped 2130903057 is present in attrsSetW3.
	 */
	public static final int[] attrsSetCC = new int[] {
			16842839, 16842926, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903056,
			2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072,
			2130903073, 2130903074, 2130903075, 2130903076, 2130903081, 2130903083, 2130903084, 2130903085, 2130903086, 2130903103, 2130903149, 2130903167, 2130903168, 2130903169, 2130903170,
			2130903171, 2130903176, 2130903177, 2130903200, 2130903210, 2130903265, 2130903266, 2130903267, 2130903269, 2130903270, 2130903271, 2130903272, 2130903289, 2130903291, 2130903301,
			2130903328, 2130903374, 2130903375, 2130903376, 2130903380, 2130903385, 2130903402, 2130903403, 2130903406, 2130903407, 2130903408, 2130903551, 2130903567, 2130903705, 2130903706,
			2130903707, 2130903708, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903896, 2130903897, 2130903898, 2130903923,
			2130903925, 2130903940, 2130903942, 2130903943, 2130903944, 2130903970, 2130903973, 2130903974, 2130903975, 2130904007, 2130904008, 2130904058, 2130904116, 2130904118, 2130904119,
			2130904120, 2130904122, 2130904123, 2130904124, 2130904125, 2130904136, 2130904137, 2130904193, 2130904194, 2130904196, 2130904197, 2130904231, 2130904245, 2130904246, 2130904247,
			2130904248, 2130904249, 2130904250, 2130904251, 2130904252, 2130904253, 2130904254};
	public static final int[] attrsSetDD = new int[]{
				2130903111, 2130903121, 2130903122, 2130903124, 2130903125,
				2130903126, 2130903553, 2130903554, 2130903769, 2130903877,
				2130904229, 2130904230};
	public static final int[] attrsSetEE = new int[]{
				16843065, 2130903543, 2130903575, 2130903820, 2130903986,
				2130903988, 2130904205, 2130904208, 2130904210};
	public static final int[] attrsSetFF = new int[]{
				2130903119, 2130903409, 2130903451, 2130903452, 2130903453,
				2130903454, 2130903455, 2130903546, 2130903869, 2130903889,
				2130903891, 2130903892};
	public static final int[] attrsSetGG = new int[]{
				16843072, 2130903589};
	public static final int[] attrsSetHH = new int[]{
				16843039, 16843040, 16843840, 2130903119, 2130903133,
				2130903134, 2130903135, 2130903136, 2130903137, 2130903139,
				2130903140, 2130903141, 2130903532, 2130903725, 2130903726,
				2130903727, 2130903889, 2130903891, 2130903892, 2130903895,
				2130903979, 2130903982};
	public static final int[] attrsSetD0 = new int[]{
				2130903087};
	/**
	 * Holds 13 values. The first two equal the value of attrsSetC and the first value of
	 * attrsSetGG. Its block from 2130903319 to 2130903325 omits 2130903321 and 2130903324, which
	 * attrsSetH4b includes.
	 */
	public static final int[] attrsSetE0 = new int[]{
				16843071, 16843072, 2130903180, 2130903181, 2130903182,
				2130903184, 2130903185, 2130903186, 2130903319, 2130903320,
				2130903322, 2130903323, 2130903325};
	/**
	 * Holds 42 values: seven eight-digit ones, then 35 ten-digit ones.
	 */
	public static final int[] attrsSetF0 = new int[]{
				16842804, 16842901, 16842904, 16842923, 16843039, 16843087,16843237,
				2130903203, 2130903204, 2130903208, 2130903209, 2130903211, 2130903212, 2130903213, 2130903215,
				2130903216, 2130903217, 2130903218, 2130903219, 2130903220, 2130903221, 2130903226, 2130903227,
				2130903228, 2130903230, 2130903245, 2130903246, 2130903247, 2130903248, 2130903249, 2130903250,
				2130903251, 2130903422, 2130903544, 2130903557, 2130903561, 2130903957, 2130903979, 2130903982,
				2130903990, 2130904138, 2130904153};
	/**
	 * Seven values. attrsSetW2 shares 2130903976 and 2130903999 with it, but has 2130903201 where
	 * this array has 2130903202.
	 */
	public static final int[] attrsSetUU0 = new int[]{2130903202, 2130903222, 2130903223, 2130903224, 2130903976, 2130903998, 2130903999};
	public static final int[] attrsSetC1 = new int[]{2130903576, 2130903578, 2130903579};
	public static final int[] attrsSetD1 = new int[]{2130903241, 2130903244};
	public static final int[] attrsSetG1 = new int[]{2130903242, 2130903757, 2130903977};
	/**
	 * Holds 23 values, all ten-digit. 2130904178 is also in attrsSetA and attrsSetK6.
	 */
	public static final int[] attrsSetK1 = new int[]{2130903256, 2130903257, 2130903258, 2130903326, 2130903436, 2130903437, 2130903438, 2130903439, 2130903440, 2130903441,
													 2130903442, 2130903443, 2130903450, 2130903528, 2130903772, 2130903965, 2130903967, 2130904037, 2130904178, 2130904180,
													 2130904181, 2130904188, 2130904192};
	public static final int[] attrsSetL1 = new int[]{2130903632, 2130903633};
	public static final int[] attrsSetM1 = new int[]{16843173, 16843551, 2130903088};
	public static final int[] attrsSetN1 = new int[]{16843015, 2130903172, 2130903178, 2130903179};
	/**
	 * Holds 123 values. Its run from 2130903634 to 2130903689 leaves out 2130903680, and after
	 * 2130903689 it jumps to 2130903692.
	 */
	public static final int[] attrsSetO1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551,
													 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
													 2130903092, 2130903093, 2130903128, 2130903129, 2130903130, 2130903199, 2130903308, 2130903309, 2130903389, 2130903497, 2130903498,
													 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509,
													 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639,
													 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650,
													 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661,
													 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672,
													 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903681, 2130903682, 2130903683, 2130903684,
													 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903692, 2130903697, 2130903853, 2130903854, 2130903904, 2130903911,
													 2130903917, 2130903934, 2130903935, 2130903936, 2130904213, 2130904216, 2130904218, 2130904236};
	/**
	 * Holds 114 values. It carries the same full run from 2130903634 to 2130903689, with the same
	 * gap at 2130903680, as attrsSetO1. Unlike attrsSetO1, it also holds 2130903693.
	 */
	public static final int[] attrsSetP1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001,
													 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903128, 2130903129,
													 2130903130, 2130903199, 2130903233, 2130903234, 2130903235, 2130903236, 2130903237, 2130903305, 2130903308, 2130903309, 2130903497, 2130903498,
													 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903511,
													 2130903512, 2130903513, 2130903514, 2130903515, 2130903626, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640,
													 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652,
													 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664,
													 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676,
													 2130903677, 2130903678, 2130903679, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689,
													 2130903692, 2130903693, 2130903697};
	public static final int[] attrsSetQ1 = new int[]{2130903311, 2130903916};
	/**
	 * Holds 121 values. Its version of the run from 2130903634 to 2130903689 also leaves out
	 * 2130903652 and 2130903675, which attrsSetO1 and attrsSetP1 both contain.
	 */
	public static final int[] attrsSetR1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189,
													 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
													 16843770, 16843840, 2130903040, 2130903092, 2130903093, 2130903128, 2130903129, 2130903130, 2130903199, 2130903308, 2130903309,
													 2130903372, 2130903389, 2130903497, 2130903498, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505,
													 2130903506, 2130903507, 2130903508, 2130903509, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903634, 2130903635,
													 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646,
													 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658,
													 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669,
													 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903676, 2130903677, 2130903678, 2130903679, 2130903681, 2130903682,
													 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903692, 2130903697, 2130903853, 2130903854,
													 2130903904, 2130903911, 2130903917, 2130903936, 2130904216, 2130904218};
	public static final int[] attrsSetS1 = new int[]{2130903616, 2130904035};
	/**
	 * Seven values. 2130903680, 2130903690 and 2130903691 here are the values skipped inside the
	 * long runs of attrsSetO1, attrsSetP1 and attrsSetR1.
	 */
	public static final int[] attrsSetT1 = new int[]{16842931, 2130903629, 2130903630, 2130903631, 2130903680, 2130903690, 2130903691};
	public static final int[] attrsSetU1 = new int[]{2130903101, 2130903350, 2130903351, 2130903352, 2130903353, 2130903354, 2130903355, 2130903357, 2130903358, 2130903359, 2130903817};
	public static final int[] attrsSetV1 = new int[]{2130903099, 2130903100, 2130903127, 2130903264, 2130903394, 2130903531, 2130904006, 2130904160};
	/**
	 * A single value, 2130903409, which also appears in attrsSetA, attrsSetK, attrsSetFF,
	 * attrsSetX1, attrsSetBB1, attrsSetCC2, attrsSetF4, attrsSetH4 and attrsSetK4b.
	 */
	public static final int[] attrsSetW1 = new int[]{2130903409};
	public static final int[] attrsSetX1 = new int[]{2130903255, 2130903409, 2130903444, 2130903544, 2130903990, 2130903994};
	public static final int[] attrsSetY1 = new int[]{2130903131, 2130903132};
	public static final int[] attrsSetBB1 = new int[]{16842766, 2130903119, 2130903120, 2130903148, 2130903409, 2130903422, 2130903456, 2130903457, 2130903458, 2130903459, 2130903460,
													  2130903461, 2130903462, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903468, 2130903469, 2130903470,
													  2130903471, 2130903472, 2130903473, 2130903474, 2130903475, 2130903476, 2130903477, 2130903544, 2130903555, 2130903771,
													  2130903930, 2130903957, 2130903979, 2130903982, 2130903990, 2130904226};
	/**
	 * Holds just the first of the two values of attrsSetY1.
	 */
	public static final int[] attrsSetR11 = new int[]{2130903131};
	public static final int[] attrsSetT11 = new int[]{2130903606, 2130903703};
	/**
	 * Seven consecutive values, 2130903518 through 2130903524.
	 */
	public static final int[] attrsSetW11 = new int[]{2130903518, 2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903524};
	public static final int[] attrsSetX11 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903516, 2130903525, 2130903526, 2130903527, 2130904223};
	public static final int[] attrsSetY11 = new int[]{16843017, 16843264, 2130903529};
	public static final int[] attrsSetC2 = new int[]{16842755, 16842960, 16842961};
	/**
	 * Equal to attrsSetC2 without its middle value, 16842960.
	 */
	public static final int[] attrsSetD2 = new int[]{16842755, 16842961};
	public static final int[] attrsSetE2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
	public static final int[] attrsSetF2 = new int[]{16843173, 16844052};
	/**
	 * Holds 14 values, all ten-digit.
	 */
	public static final int[] attrsSetG2 = new int[]{2130903090, 2130903142, 2130903166, 2130903327, 2130903347, 2130903568, 2130903569, 2130903570, 2130903571, 2130903887, 2130903959,
													 2130903960, 2130903962, 2130904238};
	/**
	 * All seven of its values also appear, in the same order, inside attrsSetHH.
	 */
	public static final int[] attrsSetH2 = new int[]{2130903725, 2130903726, 2130903727, 2130903889, 2130903891, 2130903892, 2130903895};
	/**
	 * Holds 19 values: ten eight-digit ones, then nine ten-digit ones.
	 */
	public static final int[] attrsSetI2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556,16843557, 16843558, 16843559,
													 16843560, 16843770, 16843840, 2130903349, 2130903530, 2130903853, 2130903855,
													 2130904213, 2130904216, 2130904218};
	/**
	 * Holds 21 values. The first 16 match attrsSetL2, and the last five run from 2130904240 to
	 * 2130904244, one higher than the 2130904239 to 2130904243 that end attrsSetL2.
	 */
	public static final int[] attrsSetJ2 = new int[]{
			16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903349, 2130903530, 2130903853, 2130903855, 2130904216, 2130904218, 2130904240, 2130904241, 2130904242, 2130904243, 2130904244};
	public static final int[] attrsSetK2 = new int[]{2130903349, 2130903389, 2130903530, 2130903614, 2130903855, 2130903904, 2130903906, 2130903907, 2130903908, 2130903909, 2130904000, 2130904216};
	public static final int[] attrsSetL2 = new int[]{
			16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903349, 2130903530, 2130903853, 2130903855, 2130904216, 2130904218, 2130904239, 2130904240, 2130904241, 2130904242, 2130904243};
	public static final int[] attrsSetM2 = new int[]{2130903530, 2130903855, 2130903856, 2130903857, 2130903879, 2130903881, 2130903882, 2130904220, 2130904221, 2130904222, 2130904233, 2130904234, 2130904235};
	/**
	 * Holds 75 values. Its long run from 2130903634 to 2130903689 skips 2130903668, the value that
	 * attrsSetM4 holds, as well as 2130903680.
	 */
	public static final int[] attrsSetN2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
													 16843702, 2130903128, 2130903129, 2130903130, 2130903199, 2130903308,
													 2130903309, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638,
													 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644,
													 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650,
													 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656,
													 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662,
													 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903669,
													 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675,
													 2130903676, 2130903677, 2130903678, 2130903679, 2130903681, 2130903682,
													 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688,
													 2130903689, 2130903692, 2130903697, 2130903770, 2130903774, 2130903819,
													 2130903823};
	public static final int[] attrsSetO2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903378, 2130903383, 2130903775, 2130903989};
	public static final int[] attrsSetP2 = new int[]{
			16842931, 16842996, 16842997, 16843137};
	public static final int[] attrsSetQ2 = new int[]{2130903573, 2130903577};
	public static final int[] attrsSetR2 = new int[]{16843436, 16843437};
	/**
	 * Four consecutive values, 2130903112 to 2130903115.
	 */
	public static final int[] attrsSetS2 = new int[]{2130903112, 2130903113, 2130903114, 2130903115};
	/**
	 * Six consecutive values, 2130903729 to 2130903734.
	 */
	public static final int[] attrsSetX2 = new int[]{2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734};
	public static final int[] attrsSetY2 = new int[]{16843296, 2130903995, 2130903996};
	/**
	 * Holds 21 values: six eight-digit ones, then 15 ten-digit ones.
	 */
	public static final int[] attrsSetCC2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903119, 2130903120, 2130903335, 2130903409, 2130903556,
													  2130903558, 2130903559, 2130903560, 2130903562, 2130903563, 2130903957, 2130903979, 2130903982, 2130904038, 2130904039};
	public static final int[] attrsSetW2 = new int[]{2130903201, 2130903976, 2130903999};
	/**
	 * Ten values, one eight-digit and nine ten-digit. It ends with the three consecutive values
	 * 2130904255 to 2130904257.
	 */
	public static final int[] attrsSetA3 = new int[]{16843277, 2130903362, 2130903363, 2130903364, 2130903365, 2130903875, 2130903941, 2130904255, 2130904256, 2130904257};
	public static final int[] attrsSetJ3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903587, 2130903599, 2130903600, 2130903607, 2130903608, 2130903612};
	public static final int[] attrsSetU3 = new int[]{16843237, 2130903183, 2130903203, 2130903205, 2130903206,
													 2130903207, 2130903208, 2130903957, 2130903979, 2130903982, 2130904032, 2130904038,
													 2130904039};
	/**
	 * attrsSetAA3 is this array without 2130903198, and attrsSetZ4 holds only its last value.
	 */
	public static final int[] attrsSetV3 = new int[]{2130903178, 2130903198, 2130904227};
	public static final int[] attrsSetZ3 = new int[]{2130903379, 2130903381, 2130903382, 2130903384, 2130903623};
	public static final int[] attrsSetAA3 = new int[]{2130903178, 2130904227};
	/**
	 * Both values, 2130903979 and 2130903982, also appear in attrsSetHH, attrsSetF0, attrsSetBB1,
	 * attrsSetCC2, attrsSetU3, attrsSetH4, attrsSetH4b and attrsSetS5.
	 */
	public static final int[] attrsSetDD3 = new int[]{2130903979, 2130903982};
	public static final int[] attrsSetG3 = new int[]{16843958, 16844159, 2130903702};
	/**
	 * Matches attrsSetG3 except for its first value, which is 16842804 instead of 16843958.
	 */
	public static final int[] attrsSetK3 = new int[]{16842804, 16844159, 2130903702};
	public static final int[] attrsSetO3 = new int[]{2130903243, 2130903615};
	public static final int[] attrsSetP3 = new int[]{2130903721, 2130903723, 2130903869, 2130904047, 2130904179};
	/**
	 * Five of its six values also appear in attrsSetW3. 16843232 does not.
	 */
	public static final int[] attrsSetV3b = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
	/**
	 * Holds 23 values: thirteen eight-digit ones, then ten ten-digit ones.
	 */
	public static final int[] attrsSetW3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237,
													 16843375, 2130903057, 2130903077, 2130903079, 2130903089, 2130903312, 2130903562,
													 2130903563, 2130903878, 2130903987, 2130904199};
	public static final int[] attrsSetX3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903929, 2130904040};
	/**
	 * Six consecutive values, 2130903824 to 2130903829.
	 */
	public static final int[] attrsSetY3 = new int[]{2130903824, 2130903825, 2130903826, 2130903827, 2130903828, 2130903829};
	public static final int[] attrsSetZ3b = new int[]{2130903092, 2130903093, 2130903389, 2130903852, 2130903854, 2130903904, 2130903934, 2130903935, 2130903936, 2130904216};
	public static final int[] attrsSetA4 = new int[]{2130903880, 2130903883};
	public static final int[] attrsSetB4 = new int[]{2130903096, 2130903348, 2130903626, 2130903830, 2130903853, 2130903991};
	public static final int[] attrsSetC4 = new int[]{2130903366, 2130903627};
	/**
	 * Three consecutive values, 2130904090 to 2130904092.
	 */
	public static final int[] attrsSetD4 = new int[]{2130904090, 2130904091, 2130904092};
	public static final int[] attrsSetE4 = new int[]{16843093, 16843097, 16843173,
													 2130903724, 2130903979};
	/**
	 * Holds 14 values, all ten-digit. 2130903612 is also in attrsSetH4 and attrsSetJ3.
	 */
	public static final int[] attrsSetF4 = new int[]{2130903119, 2130903409, 2130903585, 2130903586, 2130903591,
													 2130903592, 2130903596, 2130903597, 2130903598, 2130903610, 2130903611,
													 2130903612, 2130903619, 2130903776};
	public static final int[] attrsSetG4 = new int[]{2130903537, 2130903594, 2130903777, 2130903889, 2130903895};
	/**
	 * Holds 35 values: four eight-digit ones, then 31 ten-digit ones.
	 */
	public static final int[] attrsSetH4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130903151, 2130903381,
													 2130903382, 2130903400, 2130903409, 2130903537, 2130903586, 2130903588, 2130903590, 2130903591, 2130903592,
													 2130903593, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605,
													 2130903609, 2130903612, 2130903613, 2130903776, 2130903979, 2130903982, 2130904041, 2130904042, 2130904043,
													 2130904044, 2130904200};
	public static final int[] attrsSetI4 = new int[]{2130903240, 2130904088};
	/**
	 * Holds 19 values, all ten-digit, including the consecutive block 2130904014 to 2130904018.
	 */
	public static final int[] attrsSetJ4 = new int[]{
			2130903102, 2130903386, 2130903387, 2130903388, 2130903701, 2130903766, 2130903773, 2130903858, 2130903873, 2130903885, 2130903958, 2130904014, 2130904015, 2130904016, 2130904017, 2130904018, 2130904201, 2130904202, 2130904203};
	public static final int[] attrsSetK4 = new int[]{16843126, 16843465, 2130903886};
	public static final int[] attrsSetL4 = new int[]{2130904029};
	public static final int[] attrsSetM4 = new int[]{16842972, 16843551, 2130903668, 2130903853, 2130904236};
	/**
	 * A single value, also the middle value of attrsSetG1.
	 */
	public static final int[] attrsSetN4 = new int[]{2130903757};
	public static final int[] attrsSetP4 = new int[]{2130903821, 2130904228};
	public static final int[] attrsSetQ4 = new int[]{2130903888, 2130903894};
	public static final int[] attrsSetR4 = new int[]{16842948, 16842987, 16842993, 2130903478, 2130903479, 2130903480, 2130903481, 2130903482, 2130903628, 2130903955, 2130904005, 2130904021};
	public static final int[] attrsSetS4 = new int[]{2130903581};
	public static final int[] attrsSetT4 = new int[]{2130903138};
	/**
	 * Holds 17 values: four eight-digit ones, then 13 ten-digit ones.
	 */
	public static final int[] attrsSetV4 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903245, 2130903304, 2130903368, 2130903533, 2130903564, 2130903625, 2130903937, 2130903938, 2130903968, 2130903969, 2130904045, 2130904054, 2130904237};
	/**
	 * Ten values from 2130903330 to 2130903340, skipping only 2130903335, which attrsSetCC2 holds.
	 */
	public static final int[] attrsSetW4 = new int[]{2130903330, 2130903331, 2130903332, 2130903333, 2130903334, 2130903336, 2130903337, 2130903338, 2130903339, 2130903340};
	/**
	 * Holds 11 values. Its first seven are the unbroken run from 2130903319 to 2130903325.
	 */
	public static final int[] attrsSetH4b = new int[]{2130903319, 2130903320, 2130903321, 2130903322, 2130903323, 2130903324, 2130903325, 2130903979, 2130903982, 2130904038, 2130904039};
	/**
	 * Holds 22 values: five eight-digit ones, then 17 ten-digit ones.
	 */
	public static final int[] attrsSetI4b = new int[]{
			16842766, 16842788, 16843078, 16843486, 16843487, 2130903535, 2130903536, 2130903617, 2130903618, 2130904161, 2130904162, 2130904163, 2130904164, 2130904165, 2130904169, 2130904170, 2130904171, 2130904175, 2130904205, 2130904206, 2130904207, 2130904209};
	/**
	 * Three consecutive values, 2130904002 to 2130904004.
	 */
	public static final int[] attrsSetJ4b = new int[]{2130904002, 2130904003, 2130904004};
	public static final int[] attrsSetK4b = new int[]{16843039, 2130903078, 2130903094, 2130903116, 2130903119, 2130903120, 2130903409, 2130903767};
	public static final int[] attrsSetT4b = new int[]{16842930, 16843126, 16843131, 16843362, 2130903924};
	public static final int[] attrsSetU4 = new int[]{16842960, 2130903310};
	public static final int[] attrsSetV4b = new int[]{16843036, 16843156, 16843157, 16843158,
													  16843532, 16843533};
	public static final int[] attrsSetW4b = new int[]{16843161};
	public static final int[] attrsSetX4 = new int[]{2130903369};
	/**
	 * Holds 14 values: three eight-digit ones, then eleven ten-digit ones.
	 */
	public static final int[] attrsSetY4 = new int[]{16843044, 16843045, 16843074, 2130903992, 2130904013, 2130904056, 2130904057,
													 2130904059, 2130904166, 2130904167, 2130904168, 2130904204, 2130904211, 2130904212};
	public static final int[] attrsSetZ4 = new int[]{2130904227};
	public static final int[] attrsSetA5 = new int[]{16842754, 16842994, 16843087};
	/**
	 * Holds 26 values: 2130904060 through 2130904081 without a gap, then 2130904083 and 2130904085
	 * to 2130904087. It skips 2130904082 and 2130904084.
	 */
	public static final int[] attrsSetB5 = new int[]{2130904060, 2130904061, 2130904062, 2130904063, 2130904064, 2130904065, 2130904066, 2130904067, 2130904068, 2130904069,
													 2130904070, 2130904071, 2130904072, 2130904073, 2130904074, 2130904075, 2130904076, 2130904077, 2130904078,
													 2130904079, 2130904080, 2130904081, 2130904083, 2130904085, 2130904086, 2130904087};
	/**
	 * Holds 16 values: twelve eight-digit ones, then the four ten-digit ones that attrsSetBB also
	 * contains.
	 */
	public static final int[] attrsSetC5 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
													 16843106, 16843107, 16843108, 16843692, 16844165,
													 2130903517, 2130903526, 2130904093, 2130904148};
	public static final int[] attrsSetQ5 = new int[]{2130904143};
	/**
	 * Holds 67 values: seven eight-digit ones, then 60 ten-digit ones.
	 */
	public static final int[] attrsSetS5 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
													 2130903155, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162,
													 2130903163, 2130903164, 2130903165, 2130903341, 2130903342, 2130903343, 2130903344, 2130903345,
													 2130903346, 2130903414, 2130903415, 2130903416, 2130903417, 2130903418, 2130903419, 2130903424,
													 2130903425, 2130903427, 2130903428, 2130903429, 2130903430, 2130903431, 2130903435, 2130903539,
													 2130903540, 2130903541, 2130903542, 2130903547, 2130903548, 2130903549, 2130903550, 2130903899,
													 2130903900, 2130903901, 2130903902, 2130903903, 2130903913, 2130903914, 2130903915, 2130903926,
													 2130903927, 2130903928, 2130903979, 2130903982, 2130904024, 2130904025, 2130904026, 2130904027,
													 2130904028, 2130904051, 2130904052, 2130904053};
	public static final int[] attrsSetG6 = new int[]{16842804, 2130903420, 2130903421};
	/**
	 * Holds 30 values. Six of them, 2130903313 to 2130903318, also form a consecutive block inside
	 * attrsSetA.
	 */
	public static final int[] attrsSetK6 = new int[]{16842927, 16843072, 2130903173, 2130903253, 2130903254, 2130903313, 2130903314,
													 2130903315, 2130903316, 2130903317, 2130903318, 2130903720, 2130903722, 2130903768, 2130903776, 2130903867, 2130903868,
													 2130903924, 2130904046, 2130904048, 2130904049, 2130904178, 2130904182, 2130904183, 2130904184, 2130904185, 2130904186,
													 2130904187, 2130904189, 2130904190};
	public static final int[] attrsSetL6 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903119};
	/**
	 * Twelve values, all but the last eight-digit. Every value here also appears in attrsSetI2.
	 */
	public static final int[] attrsSetM6 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
													 16843770, 16843840, 2130904213};
	public static final int[] attrsSetN6 = new int[]{16842960, 2130903109, 2130903306, 2130903307, 2130903404, 2130903627, 2130903850, 2130903904, 2130904022, 2130904215, 2130904217};
	public static final int[] attrsSetO6 = new int[]{2130903310, 2130903951, 2130903952, 2130903953, 2130903954};
	public static final int[] attrsSetP6 = new int[]{16842752, 16842970, 2130903890, 2130903893, 2130904158};
	public static final int[] attrsSetQ6 = new int[]{16842964, 2130903119, 2130903120};
	/**
	 * A single value, 16842948, which is also the first element of attrsSetO1, attrsSetP1,
	 * attrsSetR1, attrsSetN2 and attrsSetR4.
	 */
	public static final int[] attrsSetR6 = new int[]{16842948};
	/**
	 * Static initializers run in declaration order, so this is the last array created when the
	 * class is initialized.
	 */
	public static final int[] attrsSetS6 = new int[]{16842960, 16842994, 16842995};
}
