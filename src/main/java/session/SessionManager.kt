package session

import androidx.lifecycle.MutableLiveData
import app.zaltemex.MineRelRuntime

/**
 * The life tracker session of MineRel: the numbers of the players whose commander partner is
 * active (shown on their commander tax). MineRel clears it for each new screen and after a reset,
 * and stores it with its players when it saves.
 */
class SessionManager private constructor() {

    val commanderPartners = MutableLiveData<ArrayList<Int>>(ArrayList())

    /**
     * Reads the active partners from the players of the current game.
     */
    fun initialize() {
        val players = listOf(
            MineRelRuntime.player1, MineRelRuntime.player2, MineRelRuntime.player3,
            MineRelRuntime.player4, MineRelRuntime.player5, MineRelRuntime.player6
        ).take(MineRelRuntime.numberOfPlayers)
        commanderPartners.value =
            ArrayList(players.indices.filter { players[it].commanderTax.isPartnerVisible }.map { it + 1 })
    }

    fun clear() {
        commanderPartners.value = ArrayList()
    }

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager {
            return instance
        }
    }
}
