package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.setobjects

import Xa.a_2
import Xa.c_2
import androidx.annotation.Keep

@Keep
data class Data(
    @a_2 @c_2("kind") var kind: String? = null,
    @a_2 @c_2("totalItems") var totalItems: Int? = null,
    @a_2 @c_2("pageIndex") var pageIndex: Int? = null,
    @a_2 @c_2("itemsPerPage") var itemsPerPage: Int? = null,
    @a_2 @c_2("totalPages") var totalPages: Int? = null,
    @a_2 @c_2("startIndex") var startIndex: Int? = null,
    @a_2 @c_2("currentItemCount") var currentItemCount: Int? = null,
    @a_2 @c_2("items") var items: List<SetObject>? = null
)
