/*
 * Holds a registration token in one mutable field, and @Keep stops shrinkers from removing or
 * renaming it.
 */
package com.misatix.winter_orb.features.common.services.SyndicateMessenger

import androidx.annotation.Keep

@Keep
class MessengerDeviceDto(var regToken: String)
