/*
 * Holds a team's id, optional name and players; each Player pairs a __typename with a PersonaUser.
 */
package app.draft2

data class Team(
    val teamId: String,
    val teamName: String?,
    val players: List<Player>,
) {
    override fun toString() = "TeamV2(teamId=$teamId, teamName=$teamName, players=$players)"

    data class Player(
        val __typename: String,
        val user: PersonaUser
    )
}
