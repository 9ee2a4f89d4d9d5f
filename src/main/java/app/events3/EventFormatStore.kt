/*
 * Saves the format registry as JSON in app-private preferences, restores it from there, and
 * records the calendar day of the last fetch. loadFormats reads the saved string, and parseFormats
 * rebuilds EventFormat objects and hands them to EventFormatRegistry.setFormats. saveFormats
 * writes the registry back with Gson under the same key. isCacheStale and updateLastFetch share a
 * timestamp kept in the same file.
 */
package app.events3

import android.app.Application
import app.draft2.EventFormat
import app.draft2.EventTypeTags
import logging.Logger
import com.google.gson.Gson
import org.json.JSONArray
import java.util.Calendar

class EventFormatStore {
    /**
     * A null or malformed string, a missing object or array, or one bad element throws before
     * setFormats is reached. The whole parse is then dropped, the error is logged and the registry
     * is left unchanged; the finish line is logged either way.
     */
    private fun parseFormats(jsonData: String?) {
        try {
            Logger.instance.info("parseJson: Start")
            val eventFormatList = JSONArray(jsonData)
            Logger.instance.info("parseJson: EventFormats")
            val newFormatList: MutableList<EventFormat> = ArrayList<EventFormat>()

            for (i in 0..<eventFormatList.length()) {
                val eventFormat = eventFormatList.getJSONObject(i)
                // An absent tag isActive defaults to true here, while the format's own isActive
                // defaults to false.
                val eventTypeTags = eventFormat.getJSONObject("eventTag").getJSONObject("eventTypeTags")
                val tags = EventFormat.EventTag(
                    "Tag",
                    EventTypeTags(
                        eventTypeTags.optString("id", ""),
                        eventTypeTags.optString("tagName", ""),
                        eventTypeTags.optString("tag", ""),
                        eventTypeTags.optBoolean("isActive", true)
                    )
                )

                // Only the first brand is kept; an empty array makes getJSONObject(0) throw, which
                // abandons the whole list.
                val supportedBrands = eventFormat.getJSONArray("supportedBrands")
                val brands = listOf(
                    EventFormat.SupportedBrand(
                        supportedBrands.getJSONObject(0).optString("brandId", ""),
                        supportedBrands.getJSONObject(0).optString("brandName", "")

                    )
                )

                newFormatList.add(
                    EventFormat(
                        eventFormat.optString("id", ""),
                        eventFormat.optString("name", ""),
                        eventFormat.optBoolean("includesDraft", false),
                        eventFormat.optBoolean("includesDeckbuilding", false),
                        eventFormat.optBoolean("isActive", false),
                        brands,
                        tags
                    )
                )
            }
            EventFormatRegistry.setFormats(newFormatList)
        } catch (e: Exception) {
            Logger.instance.error(e)
        }
        Logger.instance.info("parseJson: Finish")
    }

    fun loadFormats(application: Application) {
        // Mode 0 is private mode. If nothing has been saved yet, getString gives null and the
        // built-in defaults stay in place.
        val formatSettings =
            application.getSharedPreferences(application.packageName + "_event_formats_saved_data", 0)
        val savedEventFormats = formatSettings.getString("EventFormatList", null)
        if (savedEventFormats != null) {
            try {
                parseFormats(savedEventFormats)
            } catch (e: Exception) {
                Logger.instance.info("Json Parse Error")
            }
        }
    }

    /**
     * Compares calendar day, month and year in the device time zone, not elapsed time. A fetch at
     * 23:59 is stale two minutes later, while one at 00:01 stays fresh until midnight. A missing
     * timestamp reads as 0, an epoch-era date, so the cache counts as stale.
     */
    fun isCacheStale(application: Application): Boolean {
        val loadSettings = application.getSharedPreferences(application.packageName + "_event_formats_saved_data", 0)
        val lastFetch = loadSettings.getLong("last_call_for_formats", 0)
        val lastDate: Calendar = Calendar.getInstance()
        lastDate.setTimeInMillis(lastFetch)
        val nowDate: Calendar = Calendar.getInstance()
        return lastDate.get(Calendar.DAY_OF_MONTH) != nowDate.get(Calendar.DAY_OF_MONTH) ||
                lastDate.get(Calendar.MONTH) != nowDate.get(Calendar.MONTH) ||
                lastDate.get(Calendar.YEAR) != nowDate.get(Calendar.YEAR)
    }

    fun saveFormats(application: Application?) {
        if (application != null) {
            val saveSettings = application.getSharedPreferences(application.packageName + "_event_formats_saved_data", 0)
            val editor = saveSettings.edit()
            // loadFormats can read this back only if Gson's field names for EventFormat match the
            // keys parseFormats expects, such as eventTag and supportedBrands.
            editor.putString("EventFormatList", Gson().toJson(EventFormatRegistry.getFormats()))
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply()
        }
    }

    fun updateLastFetch(application: Application) {
        val loadSettings = application.getSharedPreferences(application.packageName + "_event_formats_saved_data", 0)
        val editor = loadSettings.edit()
        val lastFetch: Long = Calendar.getInstance().getTimeInMillis()
        editor.putLong("last_call_for_formats", lastFetch)
        editor.apply()
    }
}
