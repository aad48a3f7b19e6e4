package app.analytics

import events.Event
import onepoint.OnePointOrganization

/**
 * The organization chosen in the list.
 */
class CloseEvent(val account: OnePointOrganization) : Event()
