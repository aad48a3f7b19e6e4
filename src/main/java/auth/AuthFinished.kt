package auth

import events.Event

/**
 * Sign-in has ended and the form may be used again.
 */
open class AuthFinished : Event()
