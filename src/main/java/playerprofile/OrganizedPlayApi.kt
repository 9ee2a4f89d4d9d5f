/*
 * Retrofit interface for the organized-play REST endpoints; the HTTP calls come from the proxy
 * that Retrofit creates. Each method returns an unstarted Call that the caller must execute or
 * enqueue. Because every path begins with a slash, Retrofit resolves it from the host of the base
 * URL and drops any path the base URL has.
 */
package playerprofile

import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.EventList
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.MatchHistory
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.MatchHistoryItem
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.SaveEventObject
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.SaveEventResponse
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.SaveStoreObject
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.SaveStoreResponse
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.StoreList
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.Summary

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface OrganizedPlayApi {
    @GET("/prod/v/1/stores/list")
    fun listStores(
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int
    ): Call<StoreList>

    @GET("/prod/v/1/events/list")
    fun listEvents(
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int
    ): Call<EventList>

    /**
     * Pages with itemsPerPage rather than pageSize, unlike the two list endpoints.
     */
    @GET("/prod/v/1/mtg/organized-play/history")
    fun getMatchHistory(
        @Query("itemsPerPage") itemsPerPage: Int,
        @Query("pageIndex") pageIndex: Int
    ): Call<MatchHistory>

    @GET("/prod/v/1/mtg/organized-play/summary")
    fun getSummary(): Call<Summary>

    /**
     * eventId is an Int here but a String in deleteEvent; submit goes as a query flag, and no body
     * is sent.
     */
    @PUT("/prod/v/1/mtg/organized-play/history/events/{eventId}/report")
    fun submitMatchReport(
        @Path("eventId") eventId: Int,
        @Query("submit") submit: Boolean
    ): Call<MatchHistoryItem>

    @POST("/prod/v/1/events/save")
    fun saveEvent(
        @Body body: SaveEventObject
    ): Call<SaveEventResponse>

    @POST("/prod/v/1/stores/save")
    fun saveStore(
        @Body body: SaveStoreObject
    ): Call<SaveStoreResponse>

    /**
     * With the Void? response type, callers get only the status and headers, with no parsed body.
     */
    @DELETE("/prod/v/1/stores/{storeId}")
    fun deleteStore(
        @Path("storeId") storeId: String
    ): Call<Void?>

    @DELETE("/prod/v/1/events/{eventId}")
    fun deleteEvent(
        @Path("eventId") eventId: String
    ): Call<Void?>
}
