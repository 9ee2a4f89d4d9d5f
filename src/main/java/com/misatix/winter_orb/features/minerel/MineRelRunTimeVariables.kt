package com.misatix.winter_orb.features.minerel

import androidx.annotation.Keep

@Keep
object MineRelRunTimeVariables {
    /**
     * Process-wide mutable flag; every new process starts it at false.
     */
    var backToSetupFlow: Boolean = false

    /**
     * The snapshots MineRel took of its player panels when it last saved, in its own order; a new
     * MineRel in this process restores them onto its panels.
     */
    var mineRelPlayerInformations: List<MineRelPlayerInformation>? = null

    /**
     * The numbers of the players whose commander partner was active when MineRel last saved.
     */
    var allCommanderPartnersThatAreActive: ArrayList<Int>? = null
}
