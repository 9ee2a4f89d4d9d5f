/*
 * Wires a commander-damage entry layout to a damage tracker and one player's observable life
 * state. The tracker, the existing damage, the player name and the angle are always pushed into
 * the view. Only when the acting player is also the target does it show the damage controls, seed
 * both the view and the tracker with the current life total, and register two listeners. The life
 * listener mirrors tracker results back into the view and the state. The damage listener forwards
 * each non-null result to the target player's counter in the runtime.
 */
package app.zaltemex

import app.resources2.ResultListener
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.CommanderAddDamageLayout
import com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments.MineRelCommanderDamageObject

class CommanderDamageBinder(
    view: CommanderAddDamageLayout,
    private val playerNumber: Int,
    private val targetPlayerNumber: Int,
    lifeTotalManager: DamageTracker,
    backToGameFunction: () -> Unit,
    commanderDamageDone: MineRelCommanderDamageObject,
    angle: Int,
    playerObservables: PlayerLifeState
) {

    init {
        view.lifeTotalManager = lifeTotalManager
        view.setUpCommanderDamage(commanderDamageDone)
        view.setPlayerName(playerNumber)
        view.setAngle(angle)
        if (playerNumber == targetPlayerNumber) {
            view.showCommanderDamageViews()
            // The seed happens only if the LiveData already holds a value; on null, neither the
            // view nor the tracker gets a starting total.
            playerObservables.playerLifeTotal.value?.let {
                view.setLifeTotal(it, false)
                lifeTotalManager.setLifeTotal(it)
            }
            view.setBackAction(backToGameFunction)
            lifeTotalManager.setLifeTotalListener(CommanderDamageListener(playerObservables, view))
            lifeTotalManager.setCommanderDamageListener(object : ResultListener<MineRelCommanderDamageObject?> {
                override fun onFailure() {}

                override fun onSuccess(result: MineRelCommanderDamageObject?) {
                    result?.let { applyCommanderDamage(it) }
                }
            })
        }
    }

    fun applyCommanderDamage(countIncrease: MineRelCommanderDamageObject) {
        // Numbers 1 to 5 pick their own player; any other value, such as 0 or 7, falls through to
        // player6.
        when (targetPlayerNumber) {
            1 -> MineRelRuntime.player1.commanderDamage.updateCounter(countIncrease)
            2 -> MineRelRuntime.player2.commanderDamage.updateCounter(countIncrease)
            3 -> MineRelRuntime.player3.commanderDamage.updateCounter(countIncrease)
            4 -> MineRelRuntime.player4.commanderDamage.updateCounter(countIncrease)
            5 -> MineRelRuntime.player5.commanderDamage.updateCounter(countIncrease)
            else -> MineRelRuntime.player6.commanderDamage.updateCounter(countIncrease)
        }
    }

    class CommanderDamageListener(
        private val playerObservables: PlayerLifeState,
        private val layout: CommanderAddDamageLayout
    ) : ResultListener<Int?> {

        override fun onFailure() {}

        override fun onSuccess(result: Int?) {
            result?.let {
                layout.setLifeTotal(it, true)
                playerObservables.playerLifeTotal.postValue(it)
            }
            // This runs even when result is null, so the commander damage to show is refreshed on
            // every success callback.
            playerObservables.updateCommanderDamageToShow()
        }
    }
}
