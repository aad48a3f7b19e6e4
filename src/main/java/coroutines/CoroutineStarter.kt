/*
 * Starts a coroutine on the calling thread without dispatching. The completion's thread-context
 * elements are installed for the first run and restored afterward. A synchronous result or
 * exception goes straight to the wrapped completion. If the block suspends, the completion is left
 * for the coroutine to resume later.
 */
@file:JvmName("CoroutineStarter")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

fun <R, T> startCoroutineUndispatched(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
) {
    val wrapped = probeCoroutineCreated(completion)
    val startCoroutineResult = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(
                receiver,
                wrapped
            )
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        wrapped.resumeWithException(e)
        return
    }
    // COROUTINE_SUSPENDED means the block will resume the wrapped completion itself, so only a
    // direct result is delivered here.
    if (startCoroutineResult !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST") wrapped.resume(startCoroutineResult as T)
    }
}
