/*
 * Pairs a join event with its optional, reassignable game-state object.
 */
package app.eventjoin

data class JoinFlowObject(
    val joinEventObject: JoinEventObject,
    var gameStateV2Object: JoinGameStateV2Object?
)
