/*
 * Marks an object as carrying a mutable long identifier.
 */
package fastadapter

interface Identifiable {
    abstract var identifier: Long
}
