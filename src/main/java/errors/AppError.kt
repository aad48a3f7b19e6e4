package errors

import android.content.res.Resources
import messages.ErrorMessage
import messages.textOf

/**
 * An error with a full message and a short one for the first dialog.
 */
open class AppError(message: Any, private val shortMessage: Any) : ErrorMessage(message) {
    fun getShortMessage(resources: Resources): String = textOf(shortMessage, resources)
}
