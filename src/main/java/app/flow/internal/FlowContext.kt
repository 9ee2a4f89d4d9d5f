/*
 * Helpers for running flow collection in another coroutine context. asSafeFlow wraps a collector
 * in a ContextPreservingFlow bound to a context unless it is already a SafeFlow or ImmutableFlow.
 * invokeWithContext starts a block in a given context on the current thread.
 */
package app.flow.internal

import app.flow.FlowCollector
import app.internal.restoreThreadContext
import app.internal.threadContextElements
import app.internal.updateThreadContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal fun <T> asSafeFlow(flow: FlowCollector<T>, context: CoroutineContext): FlowCollector<T> = when (flow) {
    is SafeFlow<*> -> flow
    is ImmutableFlow -> flow
    else -> ContextPreservingFlow(flow, context)
}

// Runs the block in the given context without dispatching, with the context's thread-local state applied
internal suspend fun <T, V> invokeWithContext(
    context: CoroutineContext,
    value: V,
    countOrElement: Any? = threadContextElements(context),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
    val oldValue = updateThreadContext(context, countOrElement)
    try {
        block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(uCont, context))
    } finally {
        // This runs in finally, so a block that suspends or throws still leaves the thread's prior
        // values in place.
        restoreThreadContext(context, oldValue)
    }
}
