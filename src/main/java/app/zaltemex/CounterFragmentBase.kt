package app.zaltemex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.MineRelCounter

/**
 * Base fragment that keeps the selected player's number and the counter helpers
 * shared by the counter screens.
 */
open class CounterFragmentBase : Fragment() {

    /**
     * Holds 1 until onViewCreated reads "player_number". Subclasses must call super.onViewCreated
     * before reading it.
     */
    var playerNumber: Int = 1
        private set

    /**
     * Retrieves the storm counter associated with the selected player.
     */
    val playerCounter: MineRelCounter?
        get() = when (playerNumber) {
            // Player numbers outside 1-5 read player 6's storm counter.
            1 -> MineRelRuntime.player1.stormCounter
            2 -> MineRelRuntime.player2.stormCounter
            3 -> MineRelRuntime.player3.stormCounter
            4 -> MineRelRuntime.player4.stormCounter
            5 -> MineRelRuntime.player5.stormCounter
            else -> MineRelRuntime.player6.stormCounter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retrieves the player number from the arguments
        arguments
            ?.getInt("player_number", 1)
            ?.let {
                // Player number to be accessed globally
                playerNumber = it
            }
    }


    /**
     * Amounts of 0 or less are not added.
     */
    fun addIfPositive(list: MutableList<MineRelCounter>, counter: MineRelCounter) {
        if (counter.currentAmount > 0) {
            list.add(counter)
        }
    }

    /**
     * Duplicates the storm counter across all players.
     */
    fun broadcastCounter(stormCounter: MineRelCounter) {
        // All six players receive the same object, including seats beyond the current player
        // count.
        MineRelRuntime.player1.stormCounter = stormCounter
        MineRelRuntime.player2.stormCounter = stormCounter
        MineRelRuntime.player3.stormCounter = stormCounter
        MineRelRuntime.player4.stormCounter = stormCounter
        MineRelRuntime.player5.stormCounter = stormCounter
        MineRelRuntime.player6.stormCounter = stormCounter
    }

}
