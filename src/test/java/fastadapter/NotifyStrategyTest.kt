/*
 * Tests how each NotifyStrategy reports a change in item count to RecyclerView by logging the
 * observer calls on a FastAdapter. The offset argument shifts every reported range.
 */
package fastadapter

import adapters.ItemAdapter
import androidx.recyclerview.widget.RecyclerView
import items.BaseItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotifyStrategyTest {
    private val seen = ArrayList<String>()
    private val adapter = FastAdapter.with(ItemAdapter<BaseItem>()).apply {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { seen.add("all") }
            override fun onItemRangeChanged(start: Int, count: Int) { seen.add("changed $start+$count") }
            // Both overloads log the same text, so the log does not depend on which one
            // RecyclerView calls.
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) { seen.add("changed $start+$count") }
            override fun onItemRangeInserted(start: Int, count: Int) { seen.add("inserted $start+$count") }
            override fun onItemRangeRemoved(start: Int, count: Int) { seen.add("removed $start+$count") }
        })
    }

    /**
     * Clears the log first, so each call returns only its own notifications.
     */
    private fun notify(strategy: NotifyStrategy, newCount: Int, previousCount: Int, offset: Int): List<String> {
        seen.clear()
        strategy.notify(adapter, newCount, previousCount, offset)
        return seen.toList()
    }

    @Test
    fun bothStrategiesReportGrowthShrinkingAndEmptying() {
        for (strategy in listOf(NotifyStrategy.FORWARD, NotifyStrategy.REVERSE)) {
            // Growing from 3 to 5 at offset 10: the 3 old rows change at 10 and the 2 new ones are
            // inserted at 13.
            assertEquals(listOf("changed 10+3", "inserted 13+2"), notify(strategy, 5, 3, 10))
            assertEquals(listOf("inserted 0+2"), notify(strategy, 2, 0, 0))
            assertEquals(listOf("changed 0+2", "removed 2+3"), notify(strategy, 2, 5, 0))
            assertEquals(listOf("removed 4+3"), notify(strategy, 0, 3, 4))
            // A negative new count reports a change to the whole list.
            assertEquals(listOf("all"), notify(strategy, -1, 3, 0))
        }
        assertEquals(listOf("changed 1+3"), notify(NotifyStrategy.FORWARD, 3, 3, 1))
    }
}
