/*
 * Persists three option indexes and a first-check flag in a private SharedPreferences file whose
 * name is built from the package name. loadSelection reads them back, giving 0 for each index and
 * true for the flag when a key is absent; saveSelection writes the three indexes and always clears
 * the flag. Both methods must build the same file name and use the same key strings, since nothing
 * else ties them together.
 */
package filter

import android.content.Context
import android.content.SharedPreferences
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.StoreAndEventSelection

/**
 * Handles loading and saving of filter option selections (sort, distance, units).
 */
class FilterSelectionStore {

    fun loadSelection(
        context: Context
    ): StoreAndEventSelection {
        val prefsName = context.packageName + "_sel_filter_option_selection"
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return StoreAndEventSelection(
            sortSelection = prefs.getInt("sort_selection", 0),
            distanceSelection = prefs.getInt("distance_selection", 0),
            distanceUnitsSelection = prefs.getInt("distance_units_selection", 0),
            firstCheckOfPhoneUnits = prefs.getBoolean("firstCheckOfPhoneUnits", true)
        )
    }

    fun saveSelection(
        context: Context, sortSelection: Int,
        distanceSelection: Int, distanceUnitsSelection: Int
    ) {
        val prefsName = context.packageName + "_sel_filter_option_selection"
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt("sort_selection", sortSelection)
        editor.putInt("distance_selection", distanceSelection)
        editor.putInt("distance_units_selection", distanceUnitsSelection)
        // Every save sets the flag to false, so loadSelection reports true only until the first
        // save has been made.
        editor.putBoolean("firstCheckOfPhoneUnits", false) // subsequent uses are not first check
        editor.apply()
    }

}
