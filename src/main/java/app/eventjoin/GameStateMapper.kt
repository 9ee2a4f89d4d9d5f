/*
 * Converts the draft2 game-state model into the app's event classes: draft pods, deck-construction
 * seats, team pairings with results, teams, players and seat lookups. Most conversions turn a team
 * id into a full Team by scanning gameState.teams through toTeam, so every seat or pairing carries
 * the team name and its players. In HostFlowMapper, the teamId given to the seat lookups comes
 * from findTeamIdByPersona. Where both exist, the playoff draft is read before the regular draft.
 * Missing sections give null, while unknown teams and missing formats give placeholder objects
 * with empty strings.
 */
package app.eventjoin

import app.draft2.GameState
import app.draft2.MatchesV2
import app.draft2.PodV2
import com.misatix.winter_orb.features.common.services.graphql.PlayerData

object GameStateMapper {

    /**
     * Returns null when the game state has no deck-construction section; otherwise each seat is
     * paired with its resolved Team, keeping the seat order.
     */
    fun toDeckConstruction(gameState: GameState): DeckConstruction? {
        gameState.deckConstruction?.let {
            return DeckConstruction(
                it.deckConstruction.timerId,
                toDeckSeats(it.deckConstruction.seats, gameState)
            )
        }

        return null
    }

    fun toDraft(gameState: GameState): Draft? {
        // The playoff draft is checked first, so when both a playoff draft and a regular draft are
        // present only the playoff one is mapped.
        gameState.playoffDraft?.let {
            return toDraftData(it.draftPod.pods, it.draftPod.timerId, gameStateV2 = gameState)
        }
        gameState.draft?.let {
            return toDraftData(it.draftPod.pods, it.draftPod.timerId, gameStateV2 = gameState)
        }

        return null
    }


     /**
      * A null format becomes a placeholder with empty id and name and both include flags false, so
      * this never returns null.
      */
     fun toEventFormat(eventFormat: app.draft2.EventFormat?): EventFormat {
        eventFormat?.let {
            return EventFormat(
                it.id, it.name, it.includesDraft, it.includesDeckbuilding
            )
        }
        // Pass an empty event format
        return EventFormat("", "", false, false)
    }

    /**
     * Builds one entry per id, in the order of teamIdList; a team with no matching result gets a
     * null result, and an id absent from the game state gets the empty placeholder team from
     * toTeam.
     */
    fun toTeamPairings(
        teamIdList: List<String>,
        results: List<MatchesV2.Result2>?,
        gameStateV2: GameState
    ): List<TeamAndResult> {
        val teamResultList = mutableListOf<TeamAndResult>()

        teamIdList.forEach { teamId ->
            teamResultList.add(TeamAndResult(
                team = toTeam(teamId, gameStateV2),
                result = findTeamResult(teamId, results)
            ))
        }

        return teamResultList
    }

    fun findTeamResult(
        teamId: String,
        results: List<MatchesV2.Result2>?
    ): MatchResult? {
        // Returns the first result whose team id matches; a null results list or no match gives
        // null.
        results?.forEach {
            if (it.teamResultV2.teamId == teamId) {
                return MatchResult(
                    submitter = it.teamResultV2.submitter,
                    isBye = it.teamResultV2.isBye,
                    wins = it.teamResultV2.wins,
                    losses = it.teamResultV2.losses,
                    draws = it.teamResultV2.draws
                )
            }
        }
        return null
    }

    private fun toDraftData(
        pods: List<app.draft2.DraftPod.Pod>,
        timerId: String?,
        gameStateV2: GameState
    ): Draft {
        // Each pod keeps its pod number, and its seats are mapped through toPodSeats.
        val draftPodList = mutableListOf<DraftPod>()

        pods.forEach { pod ->
            draftPodList.add(DraftPod(pod.podV2.podNumber, toPodSeats(pod.podV2.seats, gameStateV2)))
        }

        return Draft(
            pods = draftPodList,
            timerId = timerId
        )
    }

    /**
     * Same mapping as toPodSeats but for the deck-construction seat type; each seat costs one scan
     * of all teams in toTeam.
     */
    private fun toDeckSeats(
        seats: List<app.draft2.DeckConstruction.Seat>,
        gameState: GameState
    ): List<PodEntry> {
        val podEntries = mutableListOf<PodEntry>()

        seats.forEach { seat ->
            podEntries.add(
                PodEntry(
                    seatNumber = seat.seatV2.seatNumber,
                    team = toTeam(seat.seatV2.teamId, gameState)
                )
            )
        }

        return podEntries
    }

    private fun toPodSeats(
        seats: List<PodV2.Seat>,
        gameStateV2: GameState
    ): List<PodEntry> {
        val podSeats = mutableListOf<PodEntry>()

        seats.forEach { seat ->
            podSeats.add(
                PodEntry(
                    seatNumber = seat.seatV2.seatNumber,
                    team = toTeam(seat.seatV2.teamId, gameStateV2)
                )
            )
        }

        return podSeats
    }

    /**
     * Linear scan of gameState.teams for the first matching id. If teams is null or nothing
     * matches, returns a Team with empty id, empty name and no players, so a seat or pairing that
     * refers to an unknown team still gets a non-null Team; for example teamId "t9" against teams
     * "t1" and "t2" yields that empty team.
     */
    fun toTeam(
        teamId: String,
        gameStateV2: GameState
    ): Team {
        gameStateV2.teams?.forEach { team ->
            if (team.teamV2.teamId == teamId) {
                return Team(
                    teamId = team.teamV2.teamId,
                    teamName = team.teamV2.teamName,
                    players = toPlayerData(team.teamV2.players)
                )
            }
        }

        // Pass an empty team back
        return Team(
            teamId = "",
            teamName = "",
            players = mutableListOf()
        )
    }

    /**
     * Copies the persona id and names of each player, keeping their order; an empty list gives an
     * empty list.
     */
    fun toPlayerData(players: List<app.draft2.Team.Player>): List<PlayerData> {
        val playerData = mutableListOf<PlayerData>()

        players.forEach { player ->
            playerData.add(PlayerData(
                personaId = player.user.personaId,
                displayName = player.user.displayName,
                firstName = player.user.firstName,
                lastName = player.user.lastName
            ))
        }

        return playerData
    }

    /**
     * Null when there is no deck-construction section or the team has no seat in it.
     */
    fun findDeckSeatNumber(gameState: GameState, teamId: String?): Int? {
        gameState.deckConstruction?.let {
            return findSeatNumber(it.deckConstruction, teamId)
        }

        return null
    }

    fun findDraftPodSeat(gameState: GameState, teamId: String?): TableAndSeat? {
        // Same precedence as toDraft: a playoff draft hides the regular draft, so the result is
        // null if the team is seated only in the regular one.
        gameState.playoffDraft?.let {
            return findPodSeat(it.draftPod, teamId)
        }
        gameState.draft?.let {
            return findPodSeat(it.draftPod, teamId)
        }

        return null
    }

    /**
     * Returns the id of the first team, in list order, whose players include the persona; null if
     * teams is null or the persona is on no team.
     */
    fun findTeamIdByPersona(gameState: GameState, personaId: String): String? {
        gameState.teams?.forEach { team ->
            team.teamV2.players.forEach { player ->
                if (player.user.personaId == personaId) {
                    return team.teamV2.teamId
                }
            }
        }

        return null
    }

    private fun findSeatNumber(deckConstruction: app.draft2.DeckConstruction, teamId: String?): Int? {
        // A null teamId returns null without scanning the seats.
        if (teamId != null) {
            deckConstruction.seats.forEach { seat ->
                if (seat.seatV2.teamId == teamId) {
                    return seat.seatV2.seatNumber
                }
            }
        }

        return null
    }

    /**
     * Searches every pod in order and returns the first seat held by the team, using the pod
     * number as the table number.
     */
    private fun findPodSeat(draftPod: app.draft2.DraftPod, teamId: String?): TableAndSeat? {
        if (teamId != null) {
            draftPod.pods.forEach { pod ->
                pod.podV2.seats.forEach { seat ->
                    if (seat.seatV2.teamId == teamId) {
                        return TableAndSeat(pod.podV2.podNumber, seat.seatV2.seatNumber)
                    }
                }
            }
        }

        return null
    }

}
