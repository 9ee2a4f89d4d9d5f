/*
 * Describes one event from an advanced event search, with its organization, entry fee, timing,
 * status, capacity, tags and location.
 */
package com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter

import androidx.annotation.Keep
import app.event.query.EventStatus
import app.graphql.operations.AdvancedEventSearchQuery

/**
 * The four times are typed Any? and left uninterpreted here; format, capacity, player count,
 * description, coordinates and address may each be null.
 */
@Keep
data class Event (
    val id: String,
    val organization: Organization,
    val title: String,
    val eventFormat: AdvancedEventSearchQuery.EventFormat?,
    val entryFee: EntryFee,
    val scheduledStartTime: Any?,
    val actualStartTime: Any?,
    val estimatedEndTime: Any?,
    val actualEndTime: Any?,
    val status: EventStatus,
    val capacity: Int?,
    val numberOfPlayers: Int?,
    val tags: List<String>,
    val description: String?,
    val latitude: Double?,
    val longitude: Double?,
    val address: String?
)
