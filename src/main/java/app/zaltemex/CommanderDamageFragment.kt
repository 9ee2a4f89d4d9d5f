package app.zaltemex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.CommanderAddDamageLayout

/**
 * Screen for setting and adding commander damage.
 */
class CommanderDamageFragment : BasePlayerFragment() {

    private var playerNumber: Int = 1
    private val viewModel: PlayerLifeState by viewModels()
    private val closeAction = { closeSelf(this) }

    /**
     * The layout is chosen from the runtime orientation and player count. attachToRoot is false
     * because the FragmentManager attaches the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // playerNumber must be set here, before onViewCreated, because setupPlayerLayouts and
        // getLayoutAngle read it. A missing argument leaves the default 1.
        arguments?.let {
            playerNumber = it.getInt("player_number", 1)
        }
        // Inflate the layout based on the orientation and the number of players
        val resourceId = getLayoutResource(
            MineRelRuntime.orientation,
            MineRelRuntime.numberOfPlayers
        )
        return inflater.inflate(resourceId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPlayerLayouts(view)

        // Background click to prevent screen interactions while editing
        view.findViewById<ConstraintLayout>(R.id.backgroundPreventClick).setOnClickListener {
            onBackgroundClick(this)
        }

        // Back to game returns the player back to the main page
        view.findViewById<ConstraintLayout>(R.id.backToGameLayout).setOnClickListener {
            onBackToGameClick(this)
        }
    }

    /**
     * Left empty on purpose. Registering the listener is what makes the background take the taps,
     * so don't remove the listener.
     */
    private fun onBackgroundClick(view: CommanderDamageFragment) {
        // Do nothing
    }

    private fun onBackToGameClick(view: CommanderDamageFragment) {
        view.closeAction()
    }

    /**
     * Binds the commander damage layout of each player.
     */
    private fun setupPlayerLayouts(view: View) {
        // How many players are involved in the current match
        val playerCount = MineRelRuntime.numberOfPlayers
        // Shared by all the bound layouts
        val damageTracker = DamageTracker()
        // The commander damage of the selected player
        val playerObject = getPlayerObject()
        // The angle to rotate each layout
        val rotation = getLayoutAngle(view)

        // Assigns behaviour to the first player
        val player1 = view.findViewById<CommanderAddDamageLayout>(R.id.playerOne)
        // Seat 1 is always bound. Each binder gets the seat index N, the selected playerNumber,
        // and the selected player's counterN. So every counter belongs to the player being edited,
        // while the last argument is seat N's own player. All binders share one DamageTracker and
        // one rotation.
        CommanderDamageBinder(
            player1,
            1,
            playerNumber,
            damageTracker,
            closeAction,
            playerObject.counter1,
            rotation,
            MineRelRuntime.player1
        )

        // Binds player 2 if there are player 2, 3, 4, 5, or 6, as well as 1
        if (playerCount > 1 || playerCount == 1) {
            // A player count of 1 inflates a six-player layout (see getLayoutResource), so all six
            // seats exist and are bound. Otherwise seat N is bound only when N <= playerCount; for
            // example, 4 players bind seats 1-4. Binding a seat the layout lacks would fail in
            // findViewById.
            val player2 = view.findViewById<CommanderAddDamageLayout>(R.id.playerTwo)
            CommanderDamageBinder(
                player2,
                2,
                playerNumber,
                damageTracker,
                closeAction,
                playerObject.counter2,
                rotation,
                MineRelRuntime.player2
            )
        }

        // Binds player 3 if there are player 3, 4, 5, or 6, as well as 1
        if (playerCount > 2 || playerCount == 1) {
            val player3 = view.findViewById<CommanderAddDamageLayout>(R.id.playerThree)
            CommanderDamageBinder(
                player3,
                3,
                playerNumber,
                damageTracker,
                closeAction,
                playerObject.counter3,
                rotation,
                MineRelRuntime.player3
            )
        }

        // Binds player four if there are 4, 5 or 6 players, as well as 1
        if (playerCount > 3 || playerCount == 1) {
            val player4 = view.findViewById<CommanderAddDamageLayout>(R.id.playerFour)
            CommanderDamageBinder(
                player4,
                4,
                playerNumber,
                damageTracker,
                closeAction,
                playerObject.counter4,
                rotation,
                MineRelRuntime.player4
            )
        }

        // Binds player five if there are 5 or 6 players, as well as 1
        if (playerCount > 4 || playerCount == 1) {
            val player5 = view.findViewById<CommanderAddDamageLayout>(R.id.playerFive)
            CommanderDamageBinder(
                player5,
                5,
                playerNumber,
                damageTracker,
                closeAction,
                playerObject.counter5,
                rotation,
                MineRelRuntime.player5
            )
        }

        // Binds player six if there are 6 players, as well as 1
        if (playerCount > 5 || playerCount == 1) {
            // Seat 6 needs playerCount >= 6 or the one-player case, and both of those inflate a
            // six-player layout.
            val player6 = view.findViewById<CommanderAddDamageLayout>(R.id.playerSix)
            CommanderDamageBinder(
                player6,
                6,
                playerNumber,
                damageTracker,
                closeAction,
                playerObject.counter6,
                rotation,
                MineRelRuntime.player6
            )
        }
    }

    /**
     * If the fragment is no longer attached, activity is null and nothing happens. commit()
     * schedules the removal rather than running it immediately.
     */
    private fun closeSelf(view: CommanderDamageFragment) {
        view.activity?.supportFragmentManager
            ?.beginTransaction()
            ?.remove(view)
            ?.commit()
    }

    /**
     *  Returns the layout angle associated with the layout.
     */
    private fun getLayoutAngle(view: View): Int {
        // The selected player's own seat sets the angle used for every bound seat. playerNumber
        // must name a seat present in the inflated layout. Any value outside 1-5 reads playerSix.
        return when (playerNumber) {
            1 -> view.findViewById<CommanderAddDamageLayout>(R.id.playerOne).angle
            2 -> view.findViewById<CommanderAddDamageLayout>(R.id.playerTwo).angle
            3 -> view.findViewById<CommanderAddDamageLayout>(R.id.playerThree).angle
            4 -> view.findViewById<CommanderAddDamageLayout>(R.id.playerFour).angle
            5 -> view.findViewById<CommanderAddDamageLayout>(R.id.playerFive).angle
            else -> view.findViewById<CommanderAddDamageLayout>(R.id.playerSix).angle
        }
    }

    /**
     * Returns the commander damage object of the selected player.
     */
    private fun getPlayerObject() =
        when (playerNumber) {
            // Any playerNumber outside 1-5, such as 0 or 7, falls through to player 6.
            1 -> MineRelRuntime.player1.commanderDamage
            2 -> MineRelRuntime.player2.commanderDamage
            3 -> MineRelRuntime.player3.commanderDamage
            4 -> MineRelRuntime.player4.commanderDamage
            5 -> MineRelRuntime.player5.commanderDamage
            else -> MineRelRuntime.player6.commanderDamage
        }

    /**
     * Returns the layout resource associated with the current player count.
     */
    private fun getLayoutResource(orientation: Int, numberOfPlayers: Int) =
        when (numberOfPlayers) {
            // A single player reuses the six-player layouts, with the two orientation resources
            // passed in the reverse order from the six-player branch.
            1 -> pickValue(
                R.layout.fragment_life_tracker_commander_damage_six_player_orientation_two, // Inverted
                R.layout.fragment_life_tracker_commander_damage_six_player_orientation_one, // Inverted
                orientation
            )
            // Each branch passes the orientation-one resource first and the orientation-two
            // resource second, except the one-player branch.
            2 -> pickValue(
                R.layout.fragment_life_tracker_commander_damage_two_player_orientation_one,
                R.layout.fragment_life_tracker_commander_damage_two_player_orientation_two,
                orientation
            )
            3 -> pickValue(
                R.layout.fragment_life_tracker_commander_damage_three_player_orientation_one,
                R.layout.fragment_life_tracker_commander_damage_three_player_orientation_two,
                orientation
            )
            4 -> pickValue(
                R.layout.fragment_life_tracker_commander_damage_four_player_orientation_one,
                R.layout.fragment_life_tracker_commander_damage_four_player_orientation_two,
                orientation
            )
            5 -> pickValue(
                R.layout.fragment_life_tracker_commander_damage_five_player_orientation_one,
                R.layout.fragment_life_tracker_commander_damage_five_player_orientation_two,
                orientation
            )
            else -> pickValue( // 6-player layout
                R.layout.fragment_life_tracker_commander_damage_six_player_orientation_one,
                R.layout.fragment_life_tracker_commander_damage_six_player_orientation_two,
                orientation
            )
        }

    companion object

}
