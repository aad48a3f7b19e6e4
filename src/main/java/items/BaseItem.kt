/*
 * Base for list rows: layoutRes is both the layout to inflate and the view type, and bind gets the
 * inflated root view. Selection is stored on the item and copied to the view on each bind.
 */
package items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import fastadapter.FastItem

/**
 * A list row inflated from layoutRes, which is also its view type; bind fills the row's view.
 */
abstract class BaseItem(@LayoutRes private val layoutRes: Int) : FastItem<BaseItem.Holder> {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private var selected = false

    override var identifier: Long = -1L
    override val isDraggable: Boolean get() = false
    override val isEnabled: Boolean get() = true
    override val isSelected: Boolean get() = selected
    /**
     * Items with the same layout share a view type, as DocItem and DocumentItem do, so
     * RecyclerView reuses rows between them.
     */
    override val type: Int get() = layoutRes
    override val viewType: Int get() = layoutRes

    abstract fun bind(view: View)

    /**
     * Selection is set on the view before bind runs, so a subclass can still override it; payloads
     * are ignored.
     */
    override fun bindView(holder: Holder, payloads: MutableList<Any>) {
        holder.itemView.isSelected = selected
        bind(holder.itemView)
    }

    override fun createViewHolder(parent: ViewGroup): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun onFailedToRecycleView(holder: Holder): Boolean = false
    override fun onRecycle(holder: Holder) {}
    override fun onViewDetachedFromWindow(holder: Holder) {}
    override fun unbindView(holder: Holder) {}
}
