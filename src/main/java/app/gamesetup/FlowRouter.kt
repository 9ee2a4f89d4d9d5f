/*
 * Decides whether a host or join flow resumes the saved game or starts a new one. Each route first
 * works out a round number, then checks whether the shared MineRelRuntime singleton holds an
 * active session. If the runtime's event id and current round both match the flow, the saved game
 * is resumed. Otherwise the runtime's starting life is zeroed, life totals are reset and player
 * profiles are reloaded before a new game starts. With no active session, a new game starts only
 * when the flow carries a game state object, and nothing happens without one.
 */
package app.gamesetup

import androidx.fragment.app.FragmentActivity
import app.auth.AuthModel
import app.event.ui.MatchStatus.getRoundNumber
import app.eventjoin.HostFlowObject
import app.eventjoin.JoinFlowObject
import app.eventjoin.JoinGameStateV2Object
import app.zaltemex.MineRelRuntime

/**
 * Routes incoming host/join flows to either fresh game or resume.
 */
class FlowRouter {

  fun routeHostFlow(
    activity: FragmentActivity,
    authModel: AuthModel,
    hostFlowObject: HostFlowObject,
    formatConfigurations: ArrayList<FormatObject>
  ) {

    val round = hostFlowObject.gameStateV2Object

    if (hasActiveSession()) {
      // A missing game state gives round 0, so it can still match a runtime whose current round is
      // 0.
      val roundNum = round?.currentRoundNumber ?: 0

      if (isSameSession(hostFlowObject.eventObject.eventId.toLong(), roundNum)) {
        StartGameHelper().resumeSavedGame(activity, authModel)
        return
      }

      val runtime = MineRelRuntime
      // The same zero, reset and reload sequence runs before every new start in both routes.
      runtime.startingLifeTotal = 0
      runtime.resetLifeTotals()
      runtime.loadPlayerProfiles()

      StartGameHelper().startGameFromSelection(
        activity, formatConfigurations, authModel, hostFlowObject.eventObject.eventId.toLong(), roundNum, hostFlowObject
      )
      return
    }

    val runtime = MineRelRuntime
    runtime.startingLifeTotal = 0
    runtime.resetLifeTotals()
    runtime.loadPlayerProfiles()

    round?.let {
      // This path takes its round from getRoundNumber, not currentRoundNumber.
      val roundNum = getRoundNumber(hostFlowObject)
      StartGameHelper().startGameFromSelection(
        activity, formatConfigurations, authModel, hostFlowObject.eventObject.eventId.toLong(), roundNum, hostFlowObject
      )
    }
  }

  fun routeJoinFlow(
    activity: FragmentActivity,
    authModel: AuthModel,
    joinFlowObject: JoinFlowObject,
    formatConfigurations: ArrayList<FormatObject>,
    playerId: Int
  ) {

    val round = joinFlowObject.gameStateV2Object

    // For a QUEUED event (case-insensitive), the number compared and passed on is the last player
    // match's id rather than currentRoundNumber; for example, matches with ids "11" and "14" give
    // 14.
    val roundNum = if (round != null) {
      val currentRound = round.currentRoundNumber
      if (joinFlowObject.joinEventObject.eventStatus.equals("QUEUED", true)) {
        findQueuePosition(round)
      } else {
        currentRound
      }
    } else {
      0
    }

    if (hasActiveSession()) {
      if (isSameSession(joinFlowObject.joinEventObject.eventId.toLong(), roundNum)) {
        StartGameHelper().resumeSavedGame(activity, authModel)
        return
      }

      val runtime = MineRelRuntime
      runtime.startingLifeTotal = 0
      runtime.resetLifeTotals()
      runtime.loadPlayerProfiles()

      StartGameHelper().startGameFromPlayer(
        activity, formatConfigurations, authModel, joinFlowObject.joinEventObject.eventId.toLong(), roundNum, joinFlowObject, playerId
      )
      return
    }

    round?.let {
      val runtime = MineRelRuntime
      runtime.startingLifeTotal = 0
      runtime.resetLifeTotals()
      runtime.loadPlayerProfiles()

      StartGameHelper().startGameFromPlayer(
        activity, formatConfigurations, authModel, joinFlowObject.joinEventObject.eventId.toLong(), roundNum, joinFlowObject, playerId
      )
    }
  }

  /**
   * Returns the last player match's id parsed as an Int. It returns 0 when the round is null,
   * there are no matches, or the id is not numeric (for example "A7").
   */
  private fun findQueuePosition(round: JoinGameStateV2Object): Int {

    val rd = round.round
    return rd?.let {
      if (rd.playerMatches.size > 0) {
        val latestMatch = rd.playerMatches[rd.playerMatches.size - 1]
        latestMatch.matchId.toIntOrNull() ?: 0
      } else 0
    } ?: 0

  }

  /**
   * The event id and the round must both equal the runtime's values; a match on the event alone
   * starts a new game.
   */
  private fun isSameSession(eventId: Long, roundNum: Int): Boolean {

    val runtime = MineRelRuntime

    return runtime.eventId == eventId && runtime.currentRound == roundNum

  }

  private fun hasActiveSession(): Boolean {

    val runtime = MineRelRuntime

    // Any non-empty format counts as an active session.
    return runtime.format != ""

  }

}
