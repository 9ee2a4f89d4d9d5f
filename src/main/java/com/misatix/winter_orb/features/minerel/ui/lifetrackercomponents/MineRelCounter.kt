package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents

import androidx.annotation.Keep

// A counter on the life tracker: its type and its current amount.
@Keep
data class MineRelCounter (var counterType : String, var currentAmount : Int)
