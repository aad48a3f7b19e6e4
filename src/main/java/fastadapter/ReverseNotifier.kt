/*
 * Reports a change in item count at an offset as RecyclerView range notices. Shared rows are
 * reported as changed, and the difference is reported as inserted or removed.
 */
package fastadapter

internal class ReverseNotifier : NotifyStrategy {
    override fun notify(fastAdapter: FastAdapter<*>, newItemsCount: Int, previousItemsCount: Int, offset: Int): Boolean {
        if (newItemsCount > previousItemsCount) {
            if (previousItemsCount > 0) {
                fastAdapter.notifyAdapterItemRangeChanged(offset, previousItemsCount)
            }
            fastAdapter.notifyAdapterItemRangeInserted(offset + previousItemsCount, newItemsCount - previousItemsCount)
        } else if (1 <= newItemsCount && previousItemsCount > newItemsCount) {
            fastAdapter.notifyAdapterItemRangeChanged(offset, newItemsCount)
            fastAdapter.notifyAdapterItemRangeRemoved(offset + newItemsCount, previousItemsCount - newItemsCount)
        } else if (newItemsCount == 0) {
            fastAdapter.notifyAdapterItemRangeRemoved(offset, previousItemsCount)
        } else {
            fastAdapter.notifyDataSetChanged()
        }
        return false
    }
}
