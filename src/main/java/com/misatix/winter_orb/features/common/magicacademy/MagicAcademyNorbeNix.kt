package com.misatix.winter_orb.features.common.magicacademy

// Data class used to display content of sub quest list
data class MagicAcademyNorbeNix(
    val norbeNixTitle: Int, val questNumber: Int, val norbeNixNumber: Int, var finishedQuest: Boolean, val norbeNixImage: Int,
    val norbeNixDescriptionBold: Int, val norbeNixDescriptionReward: Int, val norbeNixDescriptionExtra: Int?,
    val norbeNixAction: MagicAcademyEvent, val norbeNixActionText: Int, val achievementId: String,
)
