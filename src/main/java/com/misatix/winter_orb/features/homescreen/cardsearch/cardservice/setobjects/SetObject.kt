package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.setobjects

import Xa.a_2
import Xa.c_2
import androidx.annotation.Keep

/**
 * setReleaseDate stays a plain String and is never parsed here. The two card counts are separate
 * nullable values.
 */
@Keep
data class SetObject(
    @a_2 @c_2("kind") var kind: String? = null,
    @a_2 @c_2("setName") var setName: String? = null,
    @a_2 @c_2("setCode") var setCode: String? = null,
    @a_2 @c_2("setReleaseDate") var setReleaseDate: String? = null,
    @a_2 @c_2("calculatedCardsCount") var calculatedCardsCount: Int? = null,
    @a_2 @c_2("totalCardCount") var totalCardCount: Int? = null,
    @a_2 @c_2("imageUrls") var imageUrls: ImageUrls? = null
)
