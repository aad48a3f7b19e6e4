/*
 * Holds the items a FastAdapter shows and tells that adapter which ranges changed after each edit.
 * Until FastAdapter.with sets fastAdapter, edits only change the list.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import fastadapter.FastAdapter
import fastadapter.FastItem
import fastadapter.ItemHolder
import fastadapter.NotifyStrategy

/**
 * The list of items behind a [FastAdapter]; every change is reported to it.
 */
class ItemAdapter<Item : FastItem<out RecyclerView.ViewHolder>> : ItemHolder<Item> {
    internal var fastAdapter: FastAdapter<Item>? = null
    private val items = ArrayList<Item>()

    override val itemCount: Int get() = items.size

    override fun getAdapterItem(position: Int): Item = items[position]

    fun setNewList(list: List<Item>) {
        val previousCount = items.size
        items.clear()
        items.addAll(list)
        // Replacing 3 items with 5 reports rows 0 to 2 changed and 3 to 4 inserted; going from 5
        // to 2 reports 0 to 1 changed and 2 to 4 removed.
        fastAdapter?.let { NotifyStrategy.FORWARD.notify(it, items.size, previousCount, 0) }
    }

    fun addAll(list: List<Item>) {
        items.addAll(list)
        // The inserted range starts at the old size, so 4 items plus 2 report an insert at 4 of 2
        // rows.
        fastAdapter?.notifyAdapterItemRangeInserted(items.size - list.size, list.size)
    }

    fun clear() {
        val count = items.size
        items.clear()
        fastAdapter?.notifyAdapterItemRangeRemoved(0, count)
    }
}
