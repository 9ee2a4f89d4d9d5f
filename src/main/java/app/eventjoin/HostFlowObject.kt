/*
 * Pairs a hosted event with its game state, which may be null.
 */
package app.eventjoin

data class HostFlowObject(
    val eventObject: HostEventObject,
    var gameStateV2Object: HostGameStateV2Object?
)
