/*
 * Describes one card entry that Gson parses from JSON: its number, type, names, language and set
 * codes, and a nested ImageUrls object read from its own JSON object.
 */
package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin emits a no-argument constructor that Gson can call,
 * and any key missing from the JSON leaves its property null.
 */
@Keep
data class CompositeCard(
    @field:SerializedName("cardNumber")
    @field:Expose
    var cardNumber: String? = null,
    @field:SerializedName("compositeType")
    @field:Expose
    var compositeType: String? = null,
    @field:SerializedName("instanceName")
    @field:Expose
    var instanceName: String? = null,
    @field:SerializedName("languageCode")
    @field:Expose
    var languageCode: String? = null,
    @field:SerializedName("oracleName")
    @field:Expose
    var oracleName: String? = null,
    @field:SerializedName("resourceId")
    @field:Expose
    var resourceId: String? = null,
    @field:SerializedName("setCode")
    @field:Expose
    var setCode: String? = null,
    @field:SerializedName("imageUrls")
    @field:Expose
    var imageUrls: ImageUrls? = null
)
