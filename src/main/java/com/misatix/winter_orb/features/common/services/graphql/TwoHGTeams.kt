/*
 * Describes a team in an event: its code, lock and registration flags, and its reserved and
 * registered players.
 */
package com.misatix.winter_orb.features.common.services.graphql

import androidx.annotation.Keep

@Keep
data class TwoHGTeams(
    val teamId: String,
    val eventId: String,
    val teamCode: String,
    val isLocked: Boolean,
    val isRegistered: Boolean = false,
    val reservationsList: List<PlayerData>,
    val registeredList: List<PlayerData>
)
