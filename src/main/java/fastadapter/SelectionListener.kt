/*
 * Callback told when an item's selection state becomes the given value.
 */
package fastadapter

import androidx.recyclerview.widget.RecyclerView

interface SelectionListener<Item : FastItem<out RecyclerView.ViewHolder>> {
    abstract fun onSelected(item: Item, isSelected: Boolean)
}
