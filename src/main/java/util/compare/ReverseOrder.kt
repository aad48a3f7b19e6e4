/*
 * Comparator that swaps its arguments to reverse compareTo; reversed() returns the NaturalOrder
 * singleton.
 */
package util.compare

import java.util.Comparator

internal object ReverseOrder : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int =
        b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> =
        NaturalOrder
}
