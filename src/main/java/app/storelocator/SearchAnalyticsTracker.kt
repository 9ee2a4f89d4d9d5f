/*
 * Builds analytics payloads for store locator searches, result clicks and store actions, and sends
 * each payload to SwarmReporter and Braze when an Application with a context is given. trackSearch
 * makes a fresh search id and stores it in private shared preferences. trackResultClick and
 * trackStoreAction read that stored id back, so they carry the id of the latest trackSearch on the
 * device. Distance and sort values come from MapState at the moment each search event is built.
 */
package app.storelocator

import analytics.BrazeManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.auth.AuthModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReporter
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.FilterSelection
import java.util.UUID

class SearchAnalyticsTracker {
    // 1 selects kilometres; any other value falls back to miles.
    private fun distanceOption(i: Int): Distance {
        // For example, measurementSystem 1 with index 2 yields 100 km, and measurementSystem 0
        // with the same index yields 50 mi.
        return when (MapState.measurementSystem) {
            1 ->
                Distance(kmOptions[i], unit = "km")
            0 ->
                Distance(milesOptions[i], unit = "mi")
            else ->
                Distance(milesOptions[i], unit = "mi")
        }
    }

    private data class Distance(val value: String, val unit: String)

    /**
     * Indices line up with kmOptions, so each index maps to a mile and kilometre pair; index 1,
     * for example, gives 25 mi or 50 km.
     */
    private val milesOptions = arrayOf("10", "25", "50", "100")
    private val kmOptions = arrayOf("15", "50", "100", "200")

    private fun currentDistanceValue(): Distance {
        /**
         * mapMode 0 to 3 picks the matching option index. Any other value falls back to index 0,
         * so the four-entry arrays are never indexed out of range.
         */
        return when (MapState.mapMode) {
            0 -> distanceOption(0)
            1 -> distanceOption(1)
            2 -> distanceOption(2)
            3 -> distanceOption(3)
            else -> distanceOption(0)
        }
    }

    // 1 sorts by distance; any other value sorts by date.
    private fun getSortType(): String {
        return when (MapState.filterCount) {
            0 -> "date"
            1 -> "distance"
            else -> "date"
        }
    }

    private fun getSearchId(application: Application?): String? {
        return application?.let {
            // Uses the same preferences file and key as saveSearchId, which is how a search id
            // reaches later events. A null application returns null.
            val prefs: SharedPreferences = it.getSharedPreferences(it.packageName + "_locator_bi_data", Context.MODE_PRIVATE)
            prefs.getString("SearchID", null)
        }
    }

    private fun saveSearchId(application: Application?, searchId: String) {
        application?.let {
            val prefs: SharedPreferences = it.getSharedPreferences(it.packageName + "_locator_bi_data", Context.MODE_PRIVATE)
            // edit without commit applies the write asynchronously.
            prefs.edit { putString("SearchID", searchId) }
        }
    }

    private fun serializeFilterNames(list: List<FilterSelection>): String {
        // Sends the rawName values as one JSON array string; two filters, for example, become a
        // single string like ["a","b"].
        val names = list.map { it.rawName }
        return Gson().toJson(names)
    }

    fun trackSearch(
        source: String,
        startDate: String? = null,
        endDate: String? = null,
        formats: List<FilterSelection>? = null,
        types: List<FilterSelection>? = null,
        auth: AuthModel?,
        application: Application?
    ) {
        val distance = currentDistanceValue()
        // Each call creates a new id, which replaces the one that later click and action events
        // will read.
        val searchId = UUID.randomUUID().toString()
        // The id is saved before reporting. With a null application nothing is saved or reported,
        // although the id is still generated.
        saveSearchId(application, searchId)
        val params = JsonObject().apply {
            addProperty("search_source", source)
            addProperty("sort_type", getSortType())
            addProperty("distance_value", distance.value)
            addProperty("distance_unit", distance.unit)
            addProperty("search_id", searchId)
            startDate?.let { addProperty("start_date", it) }
            endDate?.let { addProperty("end_date", it) }
            // A null or empty filter list leaves the key out instead of sending an empty array.
            if (!formats.isNullOrEmpty()) addProperty("formats", serializeFilterNames(formats))
            if (!types.isNullOrEmpty()) addProperty("types", serializeFilterNames(types))
        }
        application?.let { application ->
            application.applicationContext?.let { context ->
                SwarmReporter.reportWithMetadata(
                    context = context,
                    event = "sel-search",
                    authModel = auth,
                    meta = params
                )
                // Both reporters receive the same params object.
                BrazeManager().sendEvent(context, "sel-search", auth, meta = params)
            }
        }
    }


    fun trackResultClick(
        view: String,
        source: String,
        isPremium: Boolean?,
        auth: AuthModel?,
        application: Application?
    ) {
        // With no stored id, the event still carries search_id, as an empty string.
        val searchId = getSearchId(application) ?: ""
        // Null and false both count as non-premium.
        val storeType = if (isPremium == true) "premium" else "non-premium"
        val params = JsonObject().apply {
            addProperty("view", view)
            addProperty("selection_source", source)
            addProperty("store_type", storeType)
            addProperty("search_id", searchId)
        }
        application?.let { app ->
            app.applicationContext?.let { context ->
                SwarmReporter.reportWithMetadata(
                    context = context,
                    event = "sel-search-results-clicked",
                    authModel = auth,
                    meta = params
                )
                BrazeManager().sendEvent(context, "sel-search-results-clicked", auth, meta = params)
            }
        }
    }

    fun trackStoreAction(
        action: String,
        auth: AuthModel?,
        application: Application?,
        omitSearchId: Boolean
    ) {
        val searchId = getSearchId(application) ?: ""
        val params = JsonObject().apply {
            addProperty("action", action)
            // search_id is added only when it is not suppressed and a stored id exists.
            if (!omitSearchId && searchId.isNotEmpty()) {
                addProperty("search_id", searchId)
            }
        }
        application?.let { app ->
            app.applicationContext?.let { context ->
                SwarmReporter.reportWithMetadata(
                    context = context,
                    event = "sel-store-action-clicked",
                    authModel = auth,
                    meta = params
                )
                BrazeManager().sendEvent(context, "sel-store-action-clicked", auth, meta = params)
            }
        }
    }
}
