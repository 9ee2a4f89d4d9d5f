/*
 * Carries one event's display data: date parts, entry fee, tags, description, expansion state and
 * owning organization.
 */
package com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail

import androidx.annotation.Keep
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.EntryFee

/**
 * The id, entryFee and organizationId fields have no default, and entryFee, capacityPrice,
 * eventTagsString and isExpanded can change after construction.
 */
@Keep
data class EventDetails(
    val id: String,
    val title: String? = null,
    val month: String? = null,
    val day: String? = null,
    val startTime: String? = null,
    var entryFee: EntryFee,
    var capacityPrice: String? = null,
    val eventTags: List<String> = emptyList(),
    var eventTagsString: String? = null,
    val eventDescription: String? = null,
    val startTimeLong: Long = 0L,
    var isExpanded: Boolean = false,
    var organizationId: String
)
