/*
 * An Event subclass with no fields, members or overrides.
 */
package app.analytics

import events.Event

class PlaceholderEvent() : Event()
