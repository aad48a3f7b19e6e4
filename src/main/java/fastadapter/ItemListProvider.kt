/*
 * Exposes the item adapters that hold the lists of items.
 */
package fastadapter

import adapters.ItemAdapter
import androidx.recyclerview.widget.RecyclerView

interface ItemListProvider<Item : FastItem<out RecyclerView.ViewHolder>> {
    abstract fun getItemLists(): List<ItemAdapter<Item>>
}
