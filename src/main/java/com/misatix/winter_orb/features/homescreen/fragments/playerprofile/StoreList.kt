/*
 * Holds one page of store items with its position, sizes and counts; every field is nullable.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class StoreList(
    val pageIndex: Int?,
    val itemsPerPage: Int?,
    val totalItems: Int?,
    val totalPages: Int?,
    val startIndex: Int?,
    val currentItemCount: Int?,
    val items: List<StoreListItem>?
)
