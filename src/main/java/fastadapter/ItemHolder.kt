package fastadapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A source of the items that a [FastAdapter] shows.
 */
interface ItemHolder<Item : FastItem<out RecyclerView.ViewHolder>> {
    val itemCount: Int

    fun getAdapterItem(position: Int): Item
}
