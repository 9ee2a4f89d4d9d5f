package filter

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.auth.AuthModel
import app.events3.EventFormatRegistry
import app.events3.EventFormatStore
import app.eventjoin.TournamentApi2
import app.resources2.ResultListener
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.FilterInfo

/**
 * Loads and caches store format filters from the API.
 */
class StoreFilterLoader {

    private val repository = EventFormatRegistry
    private val cache = EventFormatStore()

    private fun fetchFilterInfos(application: Application, authModel: AuthModel, onFetched: () -> Unit) {
        TournamentApi2().fetchEventFormats(application, authModel, object : ResultListener<Boolean?> {
            override fun onSuccess(result: Boolean?) {
                cache.updateLastFetch(application)
                // The reply comes on a background thread; the caller loads its list again on the main one.
                Handler(Looper.getMainLooper()).post(onFetched)
            }
            override fun onFailure() {
                // The last-fetch time is only updated on success, so a failed fetch falls back to
                // the stored formats.
                cache.loadFormats(application)
            }
        })
    }

    private fun buildFilterInfos(): List<FilterInfo> {
        val filters = mutableListOf<FilterInfo>()
        for (format in repository.getFormats()) {
            filters.add(
                FilterInfo(
                    name = format.name,
                    tag = format.eventTag.eventTypeTags.tag
                )
            )
        }
        return filters
    }

    /**
     * Builds the list from the formats the registry holds now. A stale cache is fetched again, and
     * onFetched runs once the fetched formats are in, for the caller to load the list again.
     */
    fun loadFilterInfos(application: Application, authModel: AuthModel, onFetched: () -> Unit = {}): List<FilterInfo> {
        cache.loadFormats(application)
        if (cache.isCacheStale(application)) {
            fetchFilterInfos(application, authModel, onFetched)
        }
        val filters = buildFilterInfos()
        // Sorted by format name so the list order stays stable across loads.
        return filters.sortedWith(StoreFilterNameComparator())
    }

    class StoreFilterNameComparator : Comparator<FilterInfo> {
        override fun compare(o1: FilterInfo, o2: FilterInfo): Int {
            return compareValues(o1.name, o2.name)
        }
    }

}
