/*
 * Reports a tied game result for the current player from the first match of the current round.
 * dispatchOutcomes walks that match's teams and their players and finds entries whose persona
 * matches. It passes the tied counts to sendOutcome, which hands them to a new EventReporter.
 */
package app.navigation

import android.content.Context
import app.auth.AuthModel
import app.eventjoin.JoinFlowObject
import app.events2.EventReporter

class MatchOutcomeDispatcher {
    private fun sendOutcome(
        eventId: String,
        personaId: String,
        wins: Int,
        losses: Int,
        draws: Int,
        roundNumber: Int,
        context: Context,
        authModel: AuthModel,
    ) {
        // A fresh reporter is built for each outcome sent.
        val eventReporter = EventReporter()
        eventReporter.reportDrawGame(
            eventId, personaId, wins, losses, draws, roundNumber, authModel, context
        )
    }

    fun dispatchOutcomes(
        joinFlowObject: JoinFlowObject?,
        playerPersona: String,
        context: Context,
        authModel: AuthModel,
        lastScreenLoaded: String,
    ) {
        // Missing join data, game state or round, or an empty match list, ends the call without
        // reporting.
        val gameStateV2Object = joinFlowObject?.gameStateV2Object ?: return
        val round = gameStateV2Object.round ?: return
        val playerMatches = round.playerMatches
        if (playerMatches.isEmpty()) return
        
        // Only the first match of the round is examined; any others are ignored.
        val match = playerMatches[0]
        for (player in match.teamList) {
            for (playerData in player.team.players) {
                // Persona ids match ignoring case; a null persona id never matches.
                if (playerData.personaId?.equals(playerPersona, true) == true) {
                    // A team without a result is skipped for this entry, moving on to the team's
                    // next player.
                    val result = player.result ?: continue
                    val wins = result.wins
                    val losses = result.losses
                    val draws = result.draws
                    
                    // Only tied scores (0-0 or 1-1) are reported, unless the draw screen is already shown
                    if ((wins == 0 && losses == 0) || (wins == 1 && losses == 1)) {
                        if (lastScreenLoaded != "Draw") {
                            // Sends result.submitter rather than playerPersona, once for each
                            // matching player entry.
                            sendOutcome(
                                joinFlowObject.joinEventObject.eventId,
                                result.submitter,
                                wins,
                                losses,
                                draws,
                                gameStateV2Object.currentRoundNumber,
                                context,
                                authModel,
                            )
                        }
                    }
                }
            }
        }
    }
}
