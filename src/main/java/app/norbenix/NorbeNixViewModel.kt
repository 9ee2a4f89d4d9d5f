package app.norbenix

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import com.misatix.winter_orb.features.common.magicacademy.QuestCatalog
import com.misatix.winter_orb.features.common.magicacademy.NorbeNix

class NorbeNixViewModel() : ViewModel() {
    /**
     * 1-based: 1 selects the first page and sub-quest.
     */
    private var norbeNixNumber: Int = 1

    fun getSubQuests(resources: Resources): List<String> {
        val subQuestsList = QuestCatalog.pages(resources)
        // Past the last page this gives an empty list, e.g. 3 pages and number 4.
        if (subQuestsList.size > (norbeNixNumber - 1)) {
            return subQuestsList[norbeNixNumber - 1]
        } else {
            return ArrayList()
        }
    }

    fun getCurrentNorbeNix(): NorbeNix {
        val subQuests = QuestCatalog.currentChapter().subQuests()

        // The number must lie within 1..subQuests.size, otherwise indexing throws.
        val currentNorbeNix = subQuests[norbeNixNumber - 1]
        return currentNorbeNix
    }

    fun setNorbeNixNumber(number: Int) {
        this.norbeNixNumber = number
    }
}
