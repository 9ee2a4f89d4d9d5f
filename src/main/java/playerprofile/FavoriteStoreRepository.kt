/*
 * Singleton that holds the player's favorite stores in two observable forms, a LiveData list and a
 * StateFlow of page state, and keeps them in step. queryStores fetches one page from the server
 * through OrganizedPlayRequests, maps the items to FavoriteStore, sorts them by distance from the
 * MapState position, saves them to SharedPreferences as JSON and then publishes them. saveStore
 * and deleteStore change the local list at once and re-query the current page when the server
 * answers. Notification toggles change the list first and roll back if the server refuses. An
 * AtomicBoolean allows one list query at a time and must be cleared on each exit from its
 * callback.
 */
package playerprofile

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.auth.AuthModel
import app.graphql.operations.StoreByLocationQuery
import storelocator.DistanceCalculator
import app.storelocator.MapState
import com.google.gson.Gson
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.FavoriteStore
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.FavoriteStoreObject
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.SaveStoreObject
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.SaveStoreResponse
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.StoreList
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.StoreOptions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger
import playerprofile.AnalyticsEventLogger.ActionSource
import playerprofile.AnalyticsEventLogger.ScreenLocation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.atomic.AtomicBoolean

object FavoriteStoreRepository {

    /**
     * Starts as null, which means not loaded yet or the last query failed; this differs from an
     * empty list of favorites.
     */
    private val storeList = MutableLiveData<List<FavoriteStore>?>(null)
    /**
     * Page metadata plus the store list as the server last paged it; stateFlow below is a
     * read-only view of the same flow.
     */
    private val pageState = MutableStateFlow(FavoriteStoreObject())
    private val stateFlow: StateFlow<FavoriteStoreObject> = pageState.asStateFlow()
    /**
     * Taken by compareAndSet in queryStores and released at the end of each callback path,
     * including just before the past-the-end retry.
     */
    private val queryInFlight = AtomicBoolean(false)
    /**
     * loading, updating and loaded are not changed by this object's own methods; callers drive
     * them through the getters and setLoaded.
     */
    private val loading = MutableLiveData(false)
    private val updating = MutableLiveData(false)
    private var loaded = false
    /**
     * The preferences file name is the package name followed by this suffix, so each app package
     * gets its own file.
     */
    private const val PREFS_SUFFIX = "_favorite_stores_key"
    /**
     * Key under which the whole list is stored as one JSON array string.
     */
    private const val STORE_LIST_KEY = "favorite_store"
    /**
     * Fetches one page of favorites and replaces the local list with it. Callers such as saveStore
     * and deleteStore pass the current pageIndex.
     */
    fun queryStores(
        auth: AuthModel?,
        context: Context,
        page: Int = 1
    ) {
        // Null and anonymous accounts return here before the flag is taken, so no state changes.
        if (auth == null || auth.accountType == "ANONYMOUS") return

        // A second call made while one is pending returns here, so its page request is dropped
        // rather than queued.
        if (!queryInFlight.compareAndSet(false, true)) {
            Logger.info("queryFavoriteStores already in flight — skipping duplicate call")
            return
        }

        // Sheets stay disabled while the request runs; the failure path and both body branches of
        // onResponse turn them back on.
        EventModalController.setSheetsEnabled(false)

        AnalyticsEventLogger().logStoreCallStart(auth, context)

        // Pages of zero or less are sent as 1; for example, pageIndex 0 after resetPaging requests
        // page 1.
        OrganizedPlayRequests.listStores(context, auth, if (page <= 0) 1 else page, object : Callback<StoreList>
        {
            override fun onFailure(call: Call<StoreList>, t: Throwable) {
                // Transport failures are reported with the code string "400", whatever the cause.
                AnalyticsEventLogger().reportStoreCallError("400", t.message.toString(), auth, context)

                storeList.postValue(null)
                EventModalController.setSheetsEnabled(true)

                EventModalController.notifySheet(false)

                // Leaves the same empty paging state as resetPaging, with 25 items per page.
                pageState.update { prev ->
                    prev.copy(
                        pageIndex = 0,
                        totalPages = 0,
                        totalNumberOfItems = 0,
                        stores = null,
                        numberOfItemsPerPage = 25
                    )
                }
                // Released last, so a new query can start only after the state above is published.
                queryInFlight.set(false)
            }

            override fun onResponse(call: Call<StoreList>, response: Response<StoreList>) {

                // Success and error only affect analytics here; an unsuccessful response still
                // falls through to the body handling below, where Retrofit's body() is null.
                if(response.isSuccessful){
                    AnalyticsEventLogger().logStoreCallSuccess(auth, context)
                }
                else{
                    // The error body is read as JSON with a "message" field; if it is not JSON or
                    // the field is absent, getString throws and the catch reports "Unknown". A
                    // null error body reports nothing.
                    try {
                        val errJson = response.errorBody()?.string()
                        if (errJson != null) {
                            val errmessage = org.json.JSONObject(errJson).getString("message")
                            AnalyticsEventLogger().reportStoreCallError(response.code().toString(), errmessage ?: "Unknown", auth, context)
                        }

                    } catch (e: Exception) {
                        AnalyticsEventLogger().reportStoreCallError(response.code().toString(), "Unknown", auth, context)
                    }

                }



                val responseObject: StoreList? = response.body()

                if (responseObject != null) {
                    val pageIndex = responseObject.pageIndex
                    val totalPages = responseObject.totalPages

                    // The requested page is past the end: query the last page instead
                    if (pageIndex != null
                        && totalPages != null
                        && totalPages > 0
                        && pageIndex > totalPages
                    ) {
                        // The flag must be cleared before the recursive call, or its compareAndSet
                        // would fail and the retry would be skipped. For example, pageIndex 5 with
                        // totalPages 3 re-queries page 3.
                        queryInFlight.set(false)
                        queryStores(auth, context, totalPages)
                        return
                    }

                    // Missing fields get placeholders: id "0", name "-", an empty address and
                    // notifications off.
                    var organizations: MutableList<FavoriteStore> = ArrayList()
                    responseObject.items?.forEach { element ->
                        organizations.add(
                            FavoriteStore(
                                element.organizationId ?: "0",
                                element.name ?: "-",
                                element.postalAddress ?: "",
                                element.options?.enableNotifications ?: false,
                                computeDistance(
                                    element.location?.latitude,
                                    element.location?.longitude
                                ),
                                element.location?.latitude,
                                element.location?.longitude,
                                element.isPremium
                            )
                        )
                    }

                    // Distances are recomputed from the current MapState position. sortedBy puts
                    // null distances first, so stores without coordinates lead the list.
                    organizations = sortByDistance(organizations)

                    // Preferences are written before the LiveData is posted, so both hold the same
                    // list.
                    persistStores(context, organizations)
                    storeList.postValue(organizations)
                    EventModalController.setSheetsEnabled(true)

                    EventModalController.notifySheet(false)

                    // Missing paging fields default to 0, and page size to 25.
                    pageState.update { prev ->
                        prev.copy(
                            pageIndex = responseObject.pageIndex ?: 0,
                            totalPages = responseObject.totalPages ?: 0,
                            totalNumberOfItems = responseObject.totalItems ?: 0,
                            stores = organizations,
                            numberOfItemsPerPage = responseObject.itemsPerPage ?: 25
                        )
                    }
                }
                // A null body, including every unsuccessful response, clears the list and
                // re-enables sheets. pageState keeps its previous values in this case.
                if (response.body() == null) storeList.postValue(null)
                if (response.body() == null) EventModalController.setSheetsEnabled(true)
                queryInFlight.set(false)
            }
        })
    }

    /**
     * Overwrites the stored JSON with the full list. apply() writes to disk asynchronously.
     */
    fun persistStores(context: Context, storeList: List<FavoriteStore>) {
        val favoriteStoresPreferences = context.getSharedPreferences(
            context.packageName + PREFS_SUFFIX,
            Context.MODE_PRIVATE
        )
        val gson = Gson()
        val favoriteListString: String = gson.toJson(storeList)
        val editor = favoriteStoresPreferences.edit()
        editor.putString(STORE_LIST_KEY, favoriteListString)
        editor.apply()
    }

    /**
     * The local list is updated and persisted before the server is called. If the server does not
     * accept the change, the previous setting is restored; the toast is shown only on success.
     */
    fun disableNotifications(auth: AuthModel?, application: Application, storeId: String) {
        // With no auth, neither the local list nor the server changes.
        if (auth == null) return
        // setNotifications changes the flag on the existing FavoriteStore object, so the list
        // already held in storeList reflects the change without a new post.
        val updated = setNotifications(storeId, false)
        persistStores(application, updated)
        OrganizedPlayRequests.saveStore(
            application,
            auth,
            SaveStoreObject(storeId, StoreOptions(false)),
            object : Callback<SaveStoreResponse> {
                override fun onFailure(call: Call<SaveStoreResponse>, t: Throwable) {
                    Logger.error(t)
                    // Rolls back by writing true, the value a disable assumes was set before, then
                    // saves and posts.
                    restoreNotifications(application, storeId, true)
                }

                override fun onResponse(call: Call<SaveStoreResponse>, response: Response<SaveStoreResponse>) {
                    // Success needs an HTTP 2xx status and no error field; a successful response
                    // with a null body counts as success.
                    if (!response.isSuccessful || response.body()?.error != null) {
                        restoreNotifications(application, storeId, true)
                        return
                    }
                    ProfileToasts.showNotificationsOff()
                }
            })
    }

    /**
     * Mirror of disableNotifications: sets the flag on, saves, and writes false back if the server
     * refuses.
     */
    fun enableNotifications(auth: AuthModel?, application: Application, storeId: String) {
        if (auth == null) return
        val updated = setNotifications(storeId, true)
        persistStores(application, updated)
        OrganizedPlayRequests.saveStore(
            application,
            auth,
            SaveStoreObject(storeId, StoreOptions(true)),
            object : Callback<SaveStoreResponse> {
                override fun onFailure(call: Call<SaveStoreResponse>, t: Throwable) {
                    Logger.error(t)
                    restoreNotifications(application, storeId, false)
                }

                override fun onResponse(call: Call<SaveStoreResponse>, response: Response<SaveStoreResponse>) {
                    if (!response.isSuccessful || response.body()?.error != null) {
                        restoreNotifications(application, storeId, false)
                        return
                    }
                    ProfileToasts.showNotificationsOn()
                }
            })
    }

    /**
     * The analytics event is logged before the auth check, so it is sent even when auth is null
     * and nothing else happens.
     */
    fun saveStore(
        auth: AuthModel?,
        context: Context,
        store: StoreByLocationQuery.Store,
        source: ActionSource,
        location: ScreenLocation
    ) {
        AnalyticsEventLogger().logStoreFavorited(
            store.organization.id,
            source,
            location,
            auth,
            context
        )
        if (auth != null) {
            OrganizedPlayRequests.saveStore(
                context,
                auth,
                SaveStoreObject(
                    store.organization.id,
                    StoreOptions(true)
                ),
                object : Callback<SaveStoreResponse> {
                    override fun onFailure(call: Call<SaveStoreResponse>, t: Throwable) {
                        Logger.error(t)
                    }
                    override fun onResponse(
                        call: Call<SaveStoreResponse>,
                        response: Response<SaveStoreResponse>
                    ) {
                        // A null body or an error field ends the callback without re-querying, and
                        // the locally added store stays in place.
                        val saveStoreResponse = response.body() ?: return
                        val err = saveStoreResponse.error
                        if (err != null) return
                        // Re-query the current page; a pageIndex of 0 becomes page 1 in
                        // queryStores.
                        queryStores(auth, context, pageState.value.pageIndex)
                    }
                })

            // Optimistic insert before the server answers, with notifications on to match
            // StoreOptions(true).
            val updated = storeList.value.orEmpty().toMutableList().apply {
                add(
                    FavoriteStore(
                        store.organization.id,
                        store.organization.name,
                        store.organization.postalAddress,
                        true,
                        storeDistance(store),
                        store.organization.latitude,
                        store.organization.longitude,
                        store.organization.isPremium
                    )
                )
            }

            val sorted = sortByDistance(updated)

            persistStores(context, sorted)
            storeList.postValue(sorted)

            // totalNumberOfItems becomes the size of the local list, not the server total, until
            // the re-query replaces it.
            pageState.update { prev ->
                prev.copy(
                    stores = sorted,
                    totalNumberOfItems = sorted.size
                )

            }
            // The toast appears before the server has answered.
            ProfileToasts.showAddedToFavorites()
        }
    }

    fun deleteStore(auth: AuthModel?, context: Context, storeId: String) {
        if (auth != null) {
            // onResponse runs for any HTTP status, so error statuses also log "DeleteSuccess" and
            // trigger the re-query.
            OrganizedPlayRequests.deleteStore(
                context,
                auth,
                storeId,
                object : Callback<Void?> {
                    override fun onFailure(
                        call: Call<Void?>,
                        t: Throwable
                    ) {
                        Logger.error(t)
                    }

                    override fun onResponse(
                        call: Call<Void?>,
                        response: Response<Void?>
                    ) {
                        Logger.info("DeleteSuccess")
                        queryStores(auth, context, pageState.value.pageIndex)
                    }
                })
            val updated = storeList.value.orEmpty().toMutableList()
            // Removes every entry with this id; an unknown id leaves the list unchanged.
            updated.removeIf { it.storeId == storeId }

            val sorted = sortByDistance(updated)

            persistStores(context, sorted)
            storeList.postValue(sorted)

            ProfileToasts.showRemovedFromFavorites()

            // stateFlow views pageState, so this keeps the previous item count while only the
            // store list changes.
            pageState.update { prev ->
                prev.copy(
                    stores = sorted,
                    totalNumberOfItems = stateFlow.value.totalNumberOfItems
                )
            }
        }
    }

    /**
     * Linear scan of the current LiveData value; a null list gives false. postValue updates the
     * value later on the main thread, so a check made right after saveStore may not see the new
     * store yet.
     */
    fun containsStore(id: String): Boolean {
        storeList.value?.forEach {
            if (it.storeId == id) return true
        }
        return false
    }

    fun getStateFlow(): StateFlow<FavoriteStoreObject> = stateFlow

    fun getLoaded(): Boolean = loaded
    /**
     * The getters return the mutable holders, so callers can set these values directly.
     */
    fun getLoading(): MutableLiveData<Boolean> = loading
    fun getUpdating(): MutableLiveData<Boolean> = updating

    fun getStoreList(): MutableLiveData<List<FavoriteStore>?> = storeList

    fun setLoaded(value: Boolean) {
        loaded = value
    }

    /**
     * Only the index changes; the next queryStores call made with pageState.value.pageIndex uses
     * it.
     */
    fun setPageIndex(index: Int) {
        pageState.update { prev ->
            prev.copy(pageIndex = index)
        }
    }

    fun getPageState(): MutableStateFlow<FavoriteStoreObject> = pageState
    /**
     * Clears the LiveData and paging state but neither the preferences nor the in-flight flag.
     */
    fun resetPaging() {
        storeList.postValue(null)

        pageState.update { prev ->
            prev.copy(
                pageIndex = 0,
                totalPages = 0,
                totalNumberOfItems = 0,
                stores = null,
                numberOfItemsPerPage = 25,
            )
        }
    }

    /**
     * Works from the in-memory list rather than reading preferences: it re-sorts with the current
     * map position, writes the result to preferences and posts it.
     */
    fun reloadFromPrefs(context: Context) {
        val updated = storeList.value.orEmpty().toMutableList()
        val sorted = sortByDistance(updated)
        persistStores(context, sorted)
        storeList.postValue(sorted)
    }

    /**
     * Returns a new list that holds the same FavoriteStore objects; the matching object's flag is
     * changed in place. An unknown id returns an unchanged copy.
     */
    private fun setNotifications(storeId: String, notifications: Boolean): List<FavoriteStore> {
        val updated = storeList.value.orEmpty().toMutableList()
        val storeIndex = updated.indexOfFirst { it.storeId == storeId }
        if (storeIndex == -1) return updated
        updated[storeIndex].notificationsEnabled = notifications
        return updated
    }

    /**
     * Saves and posts the list after the flag is written back, so observers see the rolled-back
     * value.
     */
    private fun restoreNotifications(context: Context, storeId: String, notifications: Boolean) {
        val restored = setNotifications(storeId, notifications)
        persistStores(context, restored)
        storeList.postValue(restored)
    }

    /**
     * Missing coordinates give a null distance. Otherwise it measures from MapState.latitude2 and
     * longitude2 to the store.
     */
    private fun computeDistance(lat: Double?, lon: Double?): Double? {
        if (lat == null || lon == null) return null
        val calculator = DistanceCalculator()
        return calculator.compute(MapState.latitude2, MapState.longitude2, lat, lon)
    }

    // Updates each store's distance in place
    private fun assignDistances(list: MutableList<FavoriteStore>): MutableList<FavoriteStore> {
        // Distances follow the map position at call time, so they change whenever it moves.
        for (store in list) {
            store.distance = computeDistance(store.lat, store.lon)
        }
        return list
    }

    /**
     * The input items are updated in place, while the result is a new list in ascending distance
     * with nulls first.
     */
    private fun sortByDistance(list: MutableList<FavoriteStore>): MutableList<FavoriteStore> {
        assignDistances(list)
        return assignDistances(list).sortedBy { it.distance }.toMutableList()
    }

    /**
     * Same calculation as computeDistance, applied to a search-result store's organization
     * coordinates.
     */
    private fun storeDistance(store: StoreByLocationQuery.Store): Double? {
        val lat = store.organization.latitude
        val lon = store.organization.longitude
        if (lat == null || lon == null) return null

        val calculator = DistanceCalculator()
        return calculator.compute(
            MapState.latitude2,
            MapState.longitude2,
            lat,
            lon
        )
    }
}
