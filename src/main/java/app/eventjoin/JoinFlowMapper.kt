/*
 * Converts GraphQL event, team, queue and game-state results into the JoinFlowObject used by the
 * join flow. createJoinFlowObject is the entry point: it builds a JoinEventObject from the event,
 * its teams and queues, and a JoinGameStateV2Object from the optional game state. toJoinGameState
 * resolves the persona's team id once. That id then drives the deck seat lookup and which matches
 * of the current round are kept. Nullable flags, lists and text become false, empty lists or empty
 * strings.
 */
package app.eventjoin

import app.draft2.EventJoinV2
import app.draft2.GameState
import app.draft2.RoundsV2
import app.draft2.TeamFields
import app.graphql.operations.GetQueuesQuery
import com.misatix.winter_orb.features.common.services.graphql.PlayerData
import com.misatix.winter_orb.features.common.services.graphql.TwoHGTeams

object JoinFlowMapper {
    /**
     * playerStatus defaults to an empty string. If gameState and queues are omitted, the result
     * has a null game-state object and an empty queue list.
     */
    fun createJoinFlowObject(
        event: EventJoinV2,
        playerStatus: String = "",
        personaId: String,
        gameTitle: String,
        gameState: GameState? = null,
        queues: List<GetQueuesQuery.Queue>? = null
    ): JoinFlowObject {
        return JoinFlowObject(
            joinEventObject = JoinEventObject(
                eventId = event.id,
                gameTitle = gameTitle,
                pairingType = event.pairingType.rawValue,
                eventStatus = event.status.rawValue,
                isOnline = event.isOnline ?: false,
                createdBy = event.createdBy ?: "",
                requiredTeamSize = event.requiredTeamSize,
                playerStatus = playerStatus,
                eventFormat = GameStateMapper.toEventFormat(event.eventFormat?.eventFormat),
                twoHeadedGiantTeams = toTwoHGTeams(event.teams),
                eventQueues = toQueueObjects(queues)
            ),
            gameStateV2Object = toJoinGameState(gameState, personaId)
        )
    }


    /**
     * Maps one TeamFields to TwoHGTeams with the same field rules that toTwoHGTeams applies to
     * each event team's teamFields. A null isLocked or isRegistered becomes false.
     */
    fun toTwoHGTeam(team: TeamFields): TwoHGTeams {
        return TwoHGTeams(
            teamId = team.id,
            eventId = team.eventId,
            teamCode = team.teamCode,
            isLocked = team.isLocked ?: false,
            isRegistered = team.isRegistered ?: false,
            reservationsList = team.reservations.toReservationPlayers(),
            registeredList = team.registrations.toRegistrationPlayers()
        )
    }

    fun toJoinGameState(
        gameState: GameState?,
        personaId: String
    ): JoinGameStateV2Object? {
        // A null gameState returns null without looking up a team id.
        return gameState?.let { state ->
            val teamId = GameStateMapper.findTeamIdByPersona(state, personaId)
            // minRounds falls back to 0 and gamesToWin to 2 when absent. The round stays null
            // unless a team id was found and rounds are present.
            JoinGameStateV2Object(
                minRounds = state.minRounds ?: 0,
                draft = GameStateMapper.toDraft(state),
                tableAndSeatNumberDraft = GameStateMapper.findDraftPodSeat(state, personaId),
                deckConstruction = GameStateMapper.toDeckConstruction(state),
                seatNumberDeckConstruction = GameStateMapper.findDeckSeatNumber(state, teamId),
                currentRoundNumber = state.currentRoundNumber,
                round = toCurrentRound(state.rounds, teamId, state),
                gamesToWin = state.gamesToWin ?: 2,
                playoffRounds = state.playoffRounds,
                teamId = teamId
            )
        }
    }

    private fun toTwoHGTeams(teams: List<EventJoinV2.Team>): List<TwoHGTeams> {
        return teams.map { team ->
            TwoHGTeams(
                teamId = team.teamFields.id,
                eventId = team.teamFields.eventId,
                teamCode = team.teamFields.teamCode,
                isLocked = team.teamFields.isLocked ?: false,
                isRegistered = team.teamFields.isRegistered ?: false,
                reservationsList = team.teamFields.reservations.toReservationPlayers(),
                registeredList = team.teamFields.registrations.toRegistrationPlayers()
            )
        }
    }


    /**
     * A null list yields an empty list. Each entry becomes PlayerData built positionally from
     * personaId, displayName, firstName and lastName.
     */
    private fun List<TeamFields.Reservation>?.toReservationPlayers(): List<PlayerData> {
        return (this ?: emptyList()).map { reservation ->
            PlayerData(
                reservation.reservation.personaId,
                reservation.reservation.displayName,
                reservation.reservation.firstName,
                reservation.reservation.lastName
            )
        }
    }

    /**
     * Works the same as toReservationPlayers, but reads each entry's registration instead of its
     * reservation.
     */
    private fun List<TeamFields.Registration>?.toRegistrationPlayers(): List<PlayerData> {
        return (this ?: emptyList()).map { registration ->
            PlayerData(
                registration.registration.personaId,
                registration.registration.displayName,
                registration.registration.firstName,
                registration.registration.lastName
            )
        }
    }

    /**
     * Null queues give an empty list. A missing description becomes an empty string, and queueSize
     * is stored as queSize.
     */
    fun toQueueObjects(queues: List<GetQueuesQuery.Queue>?): List<EventQueues> {
        return (queues ?: emptyList()).map { queue ->
            EventQueues(
                queueId = queue.queueObject.queueId,
                eventId = queue.queueObject.eventId,
                name = queue.queueObject.name,
                description = queue.queueObject.description ?: "",
                groupSize = queue.queueObject.groupSize,
                isGlobal = queue.queueObject.isGlobal,
                queSize = queue.queueObject.queueSize,
                players = queue.queueObject.players
            )
        }
    }


    // One entry per occurrence of the team id in a match's team ids.
    private fun toMatchDataList(matches: List<RoundsV2.Match>, teamId: String?, state: GameState): List<MatchData> {
        return matches.flatMap { match ->
            match.matchesV2.teamIds
                .filter { id -> id == teamId }
                .map {
                    // teamList is built from every team id and result in the match, so it holds
                    // the opponents as well as the selected team. For teamIds ["a","b"] and teamId
                    // "a" this yields one MatchData, while a match listing only "c" yields none.
                    MatchData(
                        matchId = match.matchesV2.matchId,
                        isBye = match.matchesV2.isBye,
                        teamList = GameStateMapper.toTeamPairings(match.matchesV2.teamIds, match.matchesV2.results, state),
                        tableNumber = match.matchesV2.tableNumber
                    )
                }
        }
    }


    private fun toCurrentRound(
    rounds: List<GameState.Round>?,
    teamId: String?,
    state: GameState): RoundData? {
        // Needs a non-null team id and at least one round; otherwise null is returned.
        return if (teamId != null && rounds?.isNotEmpty() == true) {
            // The last element of rounds is taken as the current round, so the list order decides
            // which round is shown.
            val round = rounds.last().roundsV2

            // A missing isFinalRound, canRollback or isCertified becomes false, and matches keep
            // only those involving the team.
            RoundData(
                round.roundId,
                round.roundNumber,
                round.isFinalRound ?: false,
                round.canRollback ?: false,
                round.isCertified ?: false,
                toMatchDataList(round.matches, teamId, state).toMutableList(),
                round.timerId,
                round.isPlayoff
            )
        } else null
    }

}
