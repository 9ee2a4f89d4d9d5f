package app.eventjoin

/**
 * The game-state fields that the host and the join views share. The subclasses pass their values
 * through, so code that handles either view reads them here.
 */
abstract class GameStateBase(
    open val minRounds: Int,
    open val draft: Draft?,
    open val tableAndSeatNumberDraft: TableAndSeat?,
    open val deckConstruction: DeckConstruction?,
    open val seatNumberDeckConstruction: Int?,
    open val currentRoundNumber: Int,
    open val gamesToWin: Int,
    open val playoffRounds: Int?,
    open val teamId: String?
)
