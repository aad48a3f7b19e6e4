/*
 * Assigns long identifiers to Identifiable items, either one at a time or across a list.
 * DEFAULT_INSTANCE shares one DefaultIdDistributor.
 */
package fastadapter

import utils.DefaultIdDistributor

interface IdDistributor<T : Identifiable> {
    abstract fun generateId(item: T): Long
    abstract fun generateIds(list: List<T>): List<T>?

    companion object {
        @JvmField
        val DEFAULT_INSTANCE: IdDistributor<out Identifiable> = DefaultIdDistributor<Identifiable>()
    }
}
