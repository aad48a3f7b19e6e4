/*
 * An AppError that passes a full and a short message to its base.
 */
package app.analytics

import errors.AppError

class MessageWithShortError(message: Any, shortMessage: Any) : AppError(message, shortMessage)
