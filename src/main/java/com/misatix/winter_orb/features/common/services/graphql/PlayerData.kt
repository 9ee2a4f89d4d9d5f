/*
 * Holds a player's identity; any of its four fields may be null.
 */
package com.misatix.winter_orb.features.common.services.graphql

import androidx.annotation.Keep

@Keep
data class PlayerData(
    val personaId: String?,
    val displayName: String?,
    val firstName: String?,
    val lastName: String?
)
