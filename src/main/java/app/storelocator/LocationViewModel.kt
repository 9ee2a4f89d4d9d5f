/*
 * Turns chosen coordinates into a map search. It clears the filters-changed flag and points the
 * camera at the coordinates. It then asks LocationFetcher for results near them, using the date
 * range and merged category and tag names from MapState, and records the search for analytics. It
 * keeps no state of its own, reading and writing MapState instead.
 */
package app.storelocator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import filter.FilterUtils
import app.auth.AuthModel

class LocationViewModel: ViewModel() {

    fun selectLocation(activity: FragmentActivity,
                                fragment: Fragment,
                                cords: LatLng,
                                authModel: AuthModel?) {
        MapState.setFiltersChanged(false)
        MapState.setCameraTarget(cords)
        val locationFetcher = LocationFetcher()
        // The nearby fetch and the analytics call below both use
        // MapState.dateRange.
        locationFetcher.showSearchResults(activity,
            cords.latitude,
            cords.longitude,
            FilterUtils.formatIsoDate(MapState.dateRange?.first),
            FilterUtils.formatIsoDate(MapState.dateRange?.second),
            FilterUtils.mergeRawNames(MapState.selectedCategories, MapState.selectedTags),
            fragment)
        val searchTracker = SearchAnalyticsTracker()
        // Labelled custom_location, and given the separate category and tag lists rather than the
        // merged names sent with the fetch.
        searchTracker.trackSearch("custom_location",
            FilterUtils.formatIsoDate(MapState.dateRange?.first),
            FilterUtils.formatIsoDate(MapState.dateRange?.second),
            MapState.selectedCategories,
            MapState.selectedTags,
            authModel,
            activity.application
        )
    }
}
