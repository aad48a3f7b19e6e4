/*
 * Item that exposes a read-only list of child SubItem entries.
 */
package fastadapter

import androidx.recyclerview.widget.RecyclerView

interface SubItemsOwner<VH : RecyclerView.ViewHolder> : FastItem<VH> {
    abstract val subItems: List<SubItem<*>>
}
