package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.setobjects

import Xa.a_2
import Xa.c_2
import androidx.annotation.Keep

/**
 * All four image sizes are nullable. The property _default is tied to the "default" key string.
 */
@Keep
data class ImageUrls(
    @a_2 @c_2("default") var _default: String? = null,
    @a_2 @c_2("large") var large: String? = null,
    @a_2 @c_2("medium") var medium: String? = null,
    @a_2 @c_2("small") var small: String? = null
)
