/*
 * Gives read access to items by position, plus a membership test for a given item.
 */
package fastadapter

import androidx.recyclerview.widget.RecyclerView

interface ItemCollection<Item : FastItem<out RecyclerView.ViewHolder>> {
    abstract fun get(position: Int): Item?
    abstract operator fun contains(item: Item): Boolean
}
