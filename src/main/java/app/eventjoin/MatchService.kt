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
import app.httpclient.ClientConfigurer
import app.network2.NetworkConnectivityInterceptor
import app.network2.RetryInterceptor
import app.storelocator.MapState
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class MatchService(private val authModel: AuthModel) {

    // Search radii in meters
    private val radiiMetric = intArrayOf(1500 * 10, 5000 * 10, 10000 * 10, 20000 * 10)
    private val radiiImperial = intArrayOf(16_094, 40_234, 80_468, 160_934)

    /**
     * Measurement system 1 selects the metric radii (15 000, 50 000, 100 000, 200 000 m). Any
     * other value selects the imperial table. index must be 0..3 for either array.
     */
    private fun pickRadius(index: Int): Int = when (MapState.measurementSystem) {
        1 -> radiiMetric[index]
        else -> radiiImperial[index]
    }

    /**
     * Map modes 1 to 3 pick that index. Every other mode, including unknown ones, falls back to
     * index 0, the smallest radius. Example: mode 2 with metric gives 100 000 m.
     */
    private fun selectedRadius(): Int = when (MapState.mapMode) {
        1 -> pickRadius(1)
        2 -> pickRadius(2)
        3 -> pickRadius(3)
        else -> pickRadius(0)
    }

    /**
     * Sorts by distance only when filterCount is exactly 1. Every other count, including 0, sorts
     * by date.
     */
    private fun getSortBy(): EventSearchSortField = when (MapState.filterCount) {
        1 -> EventSearchSortField.distance
        else -> EventSearchSortField.date
    }

    /**
     * With useErrorHandler false, the HTTP status interceptor is left out. The auth interceptor is
     * added last in either case, so it runs after all the others.
     */
    private fun buildApi(
        context: Context,
        authModel: AuthModel,
        useErrorHandler: Boolean
    ): z3.b_2 {
        val logger = HttpLoggingInterceptor()
        val httpClient = ClientConfigurer().configure(OkHttpClient.Builder())
        httpClient.addInterceptor(RetryInterceptor(3, 100L))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(logger)
            .addInterceptor(NetworkConnectivityInterceptor(context))
        if (useErrorHandler) httpClient.addInterceptor(app.network2.HttpStatusInterceptor(app.network2.ErrorHandler()))
        httpClient.addInterceptor(AuthInterceptor(authModel))
        return K3.b_2.a(
            z3.b_2.a_2().k(AppDispatchers.network),
            httpClient.build()
        ).a()
    }

    // --- Search: Events near a location ---
    fun searchMatches(
        context: Context,
        latitude: Double?,
        longitude: Double?,
        startDateTime: String?,
        endDateTime: String?,
        listOfGameFormatId: MutableList<String>?,
        singleObserver: kd.m_2<A3.g_2<Data2>>
    ) {
        val apiClient = buildApi(context, authModel, useErrorHandler = true)

        // The first format tag is combined with AND, the others with OR
        val tagInputs: MutableList<TagInput> = mutableListOf()
        // Example: ["a", "b", "c"] becomes a AND, b OR, c OR.
        listOfGameFormatId?.forEachIndexed { index, item ->
            val modifier = if (index == 0) BooleanModifier.AND else BooleanModifier.OR
            tagInputs.add(TagInput(item, modifier))
        }

        // A null or empty format list sends null tags, not an empty list.
        val tags = if (tagInputs.isNotEmpty()) tagInputs else null

        // Build input object for the query
        val input = AdvancedEventSearchQuery(
            lat = A3.y_2.a(latitude),
            lng = A3.y_2.a(longitude),
            maxMeters = A3.y_2.a(selectedRadius()),
            tags = A3.y_2.a(tags),
            sort = A3.y_2.a(getSortBy()),
            startDate = A3.y_2.a(startDateTime),
            endDate = A3.y_2.a(endDateTime),
            pageSize = A3.y_2.a(100),
        )

        val call = apiClient.K(app.graphql.operations.AdvancedEventSearchQuery(input))
        O3.b_2.d(call).b(singleObserver)
    }

    // --- Fetch: Stores by organization id ---
    fun fetchOrganizationMatches(
        context: Context,
        organizationGuid: String,
        singleObserver: kd.m_2<A3.g_2<Data>>
    ) {
        val apiClient = buildApi(context, authModel, useErrorHandler = true)

        // The query takes a list of ids, so the one organization id is sent as a single-element
        // list.
        val eventIdList = ArrayList<String>().apply { add(organizationGuid) }
        val storesByIdsQuery =
            StoresByIdsQuery(eventIdList)

        val eventStandingsCall = apiClient.K(storesByIdsQuery)
        O3.b_2.d(eventStandingsCall).b(singleObserver)
    }

    // --- Fetch: Events by organization ---
    fun fetchOrganizationEvents(
        context: Context,
        organizationGuid: String,
        singleObserver: kd.m_2<A3.g_2<Data2>>
    ) {
        val apiClient = buildApi(context, authModel, useErrorHandler = true)

        // Only orgs and pageSize carry values here. Location, radius, tags, sort and dates are all
        // passed as null.
        val orgGuidList = ArrayList<String>().apply { add(organizationGuid) }

        // Build input object for the query
        val input = AdvancedEventSearchQuery(
            lat = A3.y_2.a(null as Double?),
            lng = A3.y_2.a(null as Double?),
            maxMeters = A3.y_2.a(null as Int?),
            tags = A3.y_2.a(null as List<TagInput>?),
            sort = A3.y_2.a(null),
            orgs = A3.y_2.a(orgGuidList),
            startDate = A3.y_2.a(null as String?),
            endDate = A3.y_2.a(null as String?),
            pageSize = A3.y_2.a(100),
        )

        val call: z3.a_2<Data2> =
            apiClient.K(app.graphql.operations.AdvancedEventSearchQuery(input))
        O3.b_2.d(call).b(singleObserver)
    }

    // --- Search: Stores near a location ---
    fun searchNearby(
        context: Context,
        latitude: Double,
        longitude: Double,
        singleObserver: kd.m_2<A3.g_2<Data3>>
    ) {
        // Unlike searchMatches, coordinates are required here. The radius goes in as a plain Int,
        // and only pageSize is wrapped.
        val apiClient = buildApi(context, authModel, useErrorHandler = true)

        // Build input object for the query
        val input: StoreByLocationQuery = StoreByLocationQuery(
            StoreByLocationInput(
                latitude = latitude,
                longitude = longitude,
                maxMeters = selectedRadius(),
                pageSize = A3.y_2.a(100)
            )
        )

        val storeByPostalCodeCaLl: z3.a_2<Data3> =
            apiClient.K(input)
        O3.b_2.d(storeByPostalCodeCaLl).b(singleObserver)
    }

}
