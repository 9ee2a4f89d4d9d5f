/*
 * Gson target for the "data" object of a sets response, holding the list of sets under "items"
 * beside the paging counts.
 */
package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.setobjects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Counts are stored as sent: nothing checks that currentItemCount matches the size of items, and
 * any missing key stays null.
 */
@Keep
data class Data(
    @Expose @SerializedName("kind") var kind: String? = null,
    @Expose @SerializedName("totalItems") var totalItems: Int? = null,
    @Expose @SerializedName("pageIndex") var pageIndex: Int? = null,
    @Expose @SerializedName("itemsPerPage") var itemsPerPage: Int? = null,
    @Expose @SerializedName("totalPages") var totalPages: Int? = null,
    @Expose @SerializedName("startIndex") var startIndex: Int? = null,
    @Expose @SerializedName("currentItemCount") var currentItemCount: Int? = null,
    @Expose @SerializedName("items") var items: List<SetObject>? = null
)
