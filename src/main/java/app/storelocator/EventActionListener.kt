package app.storelocator

import app.graphql.operations.StoreByLocationQuery
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.EventDetails
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Event

interface EventActionListener {
    fun onStoreEventSubmitted(
        eventId: String,
        date: String,
        startTime: String,
        endTime: String,
        priceRange: String,
        description: String,
        ticketLink: String
    )
    /**
     * eventIndex is -1 when the caller gives no position.
     */
    fun onFavoriteClicked(storeId: String, eventId: String, isFavorited: Boolean, eventIndex: Int = -1)
    /**
     * These callbacks default to no-ops, so implementers override only the ones they handle.
     */
    fun onEventSelected(event: Event) {}
    fun onEventDetailsViewed(eventDetails: EventDetails) {}
    fun onStoreSelected(store: StoreByLocationQuery.Store) {}
}
