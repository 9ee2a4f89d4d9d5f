/*
 * Holds one nullable notification flag: true, false or null.
 */
package com.misatix.winter_orb.features.homescreen.fragments.playerprofile

import androidx.annotation.Keep

@Keep
data class StoreOptions(val enableNotifications: Boolean?)
