package filter

import app.storelocator.MapState
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.FilterSelection
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object FilterUtils {
// Distance options for miles (default/standard)
val milesOptions = arrayOf(10, 25, 50, 100)

// Alternative distance options for kilometers
val kilometersOptions = arrayOf(15, 50, 100, 200)

/**
 * Turns an underscore-separated name into space-separated words with a title-cased first letter.
 */
fun toTitleCase(string: String): String {
    // Only each word's first char changes, so "event_type" becomes "Event Type" and "ALL_caps"
    // becomes "ALL Caps".
    return string.split("_").joinToString(" ") { word ->
        word.replaceFirstChar { it.titlecaseChar() }
    }
}

/**
 * Formats epoch millis in UTC with no zone suffix, so 0 gives "1970-01-01T00:00:00". Null in gives
 * null out.
 */
fun formatIsoDate(l: Long?): String? {
    if (l != null) {
        val out = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

        out.timeZone = TimeZone.getTimeZone("UTC")
        return out.format(l)
    }
    return null
}

/**
 * This also overwrites MapState's selections, with empty lists when an input is null. It returns
 * null, not an empty list, when nothing is selected.
 */
fun mergeRawNames(
    selectedStoreFilters: List<FilterSelection>?,
    selectedEventFilters: List<FilterSelection>?
): List<String >? {
    val mergedTags = mutableListOf<String>()

    // Keep originals for storing later
    val originalStoreFilters = mutableListOf<FilterSelection>()
    val originalEventFilters = mutableListOf<FilterSelection>()

    selectedStoreFilters?.forEach { filter ->
        mergedTags.add(filter.rawName)
        originalStoreFilters.add(filter)
    }

    selectedEventFilters?.forEach { filter ->
        mergedTags.add(filter.rawName)
        originalEventFilters.add(filter)
    }

    // Save raw filters back into MapState
    MapState.setSelectedCategories(originalStoreFilters)
    MapState.setSelectedTags(originalEventFilters)

    return if (mergedTags.isEmpty()) null else mergedTags
}
}
