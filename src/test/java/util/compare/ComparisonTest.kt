/*
 * Pins down ComparisonUtils by its results: compareNullable puts null before any value, returns
 * exactly -1 or 1 against null and 0 for two nulls or equal values; naturalOrder sorts ascending
 * and its reversal descending.
 */
package util.compare

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ComparisonTest {
    @Test
    fun nullsSortFirstAndEqualReferencesAreEqual() {
        assertEquals(0, ComparisonUtils.compareNullable<String>(null, null))
        assertEquals(-1, ComparisonUtils.compareNullable(null, "a"))
        assertEquals(1, ComparisonUtils.compareNullable("a", null))
        assertEquals(true, ComparisonUtils.compareNullable("a", "b") < 0)
        assertEquals(0, ComparisonUtils.compareNullable(2, 2))
    }

    @Test
    fun naturalOrderSortsAndReversesToItsTwin() {
        val natural = ComparisonUtils.naturalOrder<String>()
        assertEquals(listOf("a", "b", "c"), listOf("c", "a", "b").sortedWith(natural))
        assertEquals(listOf("c", "b", "a"), listOf("c", "a", "b").sortedWith(natural.reversed()))
        // Reversing twice must give back the very same comparator instance, not merely one that
        // orders alike.
        assertSame(natural, natural.reversed().reversed())
    }
}
