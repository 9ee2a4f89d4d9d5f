/*
 * Keeps process-wide standings and player entries in two slots, primary and secondary. View model
 * instances share them to restore data without a network call. The match checks compare a caller's
 * key and number with the cached values. When nothing is cached the result is always false,
 * because an Int never equals null. getRank and getTier read the round number and the event status
 * for the chosen slot.
 */
package app.leaderboard2

import app.eventjoin.HostFlowObject
import app.eventjoin.JoinFlowObject
import app.eventjoin.StandingsMapper
import app.event.query.EventStatus
import app.navigation.SessionStore

object RankingCache {
    private var primaryRank: StandingsMapper.StandingsObject? = null
    private var secondaryRank: StandingsMapper.StandingsObject? = null

    private var primaryEntry: RankEntry? = null
    private var secondaryEntry: RankEntry? = null

    fun getSecondaryEntry() = secondaryEntry

    fun getPrimaryEntry() = primaryEntry

    fun getSecondaryRank() = secondaryRank

    fun getPrimaryRank() = primaryRank

    fun isRankMatch(
        playerName: String?,
        personaId: Int,
        isFromSecondary: Boolean,
    ): Boolean = if (isFromSecondary) {
        playerName == secondaryEntry?.name && personaId == secondaryEntry?.rank
    } else {
        playerName == primaryEntry?.name && personaId == primaryEntry?.rank
    }

    fun rankValue(
        playerName: String?,
        personaId: Int,
        isFromSecondary: Boolean,
    ): Boolean = if (isFromSecondary) {
        // Compares the key with the standings' eventId and the number with its current round.
        playerName == secondaryRank?.eventInfo?.eventId &&
            personaId == secondaryRank?.eventInfo?.currentRoundNumber
    } else {
        playerName == primaryRank?.eventInfo?.eventId &&
            personaId == primaryRank?.eventInfo?.currentRoundNumber
    }

    fun setSecondaryEntry(entry: RankEntry?) {
        secondaryEntry = entry
    }

    fun setPrimaryEntry(entry: RankEntry?) {
        primaryEntry = entry
    }

    fun setSecondaryRank(rank: StandingsMapper.StandingsObject?) {
        secondaryRank = rank
    }

    fun setPrimaryRank(rank: StandingsMapper.StandingsObject?) {
        primaryRank = rank
    }

    fun getRank(isFromSecondary: Boolean): Int {
        return if (isFromSecondary) {
            // Returns -1 when that slot has no standings.
            secondaryRank?.eventInfo?.currentRoundNumber ?: -1
        } else {
            primaryRank?.eventInfo?.currentRoundNumber ?: -1
        }
    }

    fun getTier(isFromSecondary: Boolean): EventStatus {
        // Reads the status from the join flow for the secondary slot and from the host flow
        // otherwise. Each flow value is cast to its expected type.
        val statusStr = if (isFromSecondary) {
            (SessionStore.joinFlow.value as JoinFlowObject?)?.joinEventObject?.eventStatus
        } else {
            (SessionStore.hostFlow.value as HostFlowObject?)?.eventObject?.eventStatus
        }
        // A missing status maps to UNKNOWN__.
        return statusStr?.let { EventStatus.fromRawValue(it) } ?: EventStatus.UNKNOWN__
    }
}
