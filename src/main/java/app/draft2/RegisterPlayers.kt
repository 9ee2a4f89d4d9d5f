/*
 * Holds the optional list of registered players, each with its registration.
 */
package app.draft2

data class RegisterPlayers(
    val registeredPlayers: List<RegisteredPlayer>?
) {
    data class RegisteredPlayer(
        val __typename: String,
        val registration: Registration
    )
}
