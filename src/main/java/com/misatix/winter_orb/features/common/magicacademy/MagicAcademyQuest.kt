package com.misatix.winter_orb.features.common.magicacademy

// Data class used to display content of quest list. Players complete sub quests, to complete a quest
data class MagicAcademyQuest(val questTitle: Int, val questNorbeNixList: List<MagicAcademyNorbeNix>, val questNumber: Int)
