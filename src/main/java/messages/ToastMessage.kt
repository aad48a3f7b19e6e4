package messages

import android.content.res.Resources
import events.Event

/**
 * A message that the current activity shows as a toast.
 */
class ToastMessage(private val message: Any) : Event() {
    fun getMessage(resources: Resources): String = textOf(message, resources)
}
