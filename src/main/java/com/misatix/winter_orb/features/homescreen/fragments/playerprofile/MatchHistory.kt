/*
 * Holds one page of match records: counts and indexes describing the page, plus its list of items,
 * any of them possibly null.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class MatchHistory(
    val kind: String?,
    val id: String?,
    val totalItems: Int?,
    val pageIndex: Int?,
    val itemsPerPage: Int?,
    val totalPages: Int?,
    val startIndex: Int?,
    val currentItemCount: Int?,
    val items: List<MatchHistoryItem>?
)
