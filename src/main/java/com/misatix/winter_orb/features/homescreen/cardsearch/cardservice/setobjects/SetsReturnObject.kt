package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.setobjects

import Xa.a_2
import Xa.c_2
import androidx.annotation.Keep

/**
 * Outermost object. data is nullable, so check it before reaching items.
 */
@Keep
data class SetsReturnObject(
    @a_2 @c_2("apiVersion") var apiVersion: String? = null,
    @a_2 @c_2("method") var method: String? = null,
    @a_2 @c_2("data") var data: Data? = null
)
