/*
 * Pairs an image resource id and two titles with the StoreActionType value for one item.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

import playerprofile.StoreActionType

@Keep
data class FavoriteStoreItem(
    val imageRes: Int,
    val title: String,
    val alternateTitle: String,
    val action: StoreActionType
)
