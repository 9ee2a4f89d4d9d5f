package filter

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.auth.AuthModel
import app.events3.EventTypeRegistry
import app.events3.EventTypeStore
import app.eventjoin.TournamentApi2
import app.resources2.ResultListener
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.FilterInfo

/**
 * Loads and caches event type filters from the API.
 */
class EventFilterLoader {

    private val repository = EventTypeRegistry
    private val cache = EventTypeStore()


    private fun fetchFilterInfos(application: Application, authModel: AuthModel, onFetched: () -> Unit) {
        TournamentApi2().fetchEventTypes(application, authModel, object : ResultListener<Boolean?> {
            override fun onSuccess(result: Boolean?) {
                cache.updateLastFetch(application)
                // The reply comes on a background thread; the caller loads its list again on the main one.
                Handler(Looper.getMainLooper()).post(onFetched)
            }
            override fun onFailure() {
                // The last-fetch time is only updated on success, so a failed fetch falls back to
                // the stored event types.
                cache.loadEventTypes(application)
            }
        })
    }

    private fun buildFilterInfos(): List<FilterInfo> {
        val filters = mutableListOf<FilterInfo>()
        for (eventType in repository.eventTypes) {
            filters.add(
                FilterInfo(
                    name = eventType.typeTag.eventTypeTags.tagName,
                    tag = eventType.typeTag.eventTypeTags.tag
            ))
        }
        return filters
    }

    fun loadFilterInfos(application: Application, authModel: AuthModel, onFetched: () -> Unit = {}): List<FilterInfo> {
        // Builds the list from the event types held now. A stale cache is fetched again, and
        // onFetched runs once the fetched types are in, for the caller to load the list again.
        cache.loadEventTypes(application)
        if (cache.isCacheStale(application)) {
            fetchFilterInfos(application, authModel, onFetched)
        }
        var filters = buildFilterInfos()
        // Sorted by name so the list order stays stable across loads.
        return filters.sortedWith(EventFilterNameComparator())
    }


    class EventFilterNameComparator : Comparator<FilterInfo> {
        override fun compare(o1: FilterInfo, o2: FilterInfo): Int {
            return compareValues(o1.name, o2.name)
        }
    }
}
