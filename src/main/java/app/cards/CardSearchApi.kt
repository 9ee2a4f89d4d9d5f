/*
 * Declares the Retrofit endpoints for card search. One POST sends a SearchParameter body and
 * returns search results, and the GET endpoints fetch lookup lists: supertypes, artists, types,
 * subtypes and sets. Each method returns a Retrofit Call, so the caller decides whether to run it
 * synchronously or enqueue it.
 */
package app.cards

import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.SearchParameter
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.SearchReturnObject
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.setobjects.SetsReturnObject
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.types.CardTypeReturnObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CardSearchApi {

    @POST("/Cards/search")
    fun search(@Body searchParameter: SearchParameter): Call<SearchReturnObject>

    @GET("/Cards/supertypes")
    fun getSupertypes(): Call<CardTypeReturnObject>

    @GET("/Cards/artists")
    fun getArtists(): Call<CardTypeReturnObject>

    @GET("/Cards/types")
    fun getTypes(): Call<CardTypeReturnObject>

    /**
     * Kotlin callers may omit every argument. The defaults ask for page 1 with up to 1000 sets,
     * sorted by set name in ascending order.
     */
    @GET("/Sets")
    fun getSets(
        @Query("itemsPerPage") itemsPerPage: String = "1000",
        @Query("pageIndex") pageIndex: String = "1",
        @Query("sortBy") sortBy: String = "SetName",
        @Query("sortOrder") sortOrder: String = "Ascending",
    ): Call<SetsReturnObject>

    @GET("/Cards/subtypes")
    fun getSubtypes(): Call<CardTypeReturnObject>
}
