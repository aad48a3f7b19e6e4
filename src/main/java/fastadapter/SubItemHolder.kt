/*
 * Child item that owns children of its own and reports whether it is expandable.
 */
package fastadapter

import androidx.recyclerview.widget.RecyclerView

interface SubItemHolder<VH : RecyclerView.ViewHolder> : SubItemsOwner<VH>, SubItem<VH> {
    abstract val isExpandable: Boolean
}
