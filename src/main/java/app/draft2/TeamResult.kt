/*
 * Holds one team's reported result for a match: who submitted it, whether it was a bye, and its
 * win, loss and draw counts.
 */
package app.draft2

data class TeamResult(
    val matchId: String,
    val submitter: String,
    val isBye: Boolean,
    val wins: Int,
    val losses: Int,
    val draws: Int,
    val teamId: String,
) {
    override fun toString(): String =
        "TeamResultV2(matchId=$matchId, submitter=$submitter, isBye=$isBye, wins=$wins, losses=$losses, draws=$draws, teamId=$teamId)"
}
