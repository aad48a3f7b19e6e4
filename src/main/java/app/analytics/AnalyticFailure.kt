/*
 * A FailureEvent subclass with no members of its own.
 */
package app.analytics

import events.FailureEvent

class AnalyticFailure() : FailureEvent()
