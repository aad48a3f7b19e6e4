/*
 * Drops the null entries of an array and keeps the others in order.
 */
package arrays

fun <T : Any> nonNullItems(items: Array<T?>): List<T> = items.filterNotNull()
