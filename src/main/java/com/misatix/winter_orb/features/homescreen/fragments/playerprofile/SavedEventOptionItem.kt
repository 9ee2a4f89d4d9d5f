/*
 * Pairs an image resource and a title with an EventMenuAction for one option entry.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep
import playerprofile.EventMenuAction

@Keep
data class SavedEventOptionItem(
    val imageRes: Int,
    val title: String,
    val action: EventMenuAction
)
