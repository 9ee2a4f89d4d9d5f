/*
 * Pairs a team with an optional match result, with equality over both and a null result hashing as
 * 0.
 */
package app.eventjoin

class TeamAndResult(
    val team: Team,
    val result: MatchResult?
) {
    /**
     * Only component1 is defined, so destructuring can take just the team.
     */
    operator fun component1(): Team = team

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamAndResult) return false

        if (team != other.team) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = team.hashCode()
        result1 = 31 * result1 + (result?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "TeamAndResult(team=$team, result=$result)"
    }
}
