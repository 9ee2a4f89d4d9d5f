package com.misatix.winter_orb.features.common.magicacademy

// Data class used for displaying a bulleted list
data class BulletItems(val bulletTitle: String, val bulletDescription: String)
