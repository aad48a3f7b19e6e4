/*
 * Declares the callbacks an adapter forwards to a listener. They cover filtering by text, click,
 * long-click and touch events with their position and item, range change, insert and remove
 * notices, and replacing the whole list while keeping or dropping the filter.
 */
package fastadapter

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface AdapterListener<Item : FastItem<out RecyclerView.ViewHolder>> {
    abstract fun filter(charSequence: CharSequence?)

    abstract fun onChanged()

    abstract fun onClick(v: View?, position: Int, fastAdapter: FastAdapter<Item>?, item: Item?): Boolean
    abstract fun onLongClick(v: View?, position: Int, fastAdapter: FastAdapter<Item>?, item: Item?): Boolean

    abstract fun onRangeChanged(position: Int, itemCount: Int, payload: Any?)

    abstract fun onRangeInserted(position: Int, itemCount: Int)
    abstract fun onRangeRemoved(position: Int, itemCount: Int)
    abstract fun onSetNewList(list: List<Item>?, retainFilter: Boolean)
    abstract fun onTouchEvent(v: View?, event: MotionEvent?, position: Int, fastAdapter: FastAdapter<Item>?, item: Item?): Boolean
}
