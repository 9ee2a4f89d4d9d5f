/*
 * Holds one player's editable profile entry, with defaults for every field; @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.misatix.winter_orb.features.minerel.ui.profiles

import androidx.annotation.Keep
import app.minerel.background.ImageType

@Keep
data class PlayerProfile(
    var playerName: String = "Player 1",
    var playerId: Int = 0,
    var playerPathImage: String = "",
    var playerImageType: ImageType = ImageType.NOT_A_RESOURCE,
    var isSelected: Boolean = false,
    var simplifyUI: Boolean = false,
    var isDefaultEntry: Boolean = false,
    var creationId: Long = 0L
)
