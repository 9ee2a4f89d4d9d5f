package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.types

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Outermost object of the type, subtype, supertype and artist lists. data is nullable, so check it
 * before use.
 */
@Keep
data class CardTypeReturnObject(
    @Expose @SerializedName("apiVersion") var apiVersion: String? = null,
    @Expose @SerializedName("method") var method: String? = null,
    @Expose @SerializedName("data") var data: List<String>? = null
)
