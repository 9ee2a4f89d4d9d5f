package player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.timer.NotificationCenter
import app.zaltemex.MineRelRuntime
import app.zaltemex.PlayerLifeState
import app.zaltemex.PlayerViewBinder
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.MineRelPlayerInformation
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.PlayerLayout
import com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments.MineRelCommanderDamageObject
import com.misatix.winter_orb.features.minerel.ui.lifetrackerselectedcounters.Counter
import session.SessionManager

/**
 * One player's panel of MineRel: the life tracker's PlayerLayout, turned by the rotation MineRel
 * gives and bound to that player's state in MineRelRuntime, the state the tracker's mana, counter,
 * commander damage and profile screens edit.
 */
class PlayerFragment : Fragment() {

    private val playerNumber: Int
        get() = requireArguments().getInt(ARG_PLAYER_NUMBER)

    private fun playerState(): PlayerLifeState = when (playerNumber) {
        1 -> MineRelRuntime.player1
        2 -> MineRelRuntime.player2
        3 -> MineRelRuntime.player3
        else -> MineRelRuntime.player4
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.life_tracker_one_player_orientation_one, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = view.findViewById<PlayerLayout>(R.id.playerOne)
        layout.setAngle(requireArguments().getInt(ARG_ROTATION))
        // The margins the tracker board gives its panels: 0.15 for up to three players, 0.2 for four.
        layout.setGuideLines(if (requireArguments().getInt(ARG_NUMBER_OF_PLAYERS) > 3) 0.2f else 0.15f)
        val state = playerState()
        PlayerViewBinder(layout, playerNumber, activity, viewLifecycleOwner, state.manaSelection, state)
        state.minimizeUI.setValue(state.profile.simplifyUI)
        // A partner switched on or off on the commander tax changes the session's active partners.
        state.commanderTaxObservable.observe(viewLifecycleOwner, object : Observer<MineRelCommanderDamageObject?> {
            override fun onChanged(value: MineRelCommanderDamageObject?) {
                SessionManager.getInstance().initialize()
            }
        })
        // Timer frames are shown while the game has a timer, as on the tracker board.
        NotificationCenter.timerDisplay.observe(viewLifecycleOwner) { display ->
            val timerId = MineRelRuntime.timerId
            if (!timerId.equals("undefined", true) && !timerId.equals("", true)) {
                layout.setTimer(display, requireActivity())
            }
        }
    }

    /**
     * A snapshot of the panel: the life total, the commander damage taken from each seat (main
     * commander as commander 1, partner as commander 2, visible while the partner is on) and the
     * commander tax. Counters and mana stay in the player's runtime state only.
     */
    fun getPlayerInformation(): MineRelPlayerInformation {
        val state = playerState()
        val damage = with(state.commanderDamage) { listOf(counter1, counter2, counter3, counter4, counter5, counter6) }
        val tax = state.commanderTax
        return MineRelPlayerInformation(
            state.playerLifeTotal.value ?: MineRelRuntime.startingLifeTotal, null,
            damage.map { counter(it.playerNumber, 1, it.mainCommanderDamage, true) } +
                damage.map { counter(it.playerNumber, 2, it.partnerCommanderDamage, it.isPartnerVisible) },
            listOf(counter(playerNumber, 1, tax.mainCommanderDamage, true)), null, null,
            listOf(counter(playerNumber, 2, tax.partnerCommanderDamage, tax.isPartnerVisible)), null,
            playerNumber
        )
    }

    private fun counter(player: Int, commander: Int, amount: Int, visible: Boolean): Counter {
        return Counter(0).also {
            it.playerNumber = player
            it.commanderNumber = commander
            it.currentAmount = amount
            it.isVisible = visible
        }
    }

    /**
     * Puts a snapshot of getPlayerInformation back into the player's state. It may run before the
     * panel has a view; the view shows the state once it is bound.
     */
    fun restoreState(information: MineRelPlayerInformation) {
        val state = playerState()
        state.playerLifeTotal.setValue(information.lifeTotal)
        val damage = information.commanderDamage.orEmpty()
        for (main in damage.filter { it.commanderNumber == 1 }) {
            val partner = damage.firstOrNull { it.commanderNumber == 2 && it.playerNumber == main.playerNumber }
            state.commanderDamage.updateCounter(
                MineRelCommanderDamageObject(main.playerNumber, main.currentAmount, partner?.currentAmount ?: 0, partner?.isVisible ?: false)
            )
        }
        state.updateCommanderDamageToShow()
        val tax = information.commanderTax.orEmpty().firstOrNull()
        val partnerTax = information.partnerCommanderTax.orEmpty().firstOrNull()
        state.commanderTax = MineRelCommanderDamageObject(
            playerNumber, tax?.currentAmount ?: 0, partnerTax?.currentAmount ?: 0, partnerTax?.isVisible ?: false
        )
    }

    /**
     * LIFE_TRACKER_RESET puts the player back to the game's starting life with no mana, counters,
     * commander damage or tax. Other actions are ignored.
     */
    fun handleAction(action: String) {
        if (action == "LIFE_TRACKER_RESET") {
            playerState().resetPlayer(MineRelRuntime.startingLifeTotal)
        }
    }

    companion object {
        private const val ARG_ROTATION = "rotation"
        private const val ARG_PLAYER_NUMBER = "player_number"
        private const val ARG_NUMBER_OF_PLAYERS = "number_of_players"

        /**
         * isCommander is not kept: the tracker's player panel shows commander damage and tax in
         * every format.
         */
        @JvmStatic
        fun newInstance(rotation: Int, playerNumber: Int, numberOfPlayers: Int, isCommander: Boolean): PlayerFragment {
            val fragment = PlayerFragment()
            val args = Bundle()
            args.putInt(ARG_ROTATION, rotation)
            args.putInt(ARG_PLAYER_NUMBER, playerNumber)
            args.putInt(ARG_NUMBER_OF_PLAYERS, numberOfPlayers)
            fragment.arguments = args
            return fragment
        }
    }
}
