/*
 * Checks that ThrowableSuppressor and SuppressionCompat both record the later exception as
 * suppressed by the cause.
 */
package app.compat

import app.suppression.ThrowableSuppressor
import org.junit.Assert.assertEquals
import org.junit.Test

class SuppressionCompatTest {
    @Test
    fun bothSuppressorsAttachTheExceptionToItsCause() {
        for (suppressor in listOf(ThrowableSuppressor(), SuppressionCompat())) {
            val cause = IllegalStateException("cause")
            val exception = IllegalArgumentException("later")
            suppressor.addSuppressed(cause, exception)
            assertEquals(listOf<Throwable>(exception), cause.suppressed.toList())
        }
        // This holds only if the upper bound 2 is exclusive, which leaves 1 as the only possible
        // value.
        assertEquals(true, ThrowableSuppressor().createReporter().nextInt(1, 2) == 1)
    }
}
