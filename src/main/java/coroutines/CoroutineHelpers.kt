/*
 * Starts or resumes coroutines through the continuation interceptor in their context, using
 * cancellable resumption. Any exception thrown while starting goes to the completion through fail,
 * which reports it and then rethrows it, so the caller still sees the exception.
 */
@file:JvmName("CoroutineHelpers")
@file:OptIn(InternalCoroutinesApi::class)

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

// Resumes the continuation with the failure, then rethrows it.
private fun Continuation<*>.resumeWithException(e: Throwable): Nothing {
    resumeWith(Result.failure(e))
    throw e
}

/**
 * Never returns normally, because the helper above always throws after resuming the completion.
 */
fun fail(completion: Continuation<*>, e: Throwable) {
    completion.resumeWithException(e)
}

fun <R, T> startCoroutineCancellable(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        block.createCoroutineUnintercepted(receiver, completion)
            .intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        fail(completion, e)
    }
}

fun resumeWithUnit(continuation: Continuation<Unit>, completion: Continuation<*>) {
    try {
        // Resumes with Unit through the context's dispatcher, with no cancellation callback.
        continuation.intercepted().resumeCancellableWith(Result.success(Unit), null)

    } catch (e: Throwable) {
        fail(completion, e)
    }
}
