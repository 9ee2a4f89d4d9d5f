/*
 * Host view of a game state: it passes the shared fields to GameStateBase and adds only the latest
 * round and the dropped teams. HostFlowMapper fills it, defaulting minRounds to 0 and gamesToWin
 * to 2.
 */
package app.eventjoin

data class HostGameStateV2Object(
    override val minRounds: Int,
    override val draft: Draft?,
    override val tableAndSeatNumberDraft: TableAndSeat?,
    override val deckConstruction: DeckConstruction?,
    override val seatNumberDeckConstruction: Int?,
    override val currentRoundNumber: Int,
    val round: HostRoundData?,
    override val gamesToWin: Int,
    val droppedPlayers: List<Team>,
    override val playoffRounds: Int?,
    override val teamId: String?
) : GameStateBase(
    minRounds = minRounds,
    draft = draft,
    tableAndSeatNumberDraft = tableAndSeatNumberDraft,
    deckConstruction = deckConstruction,
    seatNumberDeckConstruction = seatNumberDeckConstruction,
    currentRoundNumber = currentRoundNumber,
    gamesToWin = gamesToWin,
    playoffRounds = playoffRounds,
    teamId = teamId
)
