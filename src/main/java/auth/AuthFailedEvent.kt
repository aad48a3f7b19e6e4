/*
 * Adds nothing to AuthFinished; handlers can tell it apart by its class.
 */
package auth

class AuthFailedEvent : AuthFinished()
