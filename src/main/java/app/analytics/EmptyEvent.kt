/*
 * An Event subclass that carries no data of its own.
 */
package app.analytics

import events.Event

class EmptyEvent() : Event()
