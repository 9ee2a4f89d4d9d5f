/*
 * Pairs a format name with its legality string, both parsed from JSON; the field: target puts the
 * annotations on the backing fields that Gson reads by reflection.
 */
package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class FormatLegality(
    @field:SerializedName("formatName")
    @field:Expose
    var formatName: String? = null,
    @field:SerializedName("legality")
    @field:Expose
    var legality: String? = null
)
