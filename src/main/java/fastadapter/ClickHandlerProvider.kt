/*
 * Supplies click and long-click handlers that take the view, the item holder, the item and its
 * position, and return a Boolean.
 */
package fastadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import function.Function4

interface ClickHandlerProvider<Item : FastItem<out RecyclerView.ViewHolder>> {
    abstract fun getClickHandler(): Function4<View, ItemHolder<Item>, Item, Int, Boolean>
    abstract fun getLongClickHandler(): Function4<View, ItemHolder<Item>, Item, Int, Boolean>
}
