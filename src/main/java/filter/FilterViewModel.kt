/*
 * Holds the working state of a filter screen: sort, distance and unit indexes, a date range, and
 * the selected store and event filters, kept in step with the shared MapState object. loadFilters
 * builds name-sorted option lists from the two loaders, marks the ones MapState already holds as
 * selected, and publishes them through LiveData. The setters change only the working state until
 * applyFilters copies the ranges into MapState and starts a search; mergeRawNames writes the
 * filter lists there as part of that call. isSelectionApplied compares saved preferences and the
 * working state against MapState.
 */
package filter

import android.content.Context
import android.icu.util.Calendar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.AuthModel
import app.storelocator.LocationFetcher
import app.storelocator.MapState
import app.storelocator.SearchAnalyticsTracker
import filter.FilterUtils.formatIsoDate
import filter.FilterUtils.kilometersOptions
import filter.FilterUtils.mergeRawNames
import filter.FilterUtils.milesOptions
import filter.FilterUtils.toTitleCase
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.FilterSelection
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.StoreAndEventsUnits
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class FilterViewModel : ViewModel() {

    // UI state
    var sortSelection: Int = 0
    var distanceSelection: Int = 0
    /**
     * 0 means miles and 1 means kilometres in updateDistanceUnitLabels; setUseKilometers and
     * loadSavedSelection are the only writers.
     */
    private var distanceUnitsSelection: Int = 0

    /**
     * Reads MapState rather than distanceUnitsSelection; the two agree after setUseKilometers or
     * loadSavedSelection.
     */
    val isMetricUnits: Boolean
        get() = MapState.measurementSystem == 1

    var firstLoad = true

    // Date range
    val dateLabel = MutableLiveData<Pair<String, String>?>(null)
    /**
     * Raw start and end millis from the date picker; this goes to MapState.dateRange and
     * analytics, while selectedDateRangeMillis has the end pushed to the last millisecond of that
     * day and goes to the time range and the search query.
     */
    var selectedDateRange: Pair<Long, Long>? = null
        private set
    private var selectedDateRangeMillis: Pair<Long, Long>? = null

    // Filters
    private var selectedStoreFilters = mutableListOf<FilterSelection>()
    private var selectedEventFilters = mutableListOf<FilterSelection>()

    /**
     * Sets isSelected on options whose rawName matches a MapState entry, which must happen before
     * the lists are published. A working list is replaced only when the matching MapState list is
     * non-empty, so an empty one leaves the earlier working selection in place.
     */
    private fun restoreSelections(storeFilters: List<FilterSelection>, eventFilters: List<FilterSelection>) {

        if (!MapState.selectedCategories.isNullOrEmpty()) {
            MapState.selectedCategories?.forEach { filter ->
                storeFilters.find { it.rawName == filter.rawName }?.isSelected = true
            }
            // Copied, so later add and remove calls change the working list without changing
            // MapState's list.
            selectedStoreFilters = MapState.selectedCategories?.toMutableList() ?: mutableListOf()
        }

        if (!MapState.selectedTags.isNullOrEmpty()) {
            MapState.selectedTags?.forEach { filter ->
                eventFilters.find { it.rawName == filter.rawName }?.isSelected = true
            }
            selectedEventFilters = MapState.selectedTags?.toMutableList() ?: mutableListOf()
        }

        // Rebuilds the date labels and both ranges from the raw range MapState holds.
        MapState.dateRange?.let { setDateRange(it) }
    }


    // Units labels
    val distanceUnits = StoreAndEventsUnits(
        firstUnit = MutableLiveData("${milesOptions[0]} mi"),
        secondUnit = MutableLiveData("${milesOptions[1]} mi"),
        thirdUnit = MutableLiveData("${milesOptions[2]} mi"),
        fourthUnit = MutableLiveData("${milesOptions[3]} mi")
    )

    // --- Options exposed via LiveData ---
    val storeFilterOptions = MutableLiveData<List<FilterSelection>>(mutableListOf())
    val eventFilterOptions = MutableLiveData<List<FilterSelection>>(mutableListOf())

    /**
     * Updates distance unit labels based on selected unit type
     */
    private fun updateDistanceUnitLabels() {
        // Any value other than 0 or 1 leaves the labels as they were.
        when (distanceUnitsSelection) {
            0 -> { // miles (default)
                distanceUnits.firstUnit.value = "${milesOptions[0]} mi"
                distanceUnits.secondUnit.value = "${milesOptions[1]} mi"
                distanceUnits.thirdUnit.value = "${milesOptions[2]} mi"
                distanceUnits.fourthUnit.value = "${milesOptions[3]} mi"
            }
            1 -> { // kilometers
                distanceUnits.firstUnit.value = "${kilometersOptions[0]} km"
                distanceUnits.secondUnit.value = "${kilometersOptions[1]} km"
                distanceUnits.thirdUnit.value = "${kilometersOptions[2]} km"
                distanceUnits.fourthUnit.value = "${kilometersOptions[3]} km"
            }
        }
    }

    /**
     * Checks if current filter selections match saved selections
     */
    fun isSelectionApplied(context: Context): Boolean {
        val selectionStore = FilterSelectionStore()
        val savedSelection = selectionStore.loadSelection(context)
        // Distance is compared to mapMode, sort to filterCount and units to measurementSystem, the
        // same pairing loadSavedSelection writes.
        val distanceSame = savedSelection.distanceSelection == MapState.mapMode
        val sortSame = savedSelection.sortSelection == MapState.filterCount
        val unitsSame = savedSelection.distanceUnitsSelection == MapState.measurementSystem
        // With no range selected the elvis gives true, so a cleared range counts as matching even
        // while MapState still holds one.
        val dateSame = (selectedDateRange?.equals(MapState.dateRange)) ?: true
        // List equality is element by element in order, so the same filters picked in a different
        // order count as different.
        val storeSame = selectedStoreFilters.equals(MapState.selectedCategories ?: emptyList<FilterSelection>())
        val eventSame = selectedEventFilters.equals(MapState.selectedTags ?: emptyList<FilterSelection>())
        return sortSame && distanceSame && unitsSame && dateSame && storeSame && eventSame
    }

    /**
     * Loads available filters and updates UI
     */
    fun loadFilters(fragmentActivity: FragmentActivity, authModel: AuthModel) {
        val storeFilterLoader = StoreFilterLoader()
        // Each loader returns its current list at once; when its cache is stale the callback runs
        // loadFilters again on the main thread after the fetch, rebuilding and republishing both
        // lists.
        val storeInfos = storeFilterLoader.loadFilterInfos(fragmentActivity.application, authModel) { loadFilters(fragmentActivity, authModel) }

        val eventFilterLoader = EventFilterLoader()
        val eventInfos = eventFilterLoader.loadFilterInfos(fragmentActivity.application, authModel) { loadFilters(fragmentActivity, authModel) }

        // position is the index in the name-sorted list. name is the title-cased label; rawName
        // is the tag, which selection matching and query tags both use.
        val storeFilters = storeInfos.mapIndexed { index, filterInfo ->
            FilterSelection(
                name = toTitleCase(filterInfo.name),
                position = index,
                isSelected = false,
                rawName = filterInfo.tag
            )
        }

        // Positions restart at 0 here, so a position is only meaningful within its own list.
        val eventFilters = eventInfos.mapIndexed { index, filterInfo ->
            FilterSelection(
                name = toTitleCase(filterInfo.name),
                position = index,
                isSelected = false,
                rawName = filterInfo.tag
            )
        }

        // Runs before publishing so observers receive lists whose isSelected flags are already
        // set.
        restoreSelections(storeFilters, eventFilters)

        // setting new lists triggers observers in Fragment
        storeFilterOptions.value = storeFilters
        eventFilterOptions.value = eventFilters
    }

    /**
     * Adjusts date range to be inclusive of the entire end day.
     */
    fun toInclusiveRange(pair: Pair<Long, Long>): Pair<Long, Long> {
        val startMillis = pair.first
        val endMillis   = pair.second

        // Adds 23 h 59 min 59.999 s to the end value: an end of 0 becomes 86,399,999, the last
        // millisecond of that UTC day. The start is returned unchanged.
        val cal = Calendar.getInstance().apply {
            timeInMillis = endMillis
            add(java.util.Calendar.HOUR_OF_DAY, 23)
            add(java.util.Calendar.MINUTE, 59)
            add(java.util.Calendar.SECOND, 59)
            add(java.util.Calendar.MILLISECOND, 999)
        }

        val endMillisAdjusted = cal.timeInMillis
        return Pair(startMillis, endMillisAdjusted)
    }

    /**
     * Resets all filter selections to default state
     */
    fun clearSelections() {
        // Resets the date and filter state here and in MapState; sort, distance and unit
        // selections are left as they are.
        dateLabel.value = null
        selectedDateRange = null
        selectedDateRangeMillis = null

        selectedStoreFilters = mutableListOf()
        selectedEventFilters = mutableListOf()

        MapState.setDateRange(null)
        MapState.setTimeRange(null)
        MapState.setSelectedCategories(null)
        MapState.setSelectedTags(null)
    }

    /**
     * Updates selected date range with formatted display labels.
     */
    fun setDateRange(dateSelected: Pair<Long, Long>) {
        // Formats in UTC, like formatIsoDate, so a value at midnight UTC shows that calendar day
        // whatever the device zone is.
        val out = SimpleDateFormat("EEE, MMM d", Locale.getDefault())
        out.timeZone = TimeZone.getTimeZone("UTC")

        val left = out.format(dateSelected.first)
        val right = out.format(dateSelected.second)

        selectedDateRange = dateSelected
        selectedDateRangeMillis = toInclusiveRange(dateSelected)
        // Setting a LiveData value this way has to happen on the main thread.
        dateLabel.value = left to right
    }

    /**
     * Updates event filter selection list based on selection state
     */
    fun setEventFilterSelected(isSelected: Boolean, item: FilterSelection) {
        if (isSelected) {
            // Nothing checks for duplicates, so selecting the same filter twice adds it twice, and
            // each deselect removes only the first match.
            selectedEventFilters.add(item)
        } else {
            // Matched by rawName, not by identity, so an entry copied from MapState can be removed
            // through the option object the list shows.
            var existingFilter = selectedEventFilters.find { it.rawName == item.rawName }

            if (existingFilter != null) {
                selectedEventFilters.remove(existingFilter)
            }
        }
    }

    /**
     * Updates store filter selection list based on selection state
     */
    fun setStoreFilterSelected(isSelected: Boolean, item: FilterSelection) {

        // Follows the same add and remove rules as setEventFilterSelected, on the store list.
        if (isSelected) {
            selectedStoreFilters.add(item)
        } else {
            var existingFilter = selectedStoreFilters.find { it.rawName == item.rawName }
            if (existingFilter != null) {
                selectedStoreFilters.remove(existingFilter)
            }
        }
    }

    /**
     * Updates distance units selection and refreshes UI labels
     */
    fun setUseKilometers(isSelected: Boolean) {
        distanceUnitsSelection = if (isSelected) {
            1
        } else {
            0
        }

        // Keeps MapState in step with the working index so isMetricUnits and isSelectionApplied
        // see the same units.
        MapState.setMeasurementSystem(if (isSelected) {
            1
        } else {
            0
        })
        updateDistanceUnitLabels()
    }

    /**
     * Applies selected filters and fetches filtered location results
     */
    fun applyFilters(fragmentActivity: FragmentActivity, fragment: Fragment, authModel: AuthModel?) {
        // Only the date ranges are written here; mergeRawNames writes the filter lists into
        // MapState while the search arguments are evaluated, and returns null when nothing is
        // selected.
        MapState.setDateRange(selectedDateRange)
        MapState.setTimeRange(selectedDateRangeMillis)

        val selectionStore = FilterSelectionStore()
        val locationFetcher = LocationFetcher()

        // Start and end come from the inclusive range; with no range selected both are null.
        locationFetcher.showSearchResults(
            fragmentActivity,
            latitude = MapState.latitude2,
            longitude = MapState.longitude2,
            startDate = formatIsoDate(selectedDateRangeMillis?.first),
            endDate = formatIsoDate(selectedDateRangeMillis?.second),
            categories = mergeRawNames(selectedStoreFilters, selectedEventFilters),
            tempFragment = fragment,
        )

        // Analytics
        var start: String? = formatIsoDate(selectedDateRange?.first)
        // Analytics gets the raw range, so its end is the start of the last day rather than its
        // final millisecond.
        var end: String? = formatIsoDate(selectedDateRange?.second)
        val analyticsTracker = SearchAnalyticsTracker()
        analyticsTracker.trackSearch(
            source = "apply_filters",
            startDate = start,
            endDate = end,
            formats = selectedStoreFilters,
            types = selectedEventFilters,
            auth = authModel,
            application = fragmentActivity.application,
        )
    }

    /**
     * Loads saved filter selections from SharedPreferences into UI state
     */
    fun loadSavedSelection(context: Context) {
        val selectionStore = FilterSelectionStore()
        val savedSelection = selectionStore.loadSelection(context)

        // Update MapState
        MapState.setFilterCount(savedSelection.sortSelection)
        // After these writes the three MapState values match the saved ones, so isSelectionApplied
        // compares them as equal until something changes.
        MapState.setMapMode(savedSelection.distanceSelection)
        MapState.setMeasurementSystem(savedSelection.distanceUnitsSelection)

        // Update ViewModel state
        sortSelection = savedSelection.sortSelection
        distanceSelection = savedSelection.distanceSelection
        distanceUnitsSelection = savedSelection.distanceUnitsSelection
        // Labels are refreshed for the units just loaded.
        updateDistanceUnitLabels()
    }
}
