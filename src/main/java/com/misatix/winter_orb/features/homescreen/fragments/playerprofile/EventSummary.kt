/*
 * Carries one event's summary with every field nullable, including its store as a nested
 * StoreSummary.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class EventSummary(
    val attendeeCount: Int?,
    val eventId: Int?,
    val format: String?,
    val isSelfHosted: Boolean?,
    val name: String?,
    val shortCode: String?,
    val startDate: String?,
    val store: StoreSummary?,
)
