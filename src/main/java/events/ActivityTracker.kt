package events

/**
 * Holds the activity in front. Registering the same listener again changes nothing; unregistering
 * a listener that is no longer held leaves the current one in place.
 */
object ActivityTracker {
    @Volatile
    var current: DeployEventListener? = null
        private set

    fun register(listener: DeployEventListener) {
        current = listener
    }

    fun unregister(listener: DeployEventListener) {
        if (current === listener) current = null
    }
}
