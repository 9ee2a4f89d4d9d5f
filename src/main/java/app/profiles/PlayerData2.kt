package app.profiles

import androidx.lifecycle.ViewModel
import app.zaltemex.MineRelRuntime
import com.misatix.winter_orb.features.minerel.ui.profiles.PlayerProfile

/**
 * Backs PlayerProfilesFragment: the profiles of the seated players, player 1 first. A player
 * count outside 1 to 6 lists all six seats.
 */
class PlayerData2 : ViewModel() {

    val profiles: List<PlayerProfile>
        get() {
            val r = MineRelRuntime
            val seats = listOf(r.player1, r.player2, r.player3, r.player4, r.player5, r.player6)
            val count = if (r.numberOfPlayers in 1..6) r.numberOfPlayers else 6
            return seats.take(count).map { it.profile }
        }
}
