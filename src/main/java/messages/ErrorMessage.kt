package messages

import android.content.res.Resources
import events.Event

/**
 * A message that the current activity shows in a dialog. It may be text or a string resource id.
 */
open class ErrorMessage(private val message: Any) : Event() {
    fun getMessage(resources: Resources): String = textOf(message, resources)

    fun show() = post()
}

internal fun textOf(message: Any, resources: Resources): String =
    if (message is Int) resources.getString(message) else message.toString()
