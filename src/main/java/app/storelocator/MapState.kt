/*
 * Holds the store locator's shared state in one process-wide object: search center, filters,
 * selection, display settings and the live data the screens observe. Search results arrive in
 * eventsLiveData and storesLiveData. buildGroupedEvents merges both into per-store groups, and
 * updateFilteredResults orders the store list with one picked store and the favorites first. The
 * premium flag and selectedStore link successive calls to updateFilteredResults: while the flag is
 * set, a premium store is drawn at random, and afterwards the last picked store is kept.
 */
package app.storelocator

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Event
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.FilterSelection
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Organization
import kotlin.random.Random
import kotlin.Pair
import playerprofile.AnalyticsEventLogger
import playerprofile.FavoriteStoreRepository
import app.graphql.operations.StoreByLocationQuery

object MapState {
    /**
     * When true, the next updateFilteredResults draws from premium stores and then clears it.
     * LocationFetcher sets it just before publishing new stores.
     */
    private var premiumFilterOn: Boolean = false
    /**
     * The store last picked by updateFilteredResults. Once it is set and the premium flag is
     * clear, it is reused as the only candidate.
     */
    var selectedStore: StoreByLocationQuery.Store? = null
        private set

    // Badge text and its view visibility
    val resultCountLabel = MutableLiveData(Pair("0", 8))

    // ✅ App-wide state
    private var latitude: Double = 0.0
    /**
     * Together with latitude, set by fetchMatches for each search and read back through latitude2
     * and longitude2; both are 0.0 until then.
     */
    private var longitude: Double = 0.0
    var focusedStore: StoreByLocationQuery.Store? = null
        private set
    /**
     * The held list itself, so a caller's changes alter the shared state.
     */
    val cachedEvents = mutableListOf<Event>()
    var searchQuery: String? = null
        private set

    var mapMode = 0
        private set
    /**
     * Set to 1 when setMeasurementSystemFromLocale finds an SI locale, and 0 otherwise or before
     * it runs.
     */
    var measurementSystem = 0
        private set
    private var firstLoad = true
    var selectedPlace: AutoCompleteData? = null
        private set
    // Observed by the map, which rebuilds its markers on every new target
    val cameraTarget = MutableLiveData<LatLng?>()
    var dateRange: Pair<Long, Long>? = null
        private set
    var timeRange: Pair<Long, Long>? = null
        private set
    var selectedTags: List<FilterSelection>? = null
        private set
    var selectedCategories: List<FilterSelection>? = null
        private set
    private var hasActiveFilter = false
    var filterCount: Int = 0
        private set
    var searchMode: AnalyticsEventLogger.ScreenLocation = AnalyticsEventLogger.ScreenLocation.LOCATOR
        private set
    private var locationEnabled = false
    /**
     * Replaced for each search by LocationFetcher; buildGroupedEvents reads its current value.
     */
    val eventsLiveData = MutableLiveData(arrayListOf<Event>())
    val storesLiveData = MutableLiveData<List<StoreByLocationQuery.Store>>(arrayListOf())
    val filteredResults = MutableLiveData<List<StoreByLocationQuery.Store>>(arrayListOf())
    var filtersChanged = false
        private set
    /**
     * Output of buildGroupedEvents: one entry per organization, with groups that have events first
     * in event order, followed by stores without events.
     */
    val groupedEvents = MutableLiveData(arrayListOf<StoreAndEventObject>())

    val selectedCount = MutableLiveData(0)
    val loadingLiveData = MutableLiveData(false)
    val currentLocationName = MutableLiveData("")

    fun setLatitude(value: Double) { latitude = value }
    fun setLongitude(value: Double) { longitude = value }
    fun setFocusedStore(value: StoreByLocationQuery.Store?) {focusedStore = value}
    fun setSearchQuery(value: String?) {searchQuery = value}

    fun setFilterCount(value: Int) { filterCount = value }

    fun setPremiumFilterOn(value: Boolean) { premiumFilterOn = value }

    // 🔹 Grouped result filtering
    fun isUniqueStore(
        item: StoreByLocationQuery.Store,
        list: List<StoreByLocationQuery.Store>
    ): Boolean {
        // True when no store in list has the same organization id; an empty list gives true.
        return list.none { it.organization.id == item.organization.id }
    }

    /**
     * Adds the selected categories and tags, with a null list counting as zero. For example, 4
     * categories and 7 tags give 11, posted as text +9; 3 and 2 give text 5. Zero gives text 0
     * with visibility value 8 instead of 0.
     */
    fun updateResultCountLabel() {
        val length = selectedCategories?.size ?: 0
        val tagLength = selectedTags?.size ?: 0
        val total = length + tagLength
        when {
            total == 0 -> {
                resultCountLabel.postValue(Pair("0", 8))
            }
            total > 9 -> {
                resultCountLabel.postValue(Pair("+9", 0))
            }
            else -> {
                resultCountLabel.postValue(Pair(total.toString(), 0))
            }
        }
    }

    /**
     * Synchronized on MapState, so two calls cannot interleave. Events are grouped by organization
     * id, and an event whose id is already in its group is skipped. Then each store whose
     * organization has no group is added with an empty event list. Example: events e1 and e2 at
     * org 1 plus a repeat of e1, with stores at orgs 1 and 2, give org 1 holding e1 and e2, and
     * org 2 holding none.
     */
    @Synchronized
    fun buildGroupedEvents() {
        // Reads value, so a list that LocationFetcher has posted but not yet dispatched is not
        // seen here.
        val eventList = eventsLiveData.value
        val eventResultsGrouped = arrayListOf<StoreAndEventObject>()

        eventList?.forEach { event ->
            var found = false

            for (group in eventResultsGrouped) {
                if (group.store.id == event.organization.id) {
                    var exists = false
                    for (existing in group.eventList) {
                        if (event.id == existing.id) exists = true
                    }
                    if (!exists) group.eventList.add(event)
                    found = true
                }
            }

            if (!found) {
                eventResultsGrouped.add(
                    StoreAndEventObject(
                        event.organization,
                        arrayListOf(event)
                    )
                )
            }
        }

        val inStoreList = storesLiveData.value
        inStoreList?.forEach { inStore ->
            var found = false
            for (group in eventResultsGrouped) {
                if (inStore.organization.id == group.store.id) {
                    found = true
                }
            }

            if (!found) {
                eventResultsGrouped.add(
                    StoreAndEventObject(
                        Organization(
                            inStore.organization.id,
                            inStore.organization.name,
                            inStore.organization.latitude,
                            inStore.organization.longitude,
                            inStore.organization.phoneNumber,
                            inStore.organization.isPremium,
                            inStore.organization.postalAddress,
                            inStore.organization.website
                        ),
                        arrayListOf()
                    )
                )
            }
        }

        groupedEvents.postValue(eventResultsGrouped)

    }

    // Puts a randomly picked premium store (or the kept selected store) and the favorites first, then the rest
    fun updateFilteredResults(storeList: List<StoreByLocationQuery.Store>) {
        val result = mutableListOf<StoreByLocationQuery.Store>()
        // The candidate pool is every premium store while the flag is set or nothing has been
        // picked yet, and the flag is cleared. Otherwise the pool is just the previously picked
        // store, taken even if it no longer appears in storeList.
        if (premiumFilterOn || selectedStore == null) {
            premiumFilterOn = false
            result.addAll(storeList.filter { it.organization.isPremium == true })
        } else {
            result.add(selectedStore!!)
        }

        var index = result.size
        // Favorites are matched to stores by organization id against storeId, in favorites order.
        // A favorite with no matching store is left out.
        val favorites = FavoriteStoreRepository.getStoreList().value
        val favoriteStores = arrayListOf<StoreByLocationQuery.Store>()
        if (!favorites.isNullOrEmpty()) {
            favorites.forEach { fav ->
                storeList.forEach { store ->
                    if (store.organization.id == fav.storeId) {
                        favoriteStores.add(store)
                    }
                }
            }
        }

        if (index > 0) {

            // Picks one candidate uniformly at random; with a single kept store the index is
            // always 0.
            val storeIndex = Random.nextInt(0, index)
            val selectedStore = result[storeIndex]
            val selectedStoreId = selectedStore.organization.id
            val finalResultList = mutableListOf<StoreByLocationQuery.Store>()
            var favoritesWithPlayersCall = mutableListOf<StoreByLocationQuery.Store>()
            var containsFavorite= false
            if (!favorites.isNullOrEmpty()) {
                for (store in favoriteStores) {
                    if (selectedStore.organization.id != store.organization.id) {
                        favoritesWithPlayersCall.add(store)
                    } else {
                        containsFavorite = true
                    }
                }
            }
            this.selectedStore = selectedStore
            // A pick that is itself a favorite goes first, before the other favorites; otherwise
            // the other favorites come first and the pick follows. Example: stores A and C
            // premium, B plain, favorites B and C. Picking C gives C, B, A; picking A gives B, C,
            // A.
            if (containsFavorite) {
                finalResultList.add(selectedStore)
                if (favoritesWithPlayersCall.isNotEmpty()) {
                    finalResultList.addAll(favoritesWithPlayersCall)
                }
            } else {
                if (favoritesWithPlayersCall.isNotEmpty()) {
                    finalResultList.addAll(favoritesWithPlayersCall)
                }
                finalResultList.add(selectedStore)
            }


            // The remaining stores follow in their given order, leaving out the pick and every
            // favorite.
            for (store in storeList) {
                val storeId = store.organization.id
                if (storeId != selectedStoreId && isUniqueStore(store, favoriteStores)) {
                    finalResultList.add(store)
                }
            }


            filteredResults.postValue(finalResultList)
        } else {

            // Reached when the pool is empty, meaning the premium pool applied and storeList has
            // no premium store. Favorites come first, then the non-favorite stores; without
            // favorites, storeList is posted as given.
            if (!favorites.isNullOrEmpty()) {
                val results = arrayListOf<StoreByLocationQuery.Store>()
                results.addAll(favoriteStores)
                val filtered = storeList.filter { store ->
                    isUniqueStore(store, favoriteStores)
                }
                results.addAll(filtered)
                filteredResults.postValue(results)
            } else {
                filteredResults.postValue(storeList)
            }
        }
    }




    fun setDateRange(dateRange: Pair<Long, Long>?) {
        this.dateRange = dateRange
    }

    fun setTimeRange(timeRange: Pair<Long, Long>?) {
        this.timeRange = timeRange
    }

    fun setSelectedTags(tags: List<FilterSelection>?) {
        this.selectedTags = tags
    }

    fun setSelectedCategories(categories: List<FilterSelection>?) {
        this.selectedCategories = categories
    }

    fun setHasActiveFilter(hasFilter: Boolean) {
        this.hasActiveFilter = hasFilter
    }

    fun hasActiveFilter(): Boolean {
        return hasActiveFilter
    }

    fun setMeasurementSystem(system: Int) {
        this.measurementSystem = system
    }

    fun setMapMode(mode: Int) {
        this.mapMode = mode
    }

    fun setFirstLoad(firstLoad: Boolean) {
        this.firstLoad = firstLoad
    }

    fun isFirstLoad(): Boolean {
        return firstLoad
    }

    /**
     * Posts instead of setting, so it can be called off the main thread, and observers receive the
     * target later.
     */
    fun setCameraTarget(target: LatLng?) {
        cameraTarget.postValue(target)
    }

    fun setSelectedPlace(place: AutoCompleteData?) {
        selectedPlace = place
    }

    fun setLocationEnabled(enabled: Boolean) {
        locationEnabled = enabled
    }

    fun isLocationEnabled(): Boolean {
        return locationEnabled
    }

    fun setSearchMode(mode: AnalyticsEventLogger.ScreenLocation) {
        searchMode = mode
    }


    // -------------------------
    // Filter change tracking
    // -------------------------
    /** Call this whenever a filter changes */
    fun setFiltersChanged(changed: Boolean) {
        // LocationFetcher.checkLocationPermission sets this to true when its filterChanged
        // argument is true; outside code can change it only through this setter.
        filtersChanged = changed
    }

    // -------------------------
    // Map center
    // -------------------------
    val latitude2: Double
        get() = latitude

    /**
     * Read-only views of the search center stored by setLatitude and setLongitude.
     */
    val longitude2: Double
        get() = longitude
}
