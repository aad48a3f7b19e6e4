package utils

import fastadapter.IdDistributor
import fastadapter.Identifiable
import java.util.concurrent.atomic.AtomicLong

/**
 * Gives each item without an id (-1) a new negative one, so that it never meets an id from data.
 */
class DefaultIdDistributor<T : Identifiable> : IdDistributor<T> {
    private val nextId = AtomicLong(-2L)

    override fun generateId(item: T): Long = nextId.getAndDecrement()

    override fun generateIds(list: List<T>): List<T> {
        list.forEach { if (it.identifier == -1L) it.identifier = generateId(it) }
        return list
    }
}
