/*
 * One submitted match result: submitter, bye flag, and win, loss and draw counts.
 */
package app.eventjoin

data class MatchResult(
    val submitter: String,
    val isBye: Boolean,
    val wins: Int,
    val losses: Int,
    val draws: Int
)
