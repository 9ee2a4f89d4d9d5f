/*
 * Turns the selected players into team ids and asks TournamentApi2 to drop those teams. Each
 * player's personaId is looked up in the round teams of the current SessionStore.hostFlow event,
 * first finding the match that holds the player and then the team entry inside that match. Players
 * found in no match add nothing to the request.
 */
package obsarex

import android.app.Application
import app.auth.AuthModel
import app.event.ui.MatchStatus
import app.eventjoin.HostFlowObject
import app.eventjoin.MatchData
import app.eventjoin.Team
import app.eventjoin.TeamAndResult
import app.eventjoin.TournamentApi2
import app.navigation.SessionStore
import com.misatix.winter_orb.features.common.services.graphql.PlayerData

class PlayerDropService {
    fun notifyPlayersDropped(application: Application?, authModel: AuthModel?, eventId: String, selectedPlayers: MutableList<PlayerData>?) {
        // A null argument or an eventId equal to "0" skips the whole request without error; an
        // empty selection still calls dropTeams, with an empty list.
        if (application != null && authModel != null && eventId != "0" && selectedPlayers != null) {
            val dropTeams = mutableListOf<String?>()

            // Example: A and B are both on team T1 and C is in no round team, so dropTeams ends as
            // [T1, T1]; ids are not de-duplicated.
            for (p in selectedPlayers) {
                val playerId = p.personaId ?: ""
                val roster = findRosterEntryById(playerId)
                roster?.let {
                    dropTeams.add(it.team.teamId)
                }
            }

            val tournamentApi = TournamentApi2()
            tournamentApi.dropTeams(application, authModel, eventId, dropTeams)
        }
    }

    /**
     * Two passes: findTeamContaining locates the match, then findRosterEntry repeats the same
     * membership test to return the team entry instead of the match.
     */
    private fun findRosterEntryById(playerId: String): TeamAndResult? {
        val team = findTeamContaining(playerId)
        return team?.let { findRosterEntry(it, playerId) }
    }

    private fun findTeamContaining(playerId: String): MatchData? {
        val event = getCurrentEvent()

        // Matches are scanned in getRoundTeams order and the first one holding the player wins; a
        // null event gives an empty sequence and so null.
        for (matchData in event?.let { MatchStatus.getRoundTeams(it).asSequence() }.orEmpty()) {
            if (teamHasPlayer(playerId, matchData)) {
                return matchData
            }
        }
        return null
    }

    private fun getCurrentEvent(): HostFlowObject? {
        val store = SessionStore
        return store.hostFlow.value
    }

    private fun teamHasPlayer(playerId: String, matchData: MatchData): Boolean {
        val predicate: (TeamAndResult) -> Boolean = { rosterHasPlayer(playerId, it) }
        return matchData.teamList.asSequence().any(predicate)
    }

    private fun rosterHasPlayer(playerId: String, teamAndResult: TeamAndResult): Boolean {
        val predicate: (PlayerData) -> Boolean = { isSamePlayer(playerId, it) }
        return teamAndResult.team.players.asSequence().any(predicate)
    }

    private fun isSamePlayer(playerId: String, player: PlayerData): Boolean {
        // Players match on equal personaId alone; no other field is compared.
        return player.personaId == playerId
    }

    /**
     * The team entry of the match that holds the player, or null.
     */
    private fun findRosterEntry(matchData: MatchData, playerId: String): TeamAndResult? {
        val predicate: (TeamAndResult) -> Boolean = { teamContainsPlayer(playerId, it) }
        return matchData.teamList.asSequence().firstOrNull(predicate)
    }

    private fun teamContainsPlayer(playerId: String, teamAndResult: TeamAndResult): Boolean {
        val predicate: (PlayerData) -> Boolean = { isSamePlayerId(playerId, it) }
        return teamAndResult.team.players.asSequence().any(predicate)
    }

    private fun isSamePlayerId(playerId: String, player: PlayerData): Boolean {
        return player.personaId == playerId
    }
}
