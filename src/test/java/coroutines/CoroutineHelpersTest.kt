/*
 * Tests three ways of starting a coroutine, and the fail helper, each with a Completion that
 * records how the coroutine ended. With an empty context the block runs on the calling thread, so
 * the result can be read right after the call. The refusing dispatcher shows what happens when a
 * start cannot be dispatched.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.createCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CoroutineHelpersTest {
    /**
     * result stays null until resumeWith is called; context lets a test choose the dispatcher.
     */
    private class Completion<T>(override val context: CoroutineContext = EmptyCoroutineContext) : Continuation<T> {
        var result: Result<T>? = null
        override fun resumeWith(result: Result<T>) {
            this.result = result
        }
    }

    private val refusing = object : CoroutineDispatcher() {
        // Throws from dispatch, so any start routed through this dispatcher fails.
        override fun dispatch(context: CoroutineContext, block: Runnable) = throw IllegalStateException("no thread")
    }

    @Test
    fun cancellableStartRunsTheBlockAndReportsItsFailures() {
        val done = Completion<String>()
        // The block's receiver is "go", which gives "go!".
        startCoroutineCancellable({ this + "!" }, "go", done)
        assertEquals("go!", done.result!!.getOrThrow())

        val failed = Completion<String>()
        // The failure reaches the completion instead of being thrown to the caller.
        startCoroutineCancellable({ throw IllegalArgumentException("bad") }, "go", failed)
        assertEquals("bad", failed.result!!.exceptionOrNull()!!.message)

        // A dispatcher that cannot take the start: completion fails and the caller gets the error too.
        val refused = Completion<String>(refusing)
        assertEquals("no thread", runCatching { startCoroutineCancellable({ this }, "go", refused) }.exceptionOrNull()!!.message)
        assertEquals("no thread", refused.result!!.exceptionOrNull()!!.message)
    }

    @Test
    fun undispatchedStartRunsInlineUntilTheBlockSuspends() {
        val done = Completion<Int>()
        startCoroutineUndispatched({ this * 2 }, 21, done)
        assertEquals(42, done.result!!.getOrThrow())

        val failed = Completion<Int>()
        startCoroutineUndispatched({ throw IllegalStateException("oops") }, 1, failed)
        assertEquals("oops", failed.result!!.exceptionOrNull()!!.message)

        var waiting: Continuation<Int>? = null
        val suspended = Completion<Int>()
        // The block suspends before it adds, so nothing is recorded until waiting is resumed with
        // 41, which gives 41 + 1 = 42.
        startCoroutineUndispatched({ suspendCoroutine<Int> { waiting = it } + this }, 1, suspended)
        assertNull(suspended.result)
        waiting!!.resume(41)
        assertEquals(42, suspended.result!!.getOrThrow())
    }

    @Test
    fun resumeWithUnitStartsAContinuationOrFailsTheCompletion() {
        val done = Completion<Int>()
        // createCoroutine makes a coroutine that has not started yet; resumeWithUnit starts it.
        resumeWithUnit(suspend { 7 }.createCoroutine(done), done)
        assertEquals(7, done.result!!.getOrThrow())

        val refused = Completion<Int>(refusing)
        assertEquals("no thread", runCatching { resumeWithUnit(suspend { 7 }.createCoroutine(refused), refused) }.exceptionOrNull()!!.message)
        assertEquals("no thread", refused.result!!.exceptionOrNull()!!.message)

        val failed = Completion<Int>()
        val error = IllegalStateException("stop")
        // fail both rethrows the error and passes it to the completion.
        assertEquals(error, runCatching { fail(failed, error) }.exceptionOrNull())
        assertEquals(error, failed.result!!.exceptionOrNull())
    }
}
