/*
 * Supplies the event screen's round logic. It decides whether a round is past, builds the round
 * headings, turns one match result into one entry per team, and runs the self-drop confirmation.
 * showDropDialog adds an alert fragment and observes the shared AlertScreens confirm and cancel
 * streams. The private handlers act only on DROP_SELF, reset their stream to NONE and remove their
 * own observers. The label methods read the game state through MatchStatus and map the number of
 * rounds left before the last playoff round to a named stage.
 */
package app.event.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.alert.AlertScreens
import app.alert.ConfirmAction
import app.event.query.PairingType
import app.event.query.TeamResultInputV2
import app.eventjoin.JoinFlowObject
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import com.misatix.winter_orb.features.player.models.PlayerMatchDto
import com.misatix.winter_orb.features.player.models.PlayerRoundDto
import com.apollographql.apollo3.api.Optional

class MatchRoundHelper {
    /**
     * Runs for every cancel emission but acts only on DROP_SELF. It clears only the cancel
     * stream's observers, and the confirm observers stay registered.
     */
    private fun onDropCancelled(lifecycleOwner: LifecycleOwner, cancelAction: ConfirmAction) {
        if (cancelAction == ConfirmAction.DROP_SELF) {
            // Posting NONE before the observers are removed means a later observer does not
            // receive the stale DROP_SELF, since LiveData hands its latest value to each new
            // observer.
            AlertScreens.cancelEvents.postValue(ConfirmAction.NONE)
            AlertScreens.cancelEvents.removeObservers(lifecycleOwner)
        }
    }

    private fun onDropConfirmed(
        lifecycleOwner: LifecycleOwner,
        activity: FragmentActivity?,
        confirmAction: ConfirmAction
    ) {
        if (confirmAction == ConfirmAction.DROP_SELF) {
            // Uses the same reset as the cancel path. The activity is told about the drop only if
            // it is a HomeViewActivity.
            AlertScreens.confirmEvents.postValue(ConfirmAction.NONE)
            AlertScreens.confirmEvents.removeObservers(lifecycleOwner)

            if (activity is HomeViewActivity) {
                activity.onSelfDropped()
            }
        }
    }

    /**
     * Single elimination events count every round as past. Otherwise a round is past when its
     * number is greater than roundIndex: round 3 with roundIndex 2 gives true, and round 2 gives
     * false. A null join flow, roundIndex or round number gives false.
     */
    fun isPastRound(
        joinFlow: JoinFlowObject?,
        currentRound: PlayerRoundDto,
        roundIndex: Int?
    ): Boolean {
        if (joinFlow?.let {
                it.joinEventObject.pairingType == PairingType.SINGLE_ELIMINATION.rawValue
            } == true) {
            return true
        } else {
            if (joinFlow != null && roundIndex != null && currentRound.getRoundNumber() != null && currentRound.getRoundNumber()!!
                    .toInt() > roundIndex
            ) {
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Does nothing without an activity. The alert is added to fragmentContainerHomeScreen, so the
     * activity's layout must contain that container. Both streams are observed on lifecycleOwner
     * until a DROP_SELF answer removes the observers.
     */
    fun showDropDialog(activity: FragmentActivity?, lifecycleOwner: LifecycleOwner) {
        activity?.let {ctx ->
            AlertScreens
                .createScreenConfig(
                    R.drawable.feetchur_draw_bg,
                    "${ctx
                        .getString(R.string.are_you_sure)}",
                    "",
                    "${ctx
                        .getString(R.string.drop_from_event_warning_text)}",
                    "${ctx.getString(R.string.cancel)}",
                    "${ctx.getString(R.string.confirm)}",
                    false,
                    false,
                    ConfirmAction.DROP_SELF,
                    ConfirmAction.DROP_SELF)
                .let { config ->
                    ctx.let {
                        it.supportFragmentManager.beginTransaction()
                            .add(
                                R.id.fragmentContainerHomeScreen, AlertScreens.createFragment(
                                    screenConfig = config
                                )
                            )
                            .commit()
                    }
                    AlertScreens.confirmEvents.observe(lifecycleOwner) {
                        onDropConfirmed(lifecycleOwner, activity, it)
                    }
                    AlertScreens.cancelEvents.observe(lifecycleOwner) {
                        onDropCancelled(lifecycleOwner, it)
                    }
                }
        }
    }

    fun getRoundLabel(activity: FragmentActivity?, joinFlow: JoinFlowObject?): String {
        var result = ""
        activity?.let {
            val round = MatchStatus.getMatchNumber(joinFlow)
            val gameState = joinFlow?.gameStateV2Object
            val playoffRounds = gameState?.playoffRounds ?: 0
            val minRounds = MatchStatus.getMatchTotal(joinFlow)
            
            // The branches are checked in order, so an ended match wins over any playoff stage,
            // and the event-results override below wins over all of them. An empty string comes
            // back when activity is null.
            result = if (MatchStatus.isMatchEnded(joinFlow)) {
                it.resources.getString(R.string.event_complete)
            } else if (playoffRounds > 0 && round > minRounds) {
                // With minRounds 5 and playoffRounds 3, round 6 leaves 2 (quarterfinal), round 7
                // leaves 1 (semifinal) and round 8 leaves 0 (final). Round 9 would give -1 and
                // fall back to the plain round number.
                val roundsLeft = minRounds + playoffRounds - round;
                when (roundsLeft) {
                    0 -> it.resources.getString(R.string.final_round);
                    1 -> it.resources.getString(R.string.semifinal_round);
                    2 -> it.resources.getString(R.string.quarterfinal_round);
                    else -> it.resources.getString(R.string.current_round, "$round");
                }
            } else if (MatchStatus.isHeatDecided(joinFlow)) {
                it.resources.getString(R.string.final_round);
            } else {
                it.resources.getString(R.string.current_round, "$round");
            }

            if (MatchStatus.isRoundCertified(joinFlow) && MatchStatus.isHeatDecided(joinFlow) && MatchStatus.isMatchEnded(joinFlow)) {
                result = it.resources.getString(R.string.event_results);
            }
        }
        return result
    }

    /**
     * Builds the player's entry first. Unless the match is a bye, it then adds a mirrored opponent
     * entry with the win counts swapped. bye must be non-null at this point.
     */
    fun buildMatchList(matchDto: PlayerMatchDto, result: String) : List<TeamResultInputV2> {
        val matchList = mutableListOf<TeamResultInputV2>()
        matchList.add(
            TeamResultInputV2(
                matchDto.matchId.toString(),
                Optional.present(result),
                matchDto.bye,
                matchDto.playerWins.toInt(),
                matchDto.opponentWins.toInt(),
                0,
                matchDto.playerTeamId.toString()))
        if (!matchDto.bye!!) {
            // The opponent entry's third integer is 1 only for a drawn match. A 1–1 result gives
            // (1, 1, 1), while 2–1 gives player (2, 1, 0) and opponent (1, 2, 0). The player's
            // entry always passes 0.
            matchList.add(
                TeamResultInputV2(
                    matchDto.matchId.toString(),
                    Optional.present(result),
                    matchDto.bye,
                    matchDto.opponentWins.toInt(),
                    matchDto.playerWins.toInt(),
                    if (matchDto.bye != null && !matchDto.bye!! && matchDto.playerWins == matchDto.opponentWins) 1 else 0,
                    matchDto.opponentTeamId.toString()
                )
            )
        }
        return matchList
    }

    /**
     * Unlike getRoundLabel, this reads currentRoundNumber and minRounds straight from the game
     * state instead of through MatchStatus. It returns an empty string when either argument is
     * null.
     */
    fun getAsOfRoundLabel(joinFlow: JoinFlowObject?, activity: FragmentActivity?): String {
        var text= ""
        if(joinFlow != null && activity != null) {
            val gameState = joinFlow.gameStateV2Object
            val gameRound = gameState?.currentRoundNumber ?: 0
            val minRounds = gameState?.minRounds ?: 0
            val playoffRounds = gameState?.playoffRounds ?: 0
            text = if (MatchStatus.isMatchEnded(joinFlow)) {
                activity.getString(R.string.event_complete)
            } else if (playoffRounds > 0 && gameRound > minRounds) {
                // With minRounds 5, playoffRounds 3 and round 7, a certified match reads semifinal
                // and an uncertified one reads quarterfinal. Rounds outside the playoffs show the
                // number from MatchStatus.adjustForMatch.
                if (MatchStatus.isMatchCertified(joinFlow)) {
                    when (minRounds + playoffRounds - gameRound) {
                        0 -> activity.getString(R.string.as_of_round) + " " + activity.getString(R.string.final_round)
                        1 -> activity.getString(R.string.as_of_round) + " " + activity.getString(R.string.semifinal_round)
                        2 -> activity.getString(R.string.as_of_round) + " " + activity.getString(R.string.quarterfinal_round)
                        else -> "${activity.getString(R.string.as_of_round)} ${MatchStatus.adjustForMatch(joinFlow, gameRound)}"
                    }
                } else {
                    // Until the match is certified the label stays one playoff stage back
                    when (minRounds + playoffRounds - gameRound) {
                        0 -> activity.getString(R.string.as_of_round) + " " + activity.getString(R.string.semifinal_round)
                        1 -> activity.getString(R.string.as_of_round) + " " + activity.getString(R.string.quarterfinal_round)
                        2 -> "${activity.getString(R.string.as_of_round)} ${MatchStatus.adjustForMatch(joinFlow, gameRound)}"
                        else -> "${activity.getString(R.string.as_of_round)} ${MatchStatus.adjustForMatch(joinFlow, gameRound)}"
                    }
                }
            } else {
                "${activity.getString(R.string.as_of_round)} ${MatchStatus.adjustForMatch(joinFlow, gameRound)}"
            }
        }
        return text
    }
}
