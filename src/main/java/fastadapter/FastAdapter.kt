/*
 * Adapts an ItemAdapter to RecyclerView. getItemViewType stores one item per view type,
 * onCreateViewHolder asks that item to create the row and wires its tap and long press, and
 * onBindViewHolder lets the item at the position fill the row. Taps reach onClickListener with the
 * position read at tap time, and long presses go to selectExtension. ItemAdapter reaches the
 * notify wrappers through the link that with sets up.
 */
package fastadapter

import adapters.ItemAdapter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over one [ItemAdapter]: each item creates and binds its own row. A tap
 * goes to onClickListener; a long press may select the row through [selectExtension].
 */
class FastAdapter<Item : FastItem<out RecyclerView.ViewHolder>> private constructor(
    private val items: ItemAdapter<Item>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onClickListener: ((View?, ItemHolder<Item>, Item, Int) -> Boolean)? = null

    val selectExtension = SelectExtension(this)

    // One item of each view type, to create the rows of that type.
    private val typeInstances = HashMap<Int, Item>()

    fun getItem(position: Int): Item = items.getAdapterItem(position)

    override fun getItemCount(): Int = items.itemCount

    /**
     * RecyclerView asks for the type before it creates a row of that type, so the item is stored
     * first; a later item of the same type replaces it.
     */
    override fun getItemViewType(position: Int): Int =
        getItem(position).also { typeInstances[it.type] = it }.type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getValue throws if no item of this type has passed through getItemViewType.
        val holder = typeInstances.getValue(viewType).createViewHolder(parent)
        holder.itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            // The holder has no position while its row is being removed or waits for layout; the
            // tap is then dropped.
            if (position != RecyclerView.NO_POSITION) {
                onClickListener?.invoke(view, items, getItem(position), position)
            }
        }
        holder.itemView.setOnLongClickListener {
            val position = holder.bindingAdapterPosition
            // False when selection is off or the position is gone, which leaves the long press
            // unhandled.
            position != RecyclerView.NO_POSITION && selectExtension.onLongClick(position)
        }
        return holder
    }

    /**
     * The cast lets bindView take a plain ViewHolder; this works while items that share a type
     * also share a holder class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (getItem(position) as FastItem<RecyclerView.ViewHolder>).bindView(holder, mutableListOf())
    }

    fun notifyAdapterItemRangeChanged(position: Int, itemCount: Int) =
        notifyItemRangeChanged(position, itemCount)

    fun notifyAdapterItemRangeInserted(position: Int, itemCount: Int) =
        notifyItemRangeInserted(position, itemCount)

    fun notifyAdapterItemRangeRemoved(position: Int, itemCount: Int) =
        notifyItemRangeRemoved(position, itemCount)

    companion object {
        // The constructor is private; this also points items.fastAdapter here, so a later with on
        // the same ItemAdapter redirects its notifications.
        fun <Item : FastItem<out RecyclerView.ViewHolder>> with(items: ItemAdapter<Item>): FastAdapter<Item> =
            FastAdapter(items).also { items.fastAdapter = it }
    }
}
