/*
 * Holds the table number and one PlayerData per team for MatchFragment, filled from MatchData
 * through setMatchData. It also keeps the auth model, which is used to pick out the current user's
 * persona id.
 */
package match.ui

import androidx.lifecycle.ViewModel
import app.auth.AuthModel
import app.eventjoin.MatchData
import app.eventjoin.TeamAndResult
import com.misatix.winter_orb.features.common.services.graphql.PlayerData

class MatchViewModel : ViewModel() {

    private val players = mutableListOf<PlayerData>()
    private var currentTurn = 1
    private var authModel: AuthModel? = null

    /**
     * Only the first player of each team is kept, so every team needs at least one player.
     * Clearing first means repeated calls replace the list rather than append to it.
     */
    private fun updatePlayers(playerList: List<TeamAndResult>) {
        players.clear()
        playerList.forEach {
            players.add(it.team.players[0])
        }
    }

    fun setMatchData(matchData: MatchData) {
        // A null table number falls back to 1; for example, tableNumber null gives turn 1.
        currentTurn = matchData.tableNumber ?: 1
        updatePlayers(matchData.teamList)
    }

    fun getCurrentPersonaId(): String {
        // Returns an empty string when either the auth model or its player is missing.
        return authModel?.player?.getPersonaId() ?: ""
    }

    fun getPlayerCount(): Int {
        return players.size
    }

    fun getPlayers(): List<PlayerData> {
        // This returns the backing list itself, so the adapter holding it sees later updatePlayers
        // changes.
        return players
    }

    fun getCurrentTurn(): Int {
        return currentTurn
    }

    fun setAuthModel(authModel: AuthModel) {
        this.authModel = authModel
    }
}
