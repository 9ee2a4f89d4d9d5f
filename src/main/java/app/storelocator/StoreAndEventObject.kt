package app.storelocator

import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Organization

/**
 * Pairs one store with its events. List elements are untyped, so readers must check their types.
 */
data class StoreAndEventObject(
    val store: Organization,
    val eventList: List<Any>
)
