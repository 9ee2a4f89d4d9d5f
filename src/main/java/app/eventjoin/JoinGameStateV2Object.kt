/*
 * Holds game-state values for one persona, passed unchanged to GameStateBase, plus the current
 * round. JoinFlowMapper.toJoinGameState fills it, defaulting minRounds to 0 and gamesToWin to 2.
 */
package app.eventjoin

data class JoinGameStateV2Object(
    override val minRounds: Int,
    override val draft: Draft?,
    override val tableAndSeatNumberDraft: TableAndSeat?,
    override val deckConstruction: DeckConstruction?,
    override val seatNumberDeckConstruction: Int?,
    override val currentRoundNumber: Int,
    val round: RoundData?,
    override val gamesToWin: Int,
    override val playoffRounds: Int?,
    override val teamId: String?

) : GameStateBase(
    minRounds,
    draft,
    tableAndSeatNumberDraft,
    deckConstruction,
    seatNumberDeckConstruction,
    currentRoundNumber,
    gamesToWin,
    playoffRounds,
    teamId
)
