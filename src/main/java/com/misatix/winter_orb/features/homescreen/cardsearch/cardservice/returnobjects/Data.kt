/*
 * Models a paged JSON result as Gson reads it: the totals, page position and item counts, plus the
 * list of Item entries on that page.
 */
package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each count is a nullable Int rather than an Int, so an absent key reads as null instead of zero,
 * and callers must check for null before doing arithmetic with it.
 */
@Keep
data class Data(
    @field:SerializedName("kind")
    @field:Expose
    var kind: String? = null,
    @field:SerializedName("totalItems")
    @field:Expose
    var totalItems: Int? = null,
    @field:SerializedName("pageIndex")
    @field:Expose
    var pageIndex: Int? = null,
    @field:SerializedName("itemsPerPage")
    @field:Expose
    var itemsPerPage: Int? = null,
    @field:SerializedName("totalPages")
    @field:Expose
    var totalPages: Int? = null,
    @field:SerializedName("startIndex")
    @field:Expose
    var startIndex: Int? = null,
    @field:SerializedName("currentItemCount")
    @field:Expose
    var currentItemCount: Int? = null,
    @field:SerializedName("items")
    @field:Expose
    var items: List<Item>? = null
)
