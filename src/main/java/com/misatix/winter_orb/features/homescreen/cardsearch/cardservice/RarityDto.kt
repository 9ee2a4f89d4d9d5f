/*
 * Holds one rarity read from or written to JSON, pairing its name with its code; either may be
 * null.
 */
package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class RarityDto(
    @Expose
    @SerializedName("rarityName")
    val rarityName: String?,
    @Expose
    @SerializedName("rarityCode")
    val rarityCode: String?
)
