/*
 * Backing store for adapter items: read, count, remove by position, insert a list at a position
 * under an optional NotifyStrategy, or replace the whole list.
 */
package fastadapter

import androidx.recyclerview.widget.RecyclerView

interface ItemList<Item : FastItem<out RecyclerView.ViewHolder>> {
    abstract fun getItems(): List<Item>
    abstract fun add(list: List<Item>?, position: Int)
    abstract fun addWithNotifier(list: List<Item>?, position: Int, notifyStrategy: NotifyStrategy?)
    abstract fun get(position: Int): Item?
    abstract fun removeAt(position: Int)
    abstract fun setNewList(list: List<Item>?, retainFilter: Boolean)
    abstract fun size(): Int
}
