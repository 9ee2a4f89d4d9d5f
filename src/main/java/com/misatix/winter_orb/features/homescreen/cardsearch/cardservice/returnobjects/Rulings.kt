/*
 * Carries one ruling's statement and date, both left as nullable strings exactly as Gson reads
 * them.
 */
package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class Rulings (
    @Expose
    @SerializedName("rulingStatement")
val rulingStatement: String?,
    @Expose
    @SerializedName("rulingDate")
val rulingDate: String?
)
