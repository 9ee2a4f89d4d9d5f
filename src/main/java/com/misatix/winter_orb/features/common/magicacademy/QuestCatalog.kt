package com.misatix.winter_orb.features.common.magicacademy

import android.content.res.Resources
import com.misatix.winter_orb.R

// Main class managing quest and norbenix catalog
object QuestCatalog {
    /**
     * Built when the object is first used, so finishedQuest reflects AchievementState at that
     * moment until resetQuest rebuilds it.
     */
    private var currentQuest: MagicAcademyQuest = createDefaultQuest()

    // Function for creating default versions of quest and its sub quests
    private fun createDefaultQuest(): MagicAcademyQuest {
        val list = createSubQuests()
        return MagicAcademyQuest(
            R.string.magic_academy_header_title,
            list,
            1
        )
    }

    // Function for creating default version of sub quests
    private fun createSubQuests(): List<MagicAcademyNorbeNix> {
        val list = ArrayList<MagicAcademyNorbeNix>()
        list.add(
            MagicAcademyNorbeNix(
                // Sub Quest One
                R.string.magic_academy_sub_chapter_one,
                1,
                1,
                MagicAcademyHelper.isKnownAchievement("MA1"),
                R.drawable.magic_academy_quest_one_sub_quest_one,
                R.string.ma_sub_quest_one_description_bold,
                R.string.ma_sub_quest_one_description_reward,
                R.string.ma_sub_quest_one_description_extra,
                MagicAcademyEvent.LOCATE_EVENT_ONE,
                R.string.locate_event,
                "MA1",
            )
        )
        // Second entry: norbeNixNumber 2 and id "MA2", though its resources are named "three".
        list.add(
            MagicAcademyNorbeNix(
                // Sub Quest Three
                R.string.magic_academy_sub_chapter_three,
                1,
                2,
                MagicAcademyHelper.isKnownAchievement("MA2"),
                R.drawable.magic_academy_quest_one_sub_quest_three,
                R.string.ma_sub_quest_one_description_bold,
                R.string.ma_sub_quest_three_description_reward,
                null,
                MagicAcademyEvent.LOCATE_EVENT_TWO,
                R.string.locate_event,
                "MA2",
            )
        )
        return list
    }

    // Function for converting bulleted string resources into a list of data to be displayed
    private fun parseBullets(bulletList: String): List<BulletItems> {
        val bullets: MutableList<BulletItems> = java.util.ArrayList()

        // Items are split on "|", and title from description on "^". For example "A^x|B" gives (A,
        // x) and (B, ""). Text after a second "^" is dropped.
        for (item in bulletList.split("|")) {
            var title = item
            var description = ""
            if (title.contains("^")) {
                val split = title.split("^")
                title = split[0]
                description = split[1]
            }
            bullets.add(BulletItems(title, description))
        }
        return bullets
    }

    // Function for fetching the bullet lists for both sub events
    fun getBulletLists(resources: Resources): List<List<BulletItems>> {
        // List order matches the sub quest order: index 0 for "MA1", 1 for "MA2".
        val bulletLists: MutableList<List<BulletItems>> = java.util.ArrayList()
        val subTwoBullets = resources.getString(R.string.ma_sub_quest_one_description_bullet)
        bulletLists.add(parseBullets(subTwoBullets))
        val subThreeBullets = resources.getString(R.string.ma_sub_quest_three_description_bullet)
        bulletLists.add(parseBullets(subThreeBullets))
        return bulletLists
    }

    // Getter for the current quest data
    fun getCurrentQuest(): MagicAcademyQuest {
        return this.currentQuest;
    }

    // Function for resetting quest data
    fun resetQuest() {
        this.currentQuest = this.createDefaultQuest();
    }
}
