/*
 * Holds one store's data: the raw location-query store, which may be null, alongside separate
 * name, contact, address, coordinate, favorite, premium and distance fields.
 */
package com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail

import androidx.annotation.Keep
import app.graphql.operations.StoreByLocationQuery

/**
 * Unset fields default to null, false or 0.0, except distance, which defaults to an empty string.
 */
@Keep
data class StoreDetails (val store : StoreByLocationQuery.Store?,
                         val storeName : String? = null,
                         val storePhoneNumber : String? = null,
                         val storeAddress : String? = null,
                         val storeWebsite : String? = null,
                         val isFavorite: Boolean = false,
                         val storeLatitude : Double = 0.0,
                         val storeLongitude : Double = 0.0,
                         val isPremium : Boolean = false,
                         val distance : String? = "")
