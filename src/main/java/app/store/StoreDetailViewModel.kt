/*
 * Builds the data for a store detail screen from an optional store query result and its events. It
 * makes a StoreDetails summary and a mutable list of EventDetails converted by
 * StoreUtils.toEventDetails. On creation it compares each event id with MapState.searchQuery,
 * marks any match as expanded and records its index in selectedPosition. selectedPosition stays
 * null when the query is null or no event matches.
 */
package app.store

import android.util.Log
import androidx.lifecycle.ViewModel
import app.graphql.operations.StoreByLocationQuery
import app.store.StoreUtils.formatDistance
import app.store.StoreUtils.toEventDetails
import app.storelocator.MapState
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.EventDetails
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.StoreDetails
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Event

class StoreDetailViewModel(
    store: StoreByLocationQuery.Store?,
    events: List<Event>
) : ViewModel() {

    /**
     * A null store yields null text fields, 0.0 coordinates, isPremium false and a null
     * distance.
     */
    val details = StoreDetails(
        store,
        storeName = store?.organization?.name,
        storePhoneNumber = store?.organization?.phoneNumber,
        storeAddress = store?.organization?.postalAddress,
        storeWebsite = store?.organization?.website,
        isFavorite = false,
        storeLatitude = store?.organization?.latitude?:0.0,
        storeLongitude = store?.organization?.longitude?:0.0,
        isPremium = store?.organization?.isPremium?:false,
        distance = store?.let { formatDistance(it) }
    )

    val events = arrayListOf<EventDetails>()
    var selectedPosition: Int? = null
        private set // Only the ViewModel can modify

    init {
        // The list must be filled before the search-id scan below, because the scan runs over this
        // list and would find nothing if it were empty.
        this.events.addAll(
            toEventDetails(
                events
            )
        )

        val selectedEventId = MapState.searchQuery

        // If several events share the searched id, each one is expanded and selectedPosition ends
        // at the index of the last match.
        selectedEventId?.let { eventId ->
            this.events.forEachIndexed {index, event ->
                if (event.id == eventId) {
                    event.isExpanded = true
                    Log.d("EVENT_POSITION", "position selected : $index")
                    selectedPosition = index

                }
            }
        }
    }
}
