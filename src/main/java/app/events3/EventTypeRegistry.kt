package app.events3

import app.graphql.operations.GetEventTypesQuery

/**
 * Process-wide holder of the event types, filled by TournamentApi2.fetchEventTypes and by
 * EventTypeStore from the saved copy. Empty until one of them supplies a non-empty list.
 */
object EventTypeRegistry {

    private var types: List<GetEventTypesQuery.EventType> = ArrayList()

    val eventTypes: List<GetEventTypesQuery.EventType>
        get() = types

    /**
     * Null or empty input keeps the current list; otherwise a copy without null entries is
     * stored, so later changes to inputTypes don't reach the registry.
     */
    fun setEventTypes(inputTypes: List<GetEventTypesQuery.EventType?>?) {
        if (!inputTypes.isNullOrEmpty()) {
            types = inputTypes.filterNotNull()
        }
    }
}
