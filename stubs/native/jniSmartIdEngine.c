/*
 * STAND-IN for the recognition engine's native library: it holds no code. It exists so that
 * System.loadLibrary("jniSmartIdEngine") succeeds; the engine's work is done by the Java stand-in
 * classes in biz/smartengines/smartid/swig.
 */
int jniSmartIdEngineStandIn(void) { return 0; }
