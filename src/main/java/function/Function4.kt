/*
 * Function type that takes four parameters, returns R, and can be called with call syntax.
 */
package function

interface Function4<P1, P2, P3, P4, R> : Function<R> {
    abstract operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
