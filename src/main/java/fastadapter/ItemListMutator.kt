/*
 * Item holder that replaces its content from a list of model objects, with retainFilter defaulting
 * to false.
 */
package fastadapter

import androidx.recyclerview.widget.RecyclerView

interface ItemListMutator<Model, Item : FastItem<out RecyclerView.ViewHolder>> : ItemHolder<Item> {
    abstract fun setNewList(list: List<Model>?, retainFilter: Boolean = false): ItemListMutator<Model, Item>?
}
