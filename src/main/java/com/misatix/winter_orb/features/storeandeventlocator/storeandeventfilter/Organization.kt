/*
 * Holds a location's id, name and address, plus optional coordinates, phone, premium flag and
 * website.
 */
package com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter

import androidx.annotation.Keep

@Keep
data class Organization(
    val id: String,
    val name: String,
    val latitude: Double?,
    val longitude: Double?,
    val phoneNumber: String?,
    val isPremium: Boolean?,
    val postalAddress: String,
    val website: String?,
)
