/*
 * Null-safe reads over the host flow, the join flow and the join game state. Each one walks a
 * nullable chain and falls back to 0, false, an empty list, an empty string, or 2 for gamesToWin.
 * Status checks compare eventStatus to an EventStatus raw value ignoring case, while the pairing
 * type check is exact. collectActivePlayers combines three of these reads: registered players,
 * dropped teams and the round's match teams. Several host and join pairs read the same field and
 * differ only in the flow type they take.
 */
package app.event.ui

import app.event.query.EventStatus
import app.event.query.PairingType
import app.eventjoin.HostFlowObject
import app.eventjoin.HostRoundData
import app.eventjoin.JoinFlowObject
import app.eventjoin.JoinGameStateV2Object
import app.eventjoin.MatchData
import app.eventjoin.Team
import app.eventjoin.TeamAndResult
import com.misatix.winter_orb.features.common.services.graphql.PlayerData

/**
 * Reads of the host and join flows. Kotlin and Java callers reach them as MatchStatus.x.
 */
object MatchStatus {

@JvmStatic
fun isRoundCertified(joinFlow: JoinFlowObject?): Boolean {
    // This is the same test as isMatchCertified; a null flow, event or status gives false.
    return joinFlow?.joinEventObject?.eventStatus?.equals(EventStatus.ROUNDCERTIFIED.rawValue, ignoreCase = true) ?: false
}

@JvmStatic
fun canRollback(gameState: JoinGameStateV2Object?): Boolean {
    return gameState?.round?.canRollBack ?: false
}

@JvmStatic
fun adjustForRound(event: HostFlowObject, value: Int): Int {
    val isRoundCertified = isRoundCertifiedByRound(event)
    // Example: value 3 stays 3 when the event status is round certified and becomes 2 otherwise.
    var result = if (isRoundCertified) value else value - 1
    return result
}

@JvmStatic
fun adjustForMatch(event: JoinFlowObject, value: Int): Int {
    val isMatchCertified = isMatchCertified(event)
    var result = if (isMatchCertified) value else value - 1
    return result
}

@JvmStatic
fun collectActivePlayers(hostFlow: HostFlowObject?): List<PlayerData> {
    // These are the event's registered players and the game state's dropped teams.
    val flatOne = getRoundPlayersList(hostFlow)
    val flatTwo = getRoundPlayers(hostFlow)
    val allPlayers = mutableSetOf<PlayerData>()
    val result = mutableListOf<PlayerData>()

    val roundTeams = getRoundTeams(hostFlow)

    // When there are no dropped teams, this copy of the registered players is returned unchanged.
    result.addAll(flatOne)
    // A player counts when their personaId sits on a match team whose teamId differs from every
    // dropped team's.
    if (flatTwo.isNotEmpty()) {
        roundTeams.forEach { match ->
            match.teamList.forEach { team ->
                if (flatTwo.none { it.teamId == team.team.teamId }) {
                    // Players are matched by personaId, so the entry added to the set is the
                    // registered PlayerData from flatOne.
                    team.team.players.forEach { pplayer ->
                        flatOne.forEach {
                            if (it.personaId == pplayer.personaId) {
                                allPlayers.add(it)
                            }
                        }
                    }
                }
            }
        }
    }

    // With game state teams present, keep only registered players found on another team in this round's matches
    if (flatTwo.isNotEmpty()) {
        // Example: registered players are A, B and C, and T2 is dropped. The matches hold T1 with
        // A and T2 with B. allPlayers is then {A}, so B and C are removed and the result is [A],
        // kept in registration order.
        val remove = result.filter { !allPlayers.contains(it) }
        remove.forEach {
            result.remove(it)
        }
    }
    return result
}

@JvmStatic
fun getRoundNumber(hostFlow: HostFlowObject?): Int {
    return hostFlow?.gameStateV2Object?.currentRoundNumber ?: 0
}

@JvmStatic
fun getMatchNumber(joinFlow: JoinFlowObject?): Int {
    return joinFlow?.gameStateV2Object?.currentRoundNumber ?: 0
}

@JvmStatic
fun getMatchWinnerName(joinFlow: JoinFlowObject?): String {
    // Returns the round's matchTimer, or an empty string when any link in the chain is null.
    val matchTimer = joinFlow?.gameStateV2Object?.round?.matchTimer
    return if(matchTimer != null) {
        matchTimer
    } else{
        ""
    }
}

@JvmStatic
fun getRoundPlayers(hostFlow: HostFlowObject?): List<Team> {
    return hostFlow?.gameStateV2Object?.droppedPlayers ?: listOf()
}

@JvmStatic
fun getRoundTeams(hostFlow: HostFlowObject?): List<MatchData> {
    return hostFlow?.gameStateV2Object?.round?.playerMatches ?: listOf()
}

@JvmStatic
fun getRoundTotal(hostFlow: HostFlowObject?): Int {
    return hostFlow?.gameStateV2Object?.minRounds ?: 0
}

@JvmStatic
fun getMatchTotal(joinFlow: JoinFlowObject?): Int {
    return joinFlow?.gameStateV2Object?.minRounds ?: 0
}

@JvmStatic
fun getRoundStatusCode(hostFlow: HostFlowObject?): Int {
    // Falls back to 2 when the flow or its game state is null.
    return hostFlow?.gameStateV2Object?.gamesToWin ?: 2
}

@JvmStatic
fun getHeatPlayers(gameState: JoinGameStateV2Object?): List<MatchData>? {
    // Returns null rather than an empty list when the state or round is missing, unlike
    // getRoundTeams.
    return gameState?.round?.playerMatches
}

/**
 * The matches of the join game state's round, as PlayerRoundDto reads them; null like
 * getHeatPlayers.
 */
@JvmStatic
fun getMatches(gameState: JoinGameStateV2Object?): List<MatchData>? {
    return gameState?.round?.playerMatches
}

private fun getRoundPlayersList(hostFlow: HostFlowObject?): List<PlayerData> {
    return hostFlow?.eventObject?.registeredPlayers ?: listOf()
}

@JvmStatic
fun getRoundBracket(hostFlow: HostFlowObject?): HostRoundData? {
    return hostFlow?.gameStateV2Object?.round
}

@JvmStatic
fun getRoundIndex(hostFlow: HostFlowObject?): Int {
    // Reads the same field as getRoundNumber.
    return hostFlow?.gameStateV2Object?.currentRoundNumber ?: 0
}

@JvmStatic
fun isRoundEnded(hostFlow: HostFlowObject?): Boolean {
    return hostFlow?.eventObject?.eventStatus?.equals(EventStatus.ENDED.rawValue, ignoreCase = true) ?: false
}

@JvmStatic
fun isMatchEnded(joinFlow: JoinFlowObject?): Boolean {
    return joinFlow?.joinEventObject?.eventStatus?.equals(EventStatus.ENDED.rawValue, ignoreCase = true) ?: false
}

@JvmStatic
fun isRoundCertifiedByRound(hostFlow: HostFlowObject?): Boolean {
    return hostFlow?.eventObject?.eventStatus?.equals(EventStatus.ROUNDCERTIFIED.rawValue, ignoreCase = true) ?: false
}

@JvmStatic
fun isMatchCertified(joinFlow: JoinFlowObject?): Boolean {
    return joinFlow?.joinEventObject?.eventStatus?.equals(EventStatus.ROUNDCERTIFIED.rawValue, ignoreCase = true) ?: false
}

@JvmStatic
fun isRoundFinal(hostFlow: HostFlowObject?): Boolean {
    return hostFlow?.gameStateV2Object?.round?.isFinalRound ?: false
}

@JvmStatic
fun isHeatDecided(joinFlow: JoinFlowObject?): Boolean {
    return joinFlow?.gameStateV2Object?.round?.isFinalRound ?: false
}

private fun isSingleEliminationDone(joinFlow: JoinFlowObject?): Boolean {
    // True for a single elimination pairing type in any round, or for any round flagged as
    // playoff.
    return isSingleElimination(joinFlow) ||
        (joinFlow?.gameStateV2Object?.round?.isPlayOff ?: false)
}

@JvmStatic
fun isFinished(joinFlow: JoinFlowObject?): Boolean {
    return isSingleEliminationDone(joinFlow)
}

@JvmStatic
fun sameValue(first: Int, second: Int): Boolean {
    return first == second
}

@JvmStatic
fun isSingleElimination(joinFlow: JoinFlowObject?): Boolean {
    // This is an exact, case-sensitive comparison against the raw value; a null chain compares
    // unequal and gives false.
    return joinFlow?.joinEventObject?.pairingType == PairingType.SINGLE_ELIMINATION.rawValue
}
}
