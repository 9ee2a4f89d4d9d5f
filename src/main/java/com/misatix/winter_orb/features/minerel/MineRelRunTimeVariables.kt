package com.misatix.winter_orb.features.minerel

import androidx.annotation.Keep

@Keep
object MineRelRunTimeVariables {
    /**
     * Process-wide mutable flag; every new process starts it at false.
     */
    var backToSetupFlow: Boolean = false
}
