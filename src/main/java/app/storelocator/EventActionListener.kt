/*
 * Callbacks for user actions on stores and events; implementers must supply onStoreEventSubmitted
 * and onFavoriteClicked, while the three selection callbacks default to no-ops.
 */
package app.storelocator

import app.graphql.operations.StoreByLocationQuery
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.EventDetails
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Event

interface EventActionListener {
    fun onStoreEventSubmitted(
        eventId: String,
        eventName: String?,
        storeId: String?,
        storeName: String?,
        address: String?,
        eventTime: String?,
        description: String?
    )
    /**
     * Callers may omit eventIndex, which then arrives as -1.
     */
    fun onFavoriteClicked(eventId: String, orgId: String, isSaving: Boolean, eventIndex: Int = -1)
    fun onEventSelected(event: Event) {}
    fun onEventDetailsViewed(eventDetails: EventDetails) {}
    fun onStoreSelected(store: StoreByLocationQuery.Store) {}
}
