package formatting

import android.content.res.Resources
import filter.FilterUtils

/**
 * Turns an event's tag keys into the text shown under the event. A key that names a string
 * resource of the app shows that string; any other key is shown title-cased ("in_store" becomes
 * "In Store").
 */
class TagFormatter {

    fun formatTags(tags: List<String>?, resources: Resources, packageName: String): String {
        if (tags.isNullOrEmpty()) return ""
        return tags.joinToString(", ") { tag ->
            val resId = resources.getIdentifier(tag, "string", packageName)
            if (resId != 0) resources.getString(resId) else FilterUtils.toTitleCase(tag)
        }
    }
}
