/*
 * Contract for one list entry that creates and binds its own RecyclerView view holder. It reports
 * its view type and its enabled, selected and draggable state, and receives the holder's recycle,
 * detach and unbind calls.
 */
package fastadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface FastItem<VH : RecyclerView.ViewHolder> : Identifiable {
    abstract fun bindView(holder: VH, payloads: MutableList<Any>)

    abstract fun createViewHolder(parent: ViewGroup): VH
    abstract val isDraggable: Boolean
    abstract val isEnabled: Boolean
    abstract val isSelected: Boolean
    abstract val type: Int
    abstract val viewType: Int
    abstract fun onFailedToRecycleView(holder: VH): Boolean
    abstract fun onRecycle(holder: VH)
    abstract fun onViewDetachedFromWindow(holder: VH)
    abstract fun setSelected(selected: Boolean)
    abstract fun unbindView(holder: VH)
}
