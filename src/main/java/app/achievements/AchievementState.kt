/*
 * Holds the in-memory achievement list, account id and two LiveData flags that the sync code
 * fills. It answers completion queries and pushes completion flags to Braze for dictionary-listed
 * achievements.
 */
package app.achievements

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.misatix.winter_orb.features.common.magicacademy.entitlements.AchievementsDTO

object AchievementState {
    val registered = MutableLiveData(false)
    val synced = MutableLiveData(false)
    var achievements: List<AchievementsDTO> = ArrayList()
    var accountId: String = ""

    /**
     * Returns the completed flag of the first entry with a matching id. Ids that are not in the
     * list, including every id while the list is empty, give false.
     */
    fun isCompleted(achievementId: String): Boolean {
        achievements.forEach { a ->
            if (a.achievementId == achievementId) {
                return a.completed
            }
        }
        return false
    }

    /**
     * Checks every achievement against every dictionary entry. Each match sets one Braze attribute
     * to that achievement's completed value. Achievements with no dictionary entry are skipped.
     */
    fun applyBrazeAttributes(context: Context) {
        val dictionary = AchievementDictionary.parseDictionary(context)
        achievements.forEach { a ->
            dictionary.forEach {
                if (it.achievementId == a.achievementId) {
                    AchievementDictionary.setBrazeAttribute(
                        context,
                        it.brazeCustomAttrName,
                        a.completed
                    )
                }
            }
        }
    }
}
