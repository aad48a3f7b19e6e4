package fastadapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Row selection of a [FastAdapter]. Nothing is selected unless isSelectable is on.
 */
class SelectExtension<Item : FastItem<out RecyclerView.ViewHolder>>(private val fastAdapter: FastAdapter<Item>) {
    var isSelectable = false
    // More than one row at a time; otherwise selecting a row deselects the others.
    var multiSelect = false
    var selectOnLongClick = false
    // A selected row may be toggled off again.
    var allowDeselection = false
    // Rebinds a row when its selection changes, so that it shows the new state.
    var selectWithItemUpdate = false
    var selectionListener: SelectionListener<Item>? = null

    val selectedItems: Set<Item>
        get() = (0 until fastAdapter.itemCount).map { fastAdapter.getItem(it) }.filter { it.isSelected }.toSet()

    fun toggleSelection(position: Int) {
        val item = fastAdapter.getItem(position)
        if (item.isSelected) {
            if (allowDeselection) select(position, item, false)
        } else if (isSelectable && item.isEnabled) {
            if (!multiSelect) deselect()
            select(position, item, true)
        }
    }

    fun deselect() {
        for (position in 0 until fastAdapter.itemCount) {
            val item = fastAdapter.getItem(position)
            if (item.isSelected) select(position, item, false)
        }
    }

    internal fun onLongClick(position: Int): Boolean {
        if (!isSelectable || !selectOnLongClick) return false
        toggleSelection(position)
        return true
    }

    private fun select(position: Int, item: Item, selected: Boolean) {
        item.setSelected(selected)
        if (selectWithItemUpdate) fastAdapter.notifyItemChanged(position)
        selectionListener?.onSelected(item, selected)
    }
}
