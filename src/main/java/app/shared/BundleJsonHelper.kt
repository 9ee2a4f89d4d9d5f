/*
 * Stores objects in a Bundle as Gson JSON strings under a key, and reads them back using a
 * reflected Type supplied by the caller.
 */
package app.shared

import android.os.Bundle
import com.google.gson.Gson
import java.lang.reflect.Type

/** Helper to serialize/deserialize generic objects (as JSON strings) to a Bundle. */
object BundleJsonHelper {
    @JvmStatic
    fun readJsonFromBundle(type: Type?, key: String?, gson: Gson, bundle: Bundle): Any? {
        val json: String? = bundle.getString(key)
        return gson.fromJson(json, type)
    }

    @JvmStatic
    fun writeJsonToBundle(key: String?, value: Any?, bundle: Bundle, gson: Gson) {
        // A null value removes the key rather than storing a JSON literal, so a later read finds
        // no string at all.
        if (value == null) {
            bundle.remove(key)
            return
        }
        val json: String? = gson.toJson(value)
        bundle.putString(key, json)
    }
}
