/*
 * An open Event subclass with no data, open for subclasses.
 */
package app.analytics

import events.Event

open class GenericEvent(): Event()
