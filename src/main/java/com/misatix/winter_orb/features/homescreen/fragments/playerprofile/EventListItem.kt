/*
 * Describes one event with location, start time, pricing, tags and nested store data; every field
 * is nullable.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class or its fields.
 */
@Keep
data class EventListItem(
    val kind: String?,
    val id: String?,
    val organizationId: String?,
    val accountId: String?,
    val eventId: String?,
    val name: String?,
    val latitude: Double?,
    val longitude: Double?,
    val street: String?,
    val startDateTime: String?,
    val shortCode: String?,
    val formatId: String?,
    val formatName: String?,
    val venueId: Int?,
    val status: String?,
    val cost: Double?,
    val capacity: Int?,
    val description: String?,
    val currency: String?,
    val tags: List<String>?,
    val store: StoreObject?,
    val options: StoreOptions?,
)
