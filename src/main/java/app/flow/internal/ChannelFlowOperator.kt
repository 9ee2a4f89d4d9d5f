package app.flow.internal

import app.channels.BufferOverflow
import app.channels.ProducerScope
import app.coroutines.newCoroutineContext
import app.flow.Flow
import app.flow.FlowCollector
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Subclasses only supply collectUpstream. Buffering and context switching are handled here and in
 * ChannelFlow.
 */
internal abstract class ChannelFlowOperator<S, T>(
    @JvmField protected val upstream: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    protected abstract suspend fun collectUpstream(collector: FlowCollector<T>)

    override suspend fun collect(collector: FlowCollector<T>) {
        // fast path when capacity is -3: collect without going through a channel
        if (capacity == -3) {
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context) // compute resulting collect context only once here
            // When the context is unchanged, the collector is passed straight to upstream, with no
            // channel and no wrapper.
            if (newContext == collectContext) return collectUpstream(collector)
            // same dispatcher: collect in the new context without dispatching
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                return collectWithContextUndispatched(collector, newContext)
            }
        }
        // Any other capacity, or a change of dispatcher, goes through ChannelFlow's channel path.
        return super.collect(collector)
    }

    override suspend fun collectTo(channel: ProducerScope<T>) {
        // Upstream emits into the producer channel through a SafeFlow wrapper.
        collectUpstream(SafeFlow(channel))
    }

    /**
     * Collects upstream in [newContext] without dispatching, while emissions keep the collector's context.
     */
    private suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) =
        invokeWithContext(
            newContext, asSafeFlow(collector, coroutineContext),
        ) { safeFlow ->
            collectUpstream(safeFlow)
        }

    override fun toString(): String = "$upstream -> ${super.toString()}"
}
