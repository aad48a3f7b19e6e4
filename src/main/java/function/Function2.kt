/*
 * Function type that takes two parameters, returns R, and can be called with call syntax.
 */
package function

interface Function2<P1, P2, R> : Function<R> {
    abstract operator fun invoke(p1: P1, p2: P2): R
}
