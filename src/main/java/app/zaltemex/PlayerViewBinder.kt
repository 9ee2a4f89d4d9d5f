/*
 * Binds one player's panel to that player's observable state for the lifetime of the given owner.
 * The constructor first pushes current values into the layout: starting health, profile and
 * commander tax. It then registers LiveData observers that route each later change to a small
 * private update method, and gives the layout listeners that write user edits back into the same
 * state. Round-win tracking, the confetti overlay and saving of wins are set up only when the
 * runtime format is "custom". Whenever monarch names another player, the monarch observer removes
 * monarch counters from this player's counter selection.
 */
package app.zaltemex

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.minerel.ui.ProfileManagerFragment
import app.resources2.ResultListener
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.MineRelCounter
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.PlayerLayout
import com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments.MineRelCommanderDamageObject
import com.misatix.winter_orb.features.minerel.ui.profiles.PlayerProfile
import widget.ConfettiView

class PlayerViewBinder(
    view: PlayerLayout,
    val playerNumber: Int,
    activity: FragmentActivity?,
    lifeCycleOwner: LifecycleOwner,
    manaObserver: MutableLiveData<List<MineRelCounter>>,
    playerObservables: PlayerLifeState
) {

    private var commanderCounters: List<MineRelCounter> = mutableListOf()
    /**
     * Holds the previous round-win count, which is compared with each new value so the confetti
     * fires only on the step into three wins.
     */
    private var roundWins = 0

    init {
        playerObservables.playerLifeTotal.value?.let { view.setStartingHealth(it) }
        view.setProfile(playerObservables.profile)

        playerObservables.profileObservable.observe(
            lifeCycleOwner,
            Observer { profile -> updatePlayerProfile(view, profile!!) })

        view.setCommanderDamageAmount(playerObservables.commanderTax, playerNumber)
        playerObservables.commanderTaxObservable.observe(
            lifeCycleOwner,
            Observer { object1: MineRelCommanderDamageObject? ->
                updateCommanderDamage(
                    view,
                    playerObservables,
                    object1!!
                )
            })

        playerObservables.minimizeUI.observe(
            lifeCycleOwner,
            Observer { b1: Boolean -> updateActiveState(view, b1) })

        // A LiveData observer also receives the current value when it becomes active, so the
        // layout's life total is set here once as well as through setStartingHealth.
        playerObservables.playerLifeTotal.observe(
            lifeCycleOwner,
            Observer { integer1: Int -> updateLifeTotal(view, integer1) })
        // User edits go to LifeTotalListener, which posts to playerLifeTotal; the observer above
        // then carries the value back into the layout.
        view.setHealthChangeListener(LifeTotalListener(playerObservables))

        manaObserver.observe(lifeCycleOwner, Observer { b1: List<MineRelCounter>? ->
            storeCounters(this, b1)
        })

        MineRelRuntime.monarch.observe(
            lifeCycleOwner,
            Observer { integer1: Int? ->
                onStartingHealthChanged(this, playerObservables, integer1)
            })
        playerObservables.counterSelection.observe(
            lifeCycleOwner,
            Observer { i: List<MineRelCounter>? ->
                updateCommanderDamageList(view, playerObservables, i)
            }
        )

        playerObservables.commanderDamageToShow.observe(
            lifeCycleOwner,
            Observer { i: List<MineRelCommanderDamageObject>? ->
                updateCounters(
                    view,
                    i
                )
            })
        // Whatever fragment the layout reports is added over the home screen container, always
        // with player_number. Profile manager fragments also get a zero-based position (player 3
        // gives 2) and the current profile id. A null fragment or a null activity adds nothing.
        view.fragmentListener = object : ResultListener<Fragment?> {
            override fun onFailure() {}

            override fun onSuccess(result: Fragment?) {
                val bundle = Bundle()
                bundle.putInt("player_number", playerNumber)
                if (result is ProfileManagerFragment) {
                    bundle.putInt(
                        "selectedProfilePosition",
                        playerNumber - 1
                    )
                    bundle.putInt(
                        "selectedProfileId",
                        playerObservables.profile.playerId
                    )
                }
                if (result != null) {
                    result.arguments = bundle
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.add(R.id.fragmentContainerHomeScreen, result)?.commit()
                }
            }
        }

        if (MineRelRuntime.format.equals("custom", ignoreCase = true)) {
            // The count is seeded from the current value, or 0 if unset, so a restored state that
            // already has three wins does not replay the confetti when the observer first delivers
            // it.
            roundWins = playerObservables.roundWins.value ?: 0
            playerObservables.roundWins.value?.let { value ->
                view.roundWinsPanel?.setCurrentWins(value)
            }

            playerObservables.roundWins.observe(
                lifeCycleOwner,
                Observer { integer1: Int -> updateRoundWins(view, this, integer1) })
            view.roundWinsPanel?.setWinsChangeListener(
                RoundWinsListener(playerObservables, activity))
        }
    }

    private fun updatePlayerProfile(layout: PlayerLayout, profile: PlayerProfile) {
        layout.setProfile(profile)
    }

    private fun updateCounters(layout: PlayerLayout, i: List<MineRelCommanderDamageObject>?) {
        layout.setCommanderDamageList(i)
    }

    private fun updateRoundWins(layout: PlayerLayout, binder: PlayerViewBinder, integer1: Int) {
        layout.roundWinsPanel?.setCurrentWins(integer1)
        // Reaching three wins shows the confetti overlay once
        if (integer1 == 3 && binder.roundWins < 3) {
            binder.addOverlay(layout)
        }
        // Because the value is recorded after the check, dropping below three and returning (3,
        // then 2, then 3) shows the confetti again.
        binder.roundWins = integer1
    }

    private fun updateCommanderDamage(
        layout: PlayerLayout,
        state: PlayerLifeState,
        obj: MineRelCommanderDamageObject
    ) {
        layout.setCommanderTaxCounter(obj)
        // initialized works as a one-shot flag: the first tax object delivered also adds a damage
        // counter, and later ones only update the tax counter.
        if (state.initialized) {
            state.initialized = false
            layout.addCommanderDamageCounter(obj)
        }
    }

    private fun updateActiveState(layout: PlayerLayout, b1: Boolean) {
        // In the custom format, the panels keep their visibility whatever minimizeUI says.
        if (!MineRelRuntime.format.equals("custom", ignoreCase = true)) {
            layout.setPanelsVisible(!b1)
        }
    }

    private fun updateLifeTotal(layout: PlayerLayout, integer1: Int) {
        layout.setLifeTotal(integer1)
    }

    private fun storeCounters(f: PlayerViewBinder, b1: List<MineRelCounter>?) {
        if (b1 != null) {
            f.commanderCounters = b1
        }
    }

    private fun onStartingHealthChanged(f: PlayerViewBinder, state: PlayerLifeState, start: Int?) {
        // Another player's number removes the monarch counter from this player's counters
        if (start != null && start != f.playerNumber) {
            // A filtered copy of the current selection is posted asynchronously, or null if the
            // selection has no value. The counterSelection observer then re-renders it through
            // setCounters.
            state.counterSelection.postValue(
                state.counterSelection.value?.let { f.excludeMonarchCounters(it) })
        }
    }

    private fun updateCommanderDamageList(
        layout: PlayerLayout,
        state: PlayerLifeState,
        i: List<MineRelCounter>?
    ) {
        layout.setCounters(i, state.stormCounter)
    }

    private fun addOverlay(layout: PlayerLayout) {
        // If the container is missing, no overlay is added.
        val root = layout.findViewById<ConstraintLayout>(R.id.playerLayoutContainer) ?: return
        val ov = ConfettiView(layout.context)
        ov.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        root.addView(ov)
        ov.bringToFront()
        // Starting is queued on the view, so it runs after the view has been added to the
        // container.
        ov.post { showOverlay(ov) }
    }

    private fun showOverlay(ov: ConfettiView) {
        ov.startConfetti()
    }

    private fun excludeMonarchCounters(
        counters: List<MineRelCounter>
    ): List<MineRelCounter> {
        val nonMonarchCounters: MutableList<MineRelCounter> = java.util.ArrayList()
        for (counter in counters) {
            // The match ignores case, so "monarch" is dropped too; the remaining counters keep
            // their order.
            if (!counter.counterType.equals(
                    "MONARCH",
                    ignoreCase = true
                )
            ) {
                nonMonarchCounters.add(counter)
            }
        }
        return nonMonarchCounters
    }

    class LifeTotalListener(private val playerObservables: PlayerLifeState) :
        ResultListener<Int?> {

        override fun onFailure() {}

        override fun onSuccess(result: Int?) {
            // A null result is posted as well, unlike in RoundWinsListener.
            playerObservables.playerLifeTotal.postValue(result)
        }
    }

    class RoundWinsListener(
        private val playerObservables: PlayerLifeState,
        private val activity: FragmentActivity?
    ) : ResultListener<Int?> {
        override fun onFailure() {}

        /**
         * Null results are ignored. Otherwise setValue updates the wins at once, which also
         * triggers updateRoundWins. The whole state is then saved through the application, when an
         * activity is present.
         */
        override fun onSuccess(result: Int?) {
            result?.let {
                playerObservables.roundWins.setValue(it)
                activity?.let { currentActivity -> MineRelPersistence().saveState(currentActivity.application) }
            }
        }
    }

}
