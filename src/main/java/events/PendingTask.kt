package events

/**
 * Work kept until the activity is resumed, then posted.
 */
interface PendingTask {
    fun post()
}
