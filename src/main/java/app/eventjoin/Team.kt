package app.eventjoin

import com.misatix.winter_orb.features.common.services.graphql.PlayerData

class Team(val teamId: String, private val teamName: String?, val players: List<PlayerData>) {
    /**
     * Equality relies on each player's own equals. All placeholder teams
     * from findTeam, with an empty id and name and no players, compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Team) return false

        if (teamId != other.teamId) return false
        if (teamName != other.teamName) return false
        if (players != other.players) return false

        return true
    }

    override fun hashCode(): Int {
        var result = teamId.hashCode()
        result = 31 * result + (teamName?.hashCode() ?: 0)
        result = 31 * result + players.hashCode()
        return result
    }

    override fun toString(): String {
        return "TeamObject(teamId=$teamId, teamName=$teamName, players=$players)"
    }
}
