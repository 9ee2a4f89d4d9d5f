package app.storelocator

import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Event
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Organization

/**
 * Pairs one store with its events. The event list is filled in place while MapState groups the
 * search results.
 */
data class StoreAndEventObject(
    val store: Organization,
    val eventList: MutableList<Event>
)
