package app.eventjoin

import app.graphql.operations.GetEventStandingsV2Query.GameStateV2AtRound
import app.graphql.operations.GetEventStandingsV2Query.Standing

class StandingsMapper {


    /**
     * Looks up the team by id among the entries of gameStateV2Object.teams, and the first match
     * wins. A null list or no match yields a placeholder Team with an empty id and name and no
     * players, never null.
     */
    private fun findTeam(teamId: String, gameStateV2Object: GameStateV2AtRound): Team {
        if (gameStateV2Object.teams != null) {
            for (teamData in gameStateV2Object.teams) {
                if (teamData.teamV2.teamId == teamId) {
                    return Team(
                        teamData.teamV2.teamId,
                        teamData.teamV2.teamName,
                        GameStateMapper.toPlayerData(teamData.teamV2.players)
                    )
                }
            }
        }
        return Team("", "", emptyList())
    }
    /**
     * A null input gives null. Otherwise a StandingsObject is always returned. Its list is empty
     * when rounds is null or empty, or when the last entry has no standings.
     */
    fun mapStandings(
        gameStateV2Object: GameStateV2AtRound?
    ): StandingsObject? {
        var standingItemList: StandingsObject?
        if (gameStateV2Object != null) {

            val standingList: ArrayList<StandingItem> = ArrayList()

            val eventData = EventInfo(
                gameStateV2Object.eventId,
                gameStateV2Object.currentRoundNumber,
                gameStateV2Object.minRounds,
                gameStateV2Object.gamesToWin
            )

            // Only the last element of rounds is read, and earlier entries are ignored.
            val standingData: List<Standing>? =
                gameStateV2Object.rounds?.lastOrNull()?.standings

            if (standingData != null) {
                for (standing in standingData) {

                    // Each standing rescans teams for its team, so the cost grows with standings
                    // times teams. standingList keeps the order of the incoming standings.
                    standingList.add(
                        StandingItem(
                            findTeam(standing.teamStandingsV2.teamId, gameStateV2Object),
                            standing.teamStandingsV2.rank,
                            standing.teamStandingsV2.wins,
                            standing.teamStandingsV2.losses,
                            standing.teamStandingsV2.draws,
                            standing.teamStandingsV2.matchPoints,
                            standing.teamStandingsV2.gameWinPercent,
                            standing.teamStandingsV2.opponentGameWinPercent,
                            standing.teamStandingsV2.opponentMatchWinPercent
                        )

                    )
                }
            }
            standingItemList = StandingsObject(eventData, standingList)
        } else {
            standingItemList = null
        }
        return standingItemList
    }

    class EventInfo(
        val eventId: String,
        val currentRoundNumber: Int,
        private val minRounds: Int?,
        private val gamesToWin: Int?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EventInfo) return false

            if (eventId != other.eventId) return false
            if (currentRoundNumber != other.currentRoundNumber) return false
            if (minRounds != other.minRounds) return false
            if (gamesToWin != other.gamesToWin) return false

            return true
        }

        /**
         * A null minRounds or gamesToWin hashes like 0, while equals still tells null and 0 apart.
         */
        override fun hashCode(): Int {
            var result = eventId.hashCode()
            result = 31 * result + currentRoundNumber
            result = 31 * result + (minRounds ?: 0)
            result = 31 * result + (gamesToWin ?: 0)
            return result
        }

        override fun toString(): String {
            return "EventInfo(eventId=$eventId, currentRoundNumber=$currentRoundNumber, minRounds=$minRounds, gamesToWin=$gamesToWin)"
        }

    }

    class StandingsObject(
        val eventInfo: EventInfo,
        val standingList: List<StandingItem>
    ) {

        /**
         * List equality is order-sensitive, so the same standings in a different order are
         * unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StandingsObject) return false

            if (eventInfo != other.eventInfo) return false
            if (standingList != other.standingList) return false

            return true
        }

        override fun hashCode(): Int {
            var result = eventInfo.hashCode()
            result = 31 * result + standingList.hashCode()
            return result
        }

        override fun toString(): String {
            return "StandingsObject(eventInfo=$eventInfo, standingList=$standingList)"
        }
    }
}
