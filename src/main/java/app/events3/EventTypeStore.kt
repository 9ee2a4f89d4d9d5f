/*
 * Does for event types what EventFormatStore does for formats. Saved JSON in its own preferences
 * file is rebuilt into GetEventTypesQuery.EventType objects and passed to
 * EventTypeRegistry.setEventTypes. saveEventTypes serializes EventTypeRegistry.eventTypes back
 * under the same key. The last-fetch timestamp has its own key and file, so types and formats go
 * stale independently.
 */
package app.events3

import android.app.Application
import app.draft2.EventTypeTags
import app.graphql.operations.GetEventTypesQuery
import logging.Logger
import com.google.gson.Gson
import org.json.JSONArray
import java.util.Calendar

class EventTypeStore {
    /**
     * A null or malformed string, a missing typeTag, eventTypeTags or supportedBrands, or one bad
     * element throws before setEventTypes is called. Nothing from that parse is applied, the error
     * is logged, and the finish line is logged either way.
     */
    private fun parseEventTypes(jsonData: String?) {
        try {
            Logger.instance.info("parseJson: Start")
            val eventTypeList = JSONArray(jsonData)
            Logger.instance.info("parseJson: EventTypes")
            val newTypeList: MutableList<GetEventTypesQuery.EventType?> = ArrayList<GetEventTypesQuery.EventType?>()

            for (i in 0..<eventTypeList.length()) {
                val eventType = eventTypeList.getJSONObject(i)
                // Types read their tag from typeTag rather than eventTag, and an absent isActive
                // defaults to false here, unlike the format parser's true.
                val eventTypeTags = eventType.getJSONObject("typeTag").getJSONObject("eventTypeTags")
                val tags = GetEventTypesQuery.TypeTag(
                    "Tag",
                    EventTypeTags(
                        eventTypeTags.optString("id", ""),
                        eventTypeTags.optString("tagName", ""),
                        eventTypeTags.optString("tag", ""),
                        eventTypeTags.optBoolean("isActive", false)
                    )
                )

                // Only the first brand survives; an empty array throws and aborts the whole parse.
                val supportedBrands = eventType.getJSONArray("supportedBrands")
                val brands = listOf(
                    GetEventTypesQuery.SupportedBrand(
                        supportedBrands.getJSONObject(0).optString("brandId", ""),
                        supportedBrands.getJSONObject(0).optString("brandName", "")
                    )
                )

                newTypeList.add(
                    GetEventTypesQuery.EventType(
                        eventType.optString("typeName", ""),
                        tags,
                        brands
                    )
                )
            }
            EventTypeRegistry.setEventTypes(newTypeList)
        } catch (e: Exception) {
            Logger.instance.error(e)
        }
        Logger.instance.info("parseJson: Finish")
    }

    fun loadEventTypes(application: Application) {
        val formatSettings =
            application.getSharedPreferences(application.packageName + "_event_types_saved_data", 0)
        val savedEventTypes = formatSettings.getString("EventTypeList", null)
        if (savedEventTypes != null) {
            try {
                parseEventTypes(savedEventTypes)
            } catch (e: Exception) {
                Logger.instance.info("Json Parse Error")
            }
        }
    }

    /**
     * Reports stale whenever the stored fetch falls on a different calendar day in the device time
     * zone, however little time has passed. A missing timestamp reads as 0 and so counts as stale.
     */
    fun isCacheStale(application: Application): Boolean {
        val loadSettings = application.getSharedPreferences(application.packageName + "_event_types_saved_data", 0)
        val lastFetch: Long = loadSettings.getLong("last_call_for_types", 0)
        val lastDate: Calendar = Calendar.getInstance()
        lastDate.setTimeInMillis(lastFetch)
        val nowDate: Calendar = Calendar.getInstance()
        return (lastDate.get(Calendar.DAY_OF_MONTH) != nowDate.get(Calendar.DAY_OF_MONTH) ||
                lastDate.get(Calendar.MONTH) != nowDate.get(Calendar.MONTH) ||
                lastDate.get(Calendar.YEAR) != nowDate.get(Calendar.YEAR))
    }

    fun saveEventTypes(application: Application?) {
        if (application != null) {
            val saveSettings = application.getSharedPreferences(application.packageName + "_event_types_saved_data", 0)
            val editor = saveSettings.edit()
            // Can be read back only if Gson writes the fields as typeName, typeTag and
            // supportedBrands, the keys parseEventTypes reads.
            editor.putString("EventTypeList", Gson().toJson(EventTypeRegistry.eventTypes))
            editor.apply()
        }
    }

    fun updateLastFetch(application: Application) {
        val loadSettings = application.getSharedPreferences(application.packageName + "_event_types_saved_data", 0)
        val editor = loadSettings.edit()
        editor.putLong("last_call_for_types", Calendar.getInstance().getTimeInMillis())
        editor.apply()
    }
}
