/*
 * Holds one round's results and standing; every field is nullable, so absent values must be
 * handled.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class Rounds(
    val draws: Int?,
    val isBye: Boolean?,
    val losses: Int?,
    val matchPoints: Int?,
    val rank: Int?,
    val roundNumber: Int?,
    val wins: Int?
)
