/*
 * Holds a host object's typename, optional drop list and game state.
 */
package app.draft2

data class GameStateV2Host(
        val __typename: String,
        val drops: List<Drop>?,
        val gameStateV2: GameState
) {
    data class Drop(
        val __typename: String,
        val dropV2: DropV2
    )
}
