/*
 * Closes a possibly null Closeable. When a `cause` is given, a failure in close() is attached to
 * it as a suppressed exception instead of being thrown.
 */
package fileutils

import java.io.Closeable

fun Closeable?.closeFinally(cause: Throwable?) = when (this) {
    null -> {}
    else -> when (cause) {
        null -> close()
        else -> try {
            close()
        } catch (closeException: Throwable) {
            // The original exception stays primary, and the close failure is kept only as a
            // suppressed exception on it.
            cause.addSuppressed(closeException)
        }
    }
}
