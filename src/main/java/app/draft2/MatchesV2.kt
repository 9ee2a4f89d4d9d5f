/*
 * Holds one match as read from a GraphQL response: its id, bye flag, team ids, optional results
 * and optional table number.
 */
package app.draft2

data class MatchesV2(
    val matchId: String,
    val isBye: Boolean?,
    val teamIds: List<String>,
    val results: List<Result2>?,
    val tableNumber: Int?,
) {
    data class Result2(
        val __typename: String,
        val teamResultV2: TeamResult,
    ) {
        // Prints under the GraphQL type name "Result".
        override fun toString(): String = "Result(__typename=$__typename, teamResultV2=$teamResultV2)"
    }
}
