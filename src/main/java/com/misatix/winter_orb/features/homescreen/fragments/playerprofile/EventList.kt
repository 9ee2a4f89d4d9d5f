/*
 * Models one page of events: paging counters plus EventListItem entries, every field nullable.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class EventList(
    val pageIndex: Int?,
    val itemsPerPage: Int?,
    val totalItems: Int?,
    val totalPages: Int?,
    val startIndex: Int?,
    val currentItemCount: Int?,
    val items: List<EventListItem>?,
)
