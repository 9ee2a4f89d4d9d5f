/*
 * Turns a comma-and-pipe-separated string resource into achievement-id to Braze-attribute-name
 * pairs, and writes boolean custom attributes on the current Braze user. Other achievement code
 * parses the dictionary on each use and passes the attribute names it holds to setBrazeAttribute.
 */
package app.achievements

import android.content.Context
import com.braze.Braze
import com.braze.BrazeUser
import com.misatix.winter_orb.R

object AchievementDictionary {

    /**
     * The piece list must have at least two elements, or indexing throws. Any pieces after the
     * second are ignored.
     */
    private fun toEntry(list: List<String>): DictionaryObject {
        return DictionaryObject(list[0], list[1])
    }

    // Entries are separated by "|", each entry is "achievementId,brazeCustomAttrName"
    fun parseDictionary(context: Context?): ArrayList<DictionaryObject> {
        val list = ArrayList<DictionaryObject>()
        context?.let {
            val s = context.getString(R.string.magic_academy_dictionary )
            // dropLastWhile removes only trailing empty pieces. For example, "a1,x|a2,y|" splits
            // to ["a1,x", "a2,y", ""], and the last, empty piece is dropped before parsing.
            s.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.forEach { aPair: String ->
                val p1 = aPair.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                list.add(toEntry(p1))
            }
        }

        return list
    }

    fun setBrazeAttribute(context: Context?, attributeName: String, bool: Boolean) {
        context?.let {
            // Get the Braze User object
            val braze = Braze.getInstance(context!!)
            // getCurrentUser hands the user to the lambda instead of returning it, so the
            // attribute is written inside that callback.
            braze.getCurrentUser { brazeUser: BrazeUser -> applyBrazeAttribute(attributeName, bool, brazeUser) }
        }
    }

    private fun applyBrazeAttribute(achievement: String, completedAchievement: Boolean,  brazeUser: BrazeUser) {
        brazeUser.setCustomUserAttribute(achievement, completedAchievement)
    }
}
