/*
 * Abstract base that stores a round's id, number and final flag privately.
 */
package app.eventjoin

abstract class Round(
    private val roundId: String,
    private val roundNumber: Int,
    private val isFinalRound: Boolean,
)
