/*
 * Builds the host screen model from an EventHost result and its optional game state. toHostFlow
 * maps the event itself and hands the game state to toHostGameState, which first finds the
 * viewer's team from personaId and then uses it to locate that team's draft and deck-construction
 * seats. Rounds, matches, results and dropped teams are converted through GameStateMapper, so team
 * ids are resolved to full Team objects against the same game state.
 */
package app.eventjoin

import app.draft2.EventHost
import app.draft2.GameState
import app.draft2.GameStateV2Host
import app.draft2.RoundsV2
import com.misatix.winter_orb.features.common.services.graphql.PlayerData

object HostFlowMapper {
    /**
     * Returns null when there is no game state. The team id is looked up before the seat fields
     * because both seat lookups depend on it; a persona on no team leaves teamId and both seat
     * numbers null. A missing minRounds becomes 0 and a missing gamesToWin becomes 2.
     */
    fun toHostGameState(
        gameStateV2Host: GameStateV2Host?,
        personaId: String
    ): HostGameStateV2Object? {
        gameStateV2Host?.let {
            val teamId = GameStateMapper.findTeamIdByPersona(it.gameStateV2, personaId)

            return HostGameStateV2Object(
                minRounds = it.gameStateV2.minRounds ?: 0,
                draft = GameStateMapper.toDraft(it.gameStateV2),
                tableAndSeatNumberDraft = GameStateMapper.findDraftPodSeat(it.gameStateV2, teamId),
                deckConstruction = GameStateMapper.toDeckConstruction(gameState = it.gameStateV2),
                seatNumberDeckConstruction = GameStateMapper.findDeckSeatNumber(
                    gameState = it.gameStateV2,
                    teamId
                ),
                currentRoundNumber = it.gameStateV2.currentRoundNumber,
                round = toHostRound(it.gameStateV2.rounds, it.gameStateV2),
                gamesToWin = it.gameStateV2.gamesToWin ?: 2,
                droppedPlayers = toDrops(it),
                playoffRounds = it.gameStateV2.playoffRounds,
                teamId = teamId
            )
        }

        return null
    }

    /**
     * An absent shortcode becomes an empty string and an absent isOnline becomes false; the event
     * status and pairing type are stored as their raw string values.
     */
    fun toHostFlow(
        event: EventHost,
        personaId: String,
        gameStateV2Host: GameStateV2Host?
    ): HostFlowObject {
        return HostFlowObject(
            eventObject = HostEventObject(
                eventId = event.id,
                pairingType = event.pairingType.rawValue,
                eventStatus = event.status.rawValue,
                eventFormat = GameStateMapper.toEventFormat(event.eventFormat?.eventFormat),
                shortcode = event.shortCode ?: "",
                registeredPlayers = toRegisteredPlayers(event.registeredPlayers),
                isOnline = event.isOnline ?: false
            ),
            gameStateV2Object = toHostGameState(gameStateV2Host, personaId)
        )
    }

    /**
     * For each drop, adds every team whose id matches, in drop order; a drop whose team is not in
     * the game state adds nothing, unlike toTeam, which would return an empty placeholder team.
     */
    private fun toDrops(gameStateV2Host: GameStateV2Host): List<Team> {
        val droppedTeams = mutableListOf<Team>()
        gameStateV2Host.drops?.forEach { drop ->
            drop.dropV2.teamId
            gameStateV2Host.gameStateV2.teams?.let {
                it.forEach { team ->
                    if (team.teamV2.teamId == drop.dropV2.teamId) {
                        droppedTeams.add(
                            Team(
                                teamId = team.teamV2.teamId,
                                teamName = team.teamV2.teamName,
                                players = GameStateMapper.toPlayerData(team.teamV2.players)
                            )
                        )
                    }
                }
            }
        }

        return droppedTeams
    }

    /**
     * One MatchData per match in the same order, with each team id turned into its team and its
     * result for this match.
     */
    private fun toMatches(matches: List<RoundsV2.Match>, gameState: GameState): List<MatchData> {
        val matchDataList = mutableListOf<MatchData>()
        matches.forEach { match ->
            matchDataList.add(
                MatchData(
                    matchId = match.matchesV2.matchId,
                    isBye = match.matchesV2.isBye,
                    teamList = GameStateMapper.toTeamPairings(
                        teamIdList = match.matchesV2.teamIds,
                        results = match.matchesV2.results,
                        gameStateV2 = gameState
                    ),
                    tableNumber = match.matchesV2.tableNumber

                )
            )
        }

        return matchDataList
    }

    /**
     * A null list gives an empty list; otherwise each registration is copied into PlayerData in
     * order.
     */
    fun toRegisteredPlayers(registeredPlayers: List<EventHost.RegisteredPlayer>?): List<PlayerData> {
        val playerList = mutableListOf<PlayerData>()

        registeredPlayers?.forEach {
            playerList.add(
                element = PlayerData(
                    personaId = it.registration.personaId,
                    displayName = it.registration.displayName,
                    firstName = it.registration.firstName,
                    lastName = it.registration.lastName
                )
            )
        }

        return playerList
    }

    // Maps the last round of the game state, if any
    private fun toHostRound(
        rounds: List<GameState.Round>?,
        gameState: GameState
    ): HostRoundData? {
        // Only the last element is mapped, so list order decides which round is current; earlier
        // rounds are ignored, a missing isFinalRound counts as false, and a null or empty list
        // gives null.
        rounds?.let {
            if (!it.isEmpty()) {
                with(it[it.size - 1]) {
                    return HostRoundData(
                        roundId = this.roundsV2.roundId,
                        roundNumber = this.roundsV2.roundNumber,
                        isFinalRound = this.roundsV2.isFinalRound ?: false,
                        playerMatches = toMatches(this.roundsV2.matches, gameState)
                    )
                }
            }
        }

        return null
    }
}
