/*
 * An AppError built from a message alone, with an empty short message.
 */
package app.analytics

import errors.AppError

class MessageOnlyError(message: Any) : AppError(message, "")
