/*
 * Holds a kind, match, win, loss, draw and event totals and a most-played format, each nullable.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class Summary(
    val kind: String?,
    val totalMatches: Int?,
    val totalWins: Int?,
    val totalLosses: Int?,
    val totalDraws: Int?,
    val totalEvents: Int?,
    val mostPlayedFormat: String?
)
