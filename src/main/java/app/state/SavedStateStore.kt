package app.state

import state.MutableState
import savedstate.SavedStateRegistry
import savedstate.SavedStateSupport
import bundle.BundleFactory
import android.os.Bundle

/**
 * Store all state in the [SavedStateRegistry] and use the provided [initialState].
 *
 * Additionally, keep state in memory - meaning even if it is not explicitly read, the values
 * will be part of the built [Bundle].
 */
internal class SavedStateStore(initialState: Map<String, Any?> = emptyMap()) {

    /**
     * toMutableMap makes a new map, so later puts never change the caller's initialState.
     */
    private val values: MutableMap<String, Any?> = initialState.toMutableMap()
    private val providers: MutableMap<String, SavedStateRegistry.SavedStateProvider> = mutableMapOf()
    private val valueFlows: MutableMap<String, MutableState<Any?>> = mutableMapOf()
    private val restoredFlows: MutableMap<String, MutableState<Any?>> = mutableMapOf()

    /**
     * The provider that builds the saved state via [saveState].
     */
    val provider = SavedStateRegistry.SavedStateProvider {
        saveState()
    }

    fun put(key: String, value: Any?) {
        values[key] = value

        // put keeps the plain map and any state registered under the key in step, so readers of
        // either see the same value.
        valueFlows[key]?.value = value

        restoredFlows[key]?.value = value
    }

    private fun saveState(): Bundle {
        // Restored states are copied in first and provider output second. For a key present in
        // both, the provider's value ends up in the bundle.
        restoredFlows.toMap().forEach { (key, flow) ->
            put(key, flow.value)
        }

        // read state from any state providers
        providers.toMap().forEach { (key, stateProvider) ->
            put(key, stateProvider.saveState())
        }

        // build bundle from in-memory or forwarded state
        return BundleFactory(
            *values
                .map { kv -> kv.toPair() }
                .toTypedArray()
        ).apply {
            SavedStateSupport.putSavedState(this)
        }
    }
}
