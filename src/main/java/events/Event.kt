package events

/**
 * Something that happened in the app. post() hands it at once, on the caller's thread, to the
 * activity that [ActivityTracker] holds; with none registered it is dropped.
 */
open class Event {
    open fun post() {
        ActivityTracker.current?.handleEvent(DeployEvent, this)
    }
}
