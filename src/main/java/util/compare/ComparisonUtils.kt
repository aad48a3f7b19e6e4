/*
 * Helpers for comparisons: a null-aware compare and a typed view of the shared natural-order
 * comparator.
 */
package util.compare

import java.util.Comparator

internal object ComparisonUtils {

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
        return when {
            // Identical references, including two nulls, give 0; null sorts before any value.
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> (a as Comparable<T>).compareTo(b)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
        return NaturalOrder as Comparator<T>
    }
}
