/*
 * Describes one entry of the "items" list in Data: a set's name, code, card counts and nested
 * ImageUrls, all filled by Gson.
 */
package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.setobjects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * The release date stays a raw string, and the two card counts are kept apart as given.
 */
@Keep
data class SetObject(
    @Expose @SerializedName("kind") var kind: String? = null,
    @Expose @SerializedName("setName") var setName: String? = null,
    @Expose @SerializedName("setCode") var setCode: String? = null,
    @Expose @SerializedName("setReleaseDate") var setReleaseDate: String? = null,
    @Expose @SerializedName("calculatedCardsCount") var calculatedCardsCount: Int? = null,
    @Expose @SerializedName("totalCardCount") var totalCardCount: Int? = null,
    @Expose @SerializedName("imageUrls") var imageUrls: ImageUrls? = null
)
