/*
 * Forwards each Boolean that a flow emits to the given callback, unchanged.
 */
package app.storelocator

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanValueListener(private val callback: (Boolean) -> Unit) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        callback(value)
    }
}
