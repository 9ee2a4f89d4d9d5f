package app.norbenix

import android.content.res.Resources
import android.view.View
import androidx.lifecycle.ViewModel
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.magicacademy.BulletItems
import com.misatix.winter_orb.features.common.magicacademy.MagicAcademyNorbeNix
import com.misatix.winter_orb.features.common.magicacademy.MagicAcademyQuest
import com.misatix.winter_orb.features.common.magicacademy.QuestCatalog

class NorbeNixViewModel() : ViewModel() {
    /**
     * 1-based: 1 selects the first page and sub-quest.
     */
    var currentNumber: Int = 1

    /**
     * The quest whose sub-quests NorbeNixFragment pages through; null until the fragment sets it.
     */
    var quest: MagicAcademyQuest? = null

    fun getSubQuests(resources: Resources): List<BulletItems> {
        val subQuestsList = QuestCatalog.getBulletLists(resources)
        // Past the last page this gives an empty list, e.g. 3 pages and number 4.
        if (subQuestsList.size > (currentNumber - 1)) {
            return subQuestsList[currentNumber - 1]
        } else {
            return ArrayList()
        }
    }

    fun getCurrentNorbeNix(): MagicAcademyNorbeNix {
        val subQuests = QuestCatalog.getCurrentQuest().questNorbeNixList

        // The number must lie within 1..subQuests.size, otherwise indexing throws.
        val currentNorbeNix = subQuests[currentNumber - 1]
        return currentNorbeNix
    }

    fun setNorbeNixNumber(number: Int) {
        this.currentNumber = number
    }

    private fun subQuestCount(): Int = quest?.questNorbeNixList?.size ?: 0

    fun moveToPrevious() {
        if (currentNumber > 1) {
            currentNumber--
        }
    }

    fun moveToNext() {
        if (currentNumber < subQuestCount()) {
            currentNumber++
        }
    }

    /**
     * The previous button hides on the first sub-quest, the next button on the last.
     */
    fun getPreviousButtonVisibility(): Int =
        if (currentNumber > 1) View.VISIBLE else View.GONE

    fun getNextButtonVisibility(): Int =
        if (currentNumber < subQuestCount()) View.VISIBLE else View.GONE

    /**
     * Percent of the quest's sub-quests reached, e.g. 1 of 2 gives 50. It is 0 without a quest.
     */
    fun getProgress(): Float {
        val count = subQuestCount()
        return if (count == 0) 0f else currentNumber * 100f / count
    }

    /**
     * The current sub-quest number over the quest's count of sub-quests.
     */
    fun getDescription(resources: Resources): String =
        resources.getString(R.string.sub_pages_read_text, currentNumber.toString(), subQuestCount().toString())
}
