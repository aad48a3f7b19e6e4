/*
 * An Event that also meets PendingTask, whose post() it takes from Event.
 */
package events

open class FailureEvent : Event(), PendingTask
