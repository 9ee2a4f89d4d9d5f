/*
 * Runs GraphQL searches for events and stores through Apollo and hands each result to a
 * caller-supplied RxJava SingleObserver. Every public method builds a fresh client with buildApi,
 * assembles the query input and subscribes the observer to the call's Single, so success and
 * failure reach the caller only through that observer. The location searches read MapState at call
 * time: mapMode and measurementSystem choose the radius, and filterCount chooses the event sort
 * order, so MapState must be set before a search starts.
 */
package app.eventjoin

import android.content.Context
import app.auth.AuthInterceptor
import app.auth.AuthModel
import app.config.AppDispatchers
import app.event.query.AdvancedEventSearchQuery
import app.event.query.BooleanModifier
import app.event.query.EventSearchSortField
import app.event.query.StoreByLocationInput
import app.event.query.TagInput
import app.graphql.operations.StoreByLocationQuery
import app.graphql.operations.StoresByIdsQuery
import com.misatix.winter_orb.features.common.errors.ErrorHandlerImpl
import httpclient.ClientConfigurer
import app.network2.NetworkConnectivityInterceptor
import app.network2.RetryInterceptor
import app.storelocator.MapState
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.network.okHttpClient
import com.apollographql.apollo3.rx3.rxSingle
import io.reactivex.rxjava3.core.SingleObserver

class MatchService(private val authModel: AuthModel) {

    // Search radii in meters
    private val radiiMetric = intArrayOf(1500 * 10, 5000 * 10, 10000 * 10, 20000 * 10)
    /**
     * pickRadius indexes both tables from 0 to 3, and either table feeds the same maxMeters input,
     * so the two tables must use the same unit.
     */
    private val radiiImperial = intArrayOf(16_094, 40_234, 80_468, 160_934)

    /**
     * A measurementSystem of 1 selects the metric table, and any other value selects the imperial
     * one. The index must be 0 to 3, or the array access throws.
     */
    private fun pickRadius(index: Int): Int = when (MapState.measurementSystem) {
        1 -> radiiMetric[index]
        else -> radiiImperial[index]
    }

    /**
     * A mapMode of 1, 2 or 3 picks that index, and any other mode picks index 0. Example: mapMode
     * 2 with measurementSystem 1 gives 100000, and with any other system it gives 80468.
     */
    private fun selectedRadius(): Int = when (MapState.mapMode) {
        1 -> pickRadius(1)
        2 -> pickRadius(2)
        3 -> pickRadius(3)
        else -> pickRadius(0)
    }

    /**
     * A filterCount of exactly 1 sorts by distance, and 0, 2 or any other count sorts by date.
     */
    private fun getSortBy(): EventSearchSortField = when (MapState.filterCount) {
        1 -> EventSearchSortField.distance
        else -> EventSearchSortField.date
    }

    /**
     * The authModel parameter shadows the constructor field, and every caller here passes that
     * field. OkHttp runs application interceptors in the order they are added, so the retry
     * interceptor is outermost and the auth interceptor runs last before the network.
     */
    private fun buildApi(
        context: Context,
        authModel: AuthModel,
        useErrorHandler: Boolean
    ): ApolloClient {
        val logger = HttpLoggingInterceptor()
        val httpClient = ClientConfigurer().configure(OkHttpClient.Builder())
        httpClient.addInterceptor(RetryInterceptor(3, 100L))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(logger)
            .addInterceptor(NetworkConnectivityInterceptor(context))
        // HTTP status handling is added only when useErrorHandler is true, and every caller in
        // this class passes true.
        if (useErrorHandler) httpClient.addInterceptor(app.network2.HttpStatusInterceptor(ErrorHandlerImpl(context)))
        httpClient.addInterceptor(AuthInterceptor(authModel))
        return ApolloClient.Builder().serverUrl(AppDispatchers.graphqlUrl).okHttpClient(httpClient.build()).build()
    }

    // --- Search: Events near a location ---
    fun searchMatches(
        context: Context,
        latitude: Double?,
        longitude: Double?,
        startDateTime: String?,
        endDateTime: String?,
        listOfGameFormatId: MutableList<String>?,
        singleObserver: SingleObserver<ApolloResponse<app.graphql.operations.AdvancedEventSearchQuery.Data>>
    ) {
        val apiClient = buildApi(context, authModel, useErrorHandler = true)

        // The first format tag is combined with AND, the others with OR
        val tagInputs: MutableList<TagInput> = mutableListOf()
        // Example: the ids [a, b, c] give a with AND, then b and c with OR.
        listOfGameFormatId?.forEachIndexed { index, item ->
            val modifier = if (index == 0) BooleanModifier.AND else BooleanModifier.OR
            tagInputs.add(TagInput(item, modifier))
        }

        // A null or empty id list sends tags as an explicit null rather than as an empty list.
        val tags = if (tagInputs.isNotEmpty()) tagInputs else null

        // Build input object for the query
        val input = AdvancedEventSearchQuery(
            lat = Optional.present(latitude),
            lng = Optional.present(longitude),
            maxMeters = Optional.present(selectedRadius()),
            tags = Optional.present(tags),
            sort = Optional.present(getSortBy()),
            startDate = Optional.present(startDateTime),
            endDate = Optional.present(endDateTime),
            pageSize = Optional.present(100),
        )

        // Optional.present also wraps nulls, so a missing latitude, longitude or date goes to the
        // server as an explicit null instead of being left out. Each request asks for at most 100
        // results.
        val call = apiClient.query(app.graphql.operations.AdvancedEventSearchQuery(input))
        call.rxSingle().subscribe(singleObserver)
    }

    // --- Fetch: Stores by organization id ---
    fun fetchOrganizationMatches(
        context: Context,
        organizationGuid: String,
        singleObserver: SingleObserver<ApolloResponse<StoresByIdsQuery.Data>>
    ) {
        // The single organizationGuid is wrapped in a one-element list for StoresByIdsQuery, and
        // neither the radius nor MapState plays any part.
        val apiClient = buildApi(context, authModel, useErrorHandler = true)

        val eventIdList = ArrayList<String>().apply { add(organizationGuid) }
        val storesByIdsQuery =
            StoresByIdsQuery(eventIdList)

        val eventStandingsCall = apiClient.query(storesByIdsQuery)
        eventStandingsCall.rxSingle().subscribe(singleObserver)
    }

    // --- Fetch: Events by organization ---
    fun fetchOrganizationEvents(
        context: Context,
        organizationGuid: String,
        singleObserver: SingleObserver<ApolloResponse<app.graphql.operations.AdvancedEventSearchQuery.Data>>
    ) {
        // Unlike searchMatches, this does not read MapState. Location, radius, tags, sort and
        // dates are all sent as explicit nulls, and only the organization list filters the
        // results.
        val apiClient = buildApi(context, authModel, useErrorHandler = true)

        val orgGuidList = ArrayList<String>().apply { add(organizationGuid) }

        // Build input object for the query
        val input = AdvancedEventSearchQuery(
            lat = Optional.present(null as Double?),
            lng = Optional.present(null as Double?),
            maxMeters = Optional.present(null as Int?),
            tags = Optional.present(null as List<TagInput>?),
            sort = Optional.present(null),
            orgs = Optional.present(orgGuidList),
            startDate = Optional.present(null as String?),
            endDate = Optional.present(null as String?),
            pageSize = Optional.present(100),
        )

        val call: ApolloCall<app.graphql.operations.AdvancedEventSearchQuery.Data> =
            apiClient.query(app.graphql.operations.AdvancedEventSearchQuery(input))
        call.rxSingle().subscribe(singleObserver)
    }

    // --- Search: Stores near a location ---
    fun searchNearby(
        context: Context,
        latitude: Double,
        longitude: Double,
        singleObserver: SingleObserver<ApolloResponse<StoreByLocationQuery.Data>>
    ) {
        // Coordinates are required here, but the radius still comes from MapState through
        // selectedRadius, and the page size is fixed at 100.
        val apiClient = buildApi(context, authModel, useErrorHandler = true)

        // Build input object for the query
        val input: StoreByLocationQuery = StoreByLocationQuery(
            StoreByLocationInput(
                latitude = latitude,
                longitude = longitude,
                maxMeters = selectedRadius(),
                pageSize = Optional.present(100)
            )
        )

        val storeByPostalCodeCaLl: ApolloCall<StoreByLocationQuery.Data> =
            apiClient.query(input)
        storeByPostalCodeCaLl.rxSingle().subscribe(singleObserver)
    }

}
