/*
 * Pairs an optional summary with an optional match history; either may be null.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class PlayerProfileEventsData(
    val summary: Summary?,
    val matchHistory: MatchHistory?
)
