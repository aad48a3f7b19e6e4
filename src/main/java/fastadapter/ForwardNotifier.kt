/*
 * Turns a change in item count at an offset into RecyclerView range notices. Rows that both the
 * old and the new list cover are reported as changed, and the extra rows are reported as inserted
 * or removed.
 */
package fastadapter

internal class ForwardNotifier : NotifyStrategy {
    override fun notify(fastAdapter: FastAdapter<*>, newItemsCount: Int, previousItemsCount: Int, offset: Int): Boolean {
        if (newItemsCount > previousItemsCount) {
            if (previousItemsCount > 0) {
                fastAdapter.notifyAdapterItemRangeChanged(offset, previousItemsCount)
            }
            fastAdapter.notifyAdapterItemRangeInserted(offset + previousItemsCount, newItemsCount - previousItemsCount)
        } else if (newItemsCount > 0) {
            fastAdapter.notifyAdapterItemRangeChanged(offset, newItemsCount)
            if (newItemsCount < previousItemsCount) {
                fastAdapter.notifyAdapterItemRangeRemoved(offset + newItemsCount, previousItemsCount - newItemsCount)
            }
        } else if (newItemsCount == 0) {
            fastAdapter.notifyAdapterItemRangeRemoved(offset, previousItemsCount)
        } else {
            // Reached only when the new count is negative, and falls back to a full refresh.
            fastAdapter.notifyDataSetChanged()
        }
        return false
    }
}
