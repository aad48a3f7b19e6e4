/*
 * Writes verbose log lines under a fixed tag, but only while isDebug is true.
 */
package fastadapter

import android.util.Log

class DebugLogger(private val tag: String) {
    var isDebug: Boolean = false
        private set

    fun log(message: String) {
        if (isDebug) {
            Log.v(tag, message)
        }
    }
}
