/*
 * Shows confirm dialogs for dropping from or ending an event, restores the home fragment, and
 * builds round status text for the host screens. Each dialog method adds an alert fragment to the
 * home container, then observes the shared AlertScreens confirm and cancel LiveData for its own
 * action. On a match it posts NONE back and removes that owner's observers on that LiveData before
 * acting, and only a HomeViewActivity carries out the drop or end. The text methods return an
 * empty string when their required input is null.
 */
package app.draft

import android.app.Activity
import android.content.res.Resources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.alert.AlertScreens
import app.alert.ConfirmAction
import app.eventjoin.HostFlowObject
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import obsarex.ObsaRexFragment
import app.event.ui.MatchStatus.adjustForRound
import app.event.ui.MatchStatus.getRoundIndex
import app.event.ui.MatchStatus.getRoundNumber
import app.event.ui.MatchStatus.getRoundTotal
import app.event.ui.MatchStatus.isRoundEnded
import app.event.ui.MatchStatus.isRoundFinal

class TournamentNavigator {
    fun showDropDialog(activity: FragmentActivity?, lifecycleOwner: LifecycleOwner) {
        // A null activity shows nothing and registers no observers; otherwise the activity is
        // captured by the observer lambdas below.
        if (activity != null) {
            val config = AlertScreens.createScreenConfig(
                R.drawable.feetchur_draw_bg,
                activity.getString(R.string.drop_from_event_all_caps),
                activity.getString(R.string.are_you_sure),
                activity.getString(R.string.this_cannot_be_undone),
                activity.getString(R.string.cancel),
                activity.getString(R.string.confirm),
                false,
                false,
                ConfirmAction.DROP_FROM_EVENT,
                ConfirmAction.DROP_FROM_EVENT
            )
            // commitAllowingStateLoss lets the alert be added even after the activity's state is
            // saved, at the risk of losing the transaction if the activity is restored.
            activity.supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainerHomeScreen,
                    AlertScreens.createFragment(config)
                )
                .commitAllowingStateLoss()
            // These LiveData objects are shared by every alert, so each observer filters by action
            // and ignores events meant for another dialog.
            AlertScreens.confirmEvents.observe(
                lifecycleOwner
            ) { confirmAction ->
                if (confirmAction == ConfirmAction.DROP_FROM_EVENT) {
                    // Posting NONE replaces the stored value so a later observer does not receive
                    // this confirm again; removeObservers drops every observer this owner has on
                    // confirmEvents, not just this one.
                    AlertScreens.confirmEvents.postValue(ConfirmAction.NONE)
                    AlertScreens.confirmEvents.removeObservers(lifecycleOwner)
                    if (activity is HomeViewActivity) {
                        val activity1 =
                            activity as HomeViewActivity
                        activity1.dropFromEvent()
                    }
                }
            }
            // Cancel only resets the value and unsubscribes; no other action follows.
            AlertScreens.cancelEvents.observe(
                lifecycleOwner
            ) { cancelAction ->
                if (cancelAction == ConfirmAction.DROP_FROM_EVENT) {
                    AlertScreens.cancelEvents.postValue(ConfirmAction.NONE)
                    AlertScreens.cancelEvents.removeObservers(lifecycleOwner)
                }
            }
        }
    }

    /**
     * Places ObsaRexFragment in the home container. Any null step ends the call without a
     * change.
     */
    fun resetHomeFragment(activity: FragmentActivity?) {
        if (activity != null) {
            val mngr = activity.supportFragmentManager
            if (mngr != null) {
                val task = mngr.beginTransaction()
                if (task != null) {
                    val added = task.add(
                        R.id.fragmentContainerHomeScreen,
                        ObsaRexFragment.newInstance()
                    )
                    if (added != null) {
                        added.commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    fun showEndTournamentDialog(activity: FragmentActivity?, lifecycleOwner: LifecycleOwner) {
        if (activity != null) {
            val config = AlertScreens.createScreenConfig(
                R.drawable.feetchur_draw_bg,
                activity.getString(R.string.end_tournament_prompt),
                activity.getString(R.string.are_you_sure),
                activity.getString(R.string.end_tournament_warning),
                activity.getString(R.string.cancel),
                activity.getString(R.string.confirm),
                false,
                false,
                ConfirmAction.END_TOURNAMENT,
                ConfirmAction.END_TOURNAMENT
            )
            activity.supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainerHomeScreen,
                    AlertScreens.createFragment(config)
                )
                .commitAllowingStateLoss()
            // Same flow as the drop dialog, keyed on END_TOURNAMENT; the is-check smart-casts the
            // activity.
            AlertScreens.confirmEvents.observe(
                lifecycleOwner
            ) { confirmAction ->
                if (confirmAction == ConfirmAction.END_TOURNAMENT) {
                    AlertScreens.confirmEvents.postValue(ConfirmAction.NONE)
                    AlertScreens.confirmEvents.removeObservers(lifecycleOwner)
                    if (activity is HomeViewActivity) {
                        activity.endTournament()
                    }
                }
            }
            AlertScreens.cancelEvents.observe(
                lifecycleOwner
            ) { cancelAction ->
                if (cancelAction == ConfirmAction.END_TOURNAMENT) {
                    AlertScreens.cancelEvents.postValue(ConfirmAction.NONE)
                    AlertScreens.cancelEvents.removeObservers(lifecycleOwner)
                }
            }
        }
    }

    /**
     * An empty string comes back when activity is null; event may be null and goes straight to the
     * MatchStatus helpers.
     */
    fun roundStatusText(activity: Activity?, event: HostFlowObject?): String {
        var returnVal = ""
        if (activity != null) {
            val round = getRoundIndex(event)
            val total = getRoundTotal(event)
            if (isRoundEnded(event)) {
                returnVal = activity.resources.getString(R.string.event_complete)
            } else if (round > total) {
                val left = round - total
                val condition =
                    left
                // Left 3 and any higher value both give the final-round text.
                returnVal = when (condition) {
                    1 -> activity.resources.getString(R.string.quarterfinal_round)
                    2 -> activity.resources.getString(R.string.semifinal_round)
                    3 -> activity.resources.getString(R.string.final_round)
                    else -> activity.resources.getString(R.string.final_round)
                }
            } else if (isRoundFinal(event)) {
                returnVal = activity.resources.getString(R.string.final_round)
            } else {
                // The number shown comes from getRoundNumber, not the round index compared above.
                returnVal = activity.resources.getString(
                    R.string.current_round,
                    getRoundNumber(event).toString() + ""
                )
            }
        }
        return returnVal
    }

    /**
     * Current round, minimum rounds and playoff rounds each fall back to 0 when gameStateV2Object
     * is null, and playoffRounds also when it is null itself; a null event gives an empty string.
     */
    fun asOfRoundText(event: HostFlowObject?, resources: Resources): String {
        var returnVal = ""
        if (event != null) {
            val round = if (event.gameStateV2Object != null) event.gameStateV2Object!!.currentRoundNumber else 0
            val rounds = if (event.gameStateV2Object != null) event.gameStateV2Object!!.minRounds else 0
            val top8Rounds = if (event.gameStateV2Object != null) event.gameStateV2Object!!.playoffRounds ?: 0 else 0
            if (isRoundEnded(event)) {
                returnVal = resources.getString(R.string.event_complete)
            } else if (round <= rounds || top8Rounds <= 0) {
                returnVal = resources.getString(R.string.as_of_round) + " " + adjustForRound(
                    event, round
                )
            } else {
                // Playoff rounds still to come after the current one
                val left = rounds + top8Rounds - round
                var msg: String? = ""
                // Example with 5 minimum and 3 playoff rounds: round 8 gives left 0 and the
                // semifinal text, round 7 gives left 1 and the quarterfinal text, round 6 gives
                // left 2 and falls back to the adjusted round number.
                when (left) {
                    0 -> msg = resources.getString(R.string.semifinal_round)
                    1 -> msg = resources.getString(R.string.quarterfinal_round)
                    2 -> msg = adjustForRound(
                        event, round
                    ).toString()
                    else -> msg = adjustForRound(
                        event, round
                    ).toString()
                }
                returnVal = resources.getString(R.string.as_of_round) + " " + msg
            }
        }
        return returnVal
    }
}
