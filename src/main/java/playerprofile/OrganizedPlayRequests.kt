/*
 * Wraps each organized-play endpoint in a fire-and-forget helper that builds a fresh Retrofit API
 * and enqueues the call, so the response or failure arrives later on the given Callback. No state
 * is kept between calls except the page size. Context and authModel are needed on every call
 * because they go into the interceptors. Paged methods take only the page index and always ask for
 * pageSize items.
 */
package playerprofile

import android.content.Context

import app.auth.AuthModel
import app.config.AppDispatchers

import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.EventList
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.MatchHistory
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.MatchHistoryItem
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.SaveEventObject
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.SaveEventResponse
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.SaveStoreObject
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.SaveStoreResponse
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.StoreList
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.Summary

import retrofit2.Callback
import retrofit2.Retrofit

import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import httpclient.ClientConfigurer

import app.network2.NetworkConnectivityInterceptor

object OrganizedPlayRequests {

    /**
     * Sent as pageSize to listStores and listEvents and as itemsPerPage to getMatchHistory, so
     * every page asks for 100 items.
     */
    private const val pageSize = 100

    fun deleteEvent(
        context: Context,
        authModel: AuthModel,
        eventId: String,
        returnObject: Callback<Void?>
    ) {
        // enqueue returns at once; Retrofit runs the request in the background and then calls
        // returnObject, on the main thread on Android.
        buildApi(context, authModel).deleteEvent(eventId).enqueue(returnObject)
    }

    fun deleteStore(
        context: Context,
        authModel: AuthModel,
        storeId: String,
        returnObject: Callback<Void?>
    ) {
        buildApi(context, authModel).deleteStore(storeId).enqueue(returnObject)
    }

    fun submitMatchReport(
        context: Context,
        authModel: AuthModel,
        eventId: Int,
        submit: Boolean,
        returnObject: Callback<MatchHistoryItem>
    ) {
        buildApi(context, authModel).submitMatchReport(eventId, submit).enqueue(returnObject)
    }

    fun listEvents(
        context: Context,
        authModel: AuthModel,
        pageIndex: Int,
        returnObject: Callback<EventList>
    ) {
        buildApi(context, authModel).listEvents(pageSize, pageIndex).enqueue(returnObject)
    }

    fun getMatchHistory(
        context: Context,
        authModel: AuthModel,
        pageIndex: Int,
        returnObject: Callback<MatchHistory>
    ) {
        buildApi(context, authModel).getMatchHistory(pageSize, pageIndex).enqueue(returnObject)
    }

    fun listStores(
        context: Context,
        authModel: AuthModel,
        pageIndex: Int,
        returnObject: Callback<StoreList>
    ) {
        buildApi(context, authModel).listStores(pageSize, pageIndex).enqueue(returnObject)
    }

    fun getSummary(
        context: Context,
        authModel: AuthModel,
        returnObject: Callback<Summary>
    ) {
        buildApi(context, authModel).getSummary().enqueue(returnObject)
    }

    fun saveEvent(
        context: Context,
        authModel: AuthModel,
        body: SaveEventObject,
        returnObject: Callback<SaveEventResponse>
    ) {
        buildApi(context, authModel).saveEvent(body).enqueue(returnObject)
    }

    fun saveStore(
        context: Context,
        authModel: AuthModel,
        body: SaveStoreObject,
        returnObject: Callback<SaveStoreResponse>
    ) {
        buildApi(context, authModel).saveStore(body).enqueue(returnObject)
    }

    /**
     * A new OkHttpClient and Retrofit instance are built on every call, so no connection pool or
     * dispatcher is shared between requests.
     */
    private fun buildApi(context: Context, authModel: AuthModel): OrganizedPlayApi {
        // Created with the default level, which logs nothing unless a level is set.
        val interceptor = HttpLoggingInterceptor()

        // Interceptors run in the order added: logging, then the connectivity check, then
        // AuthInterceptor, so the logger sees the request before the auth headers are attached.
        val client = ClientConfigurer()
            .configure(OkHttpClient.Builder())
            .addInterceptor(interceptor)
            .addInterceptor(
                NetworkConnectivityInterceptor(context)
            )
            .addInterceptor(AuthInterceptor(authModel))
            .build()


        // Retrofit needs this base URL to end in a slash, or build throws; Gson converts request
        // bodies and responses.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(AppDispatchers.organizedPlayBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(OrganizedPlayApi::class.java)
    }
}
