/*
 * Describes one match entry: points, rank, round and win-loss-draw counts, win percentages, report
 * status, timestamps, the linked event and its rounds.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

/**
 * Only the three player-report fields are var and can change after construction, while every field
 * may be null.
 */
@Keep
data class MatchHistoryItem(
    val kind: String?,
    val id: String?,
    val accountId: String?,
    val matchPoints: Int?,
    val rank: Int?,
    val roundsPlayed: Int?,
    val wins: Int?,
    val losses: Int?,
    val draws: Int?,
    val gameWinPercent: Double?,
    val opponentGameWinPercent: Double?,
    val opponentMatchWinPercent: Double?,
    val hasPlayoff: Boolean?,
    var hasPlayerReport: Boolean?,
    var playerReportStatus: String?,
    var playerReportedAt: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val event: EventSummary?,
    val rounds: List<Rounds>?
)
