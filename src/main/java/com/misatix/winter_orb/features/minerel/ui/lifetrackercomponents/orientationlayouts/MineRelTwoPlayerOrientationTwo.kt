/*
 * Builds a second two-player life-tracker arrangement. Its steps match the first one (inflate,
 * guide lines at 0.15 for both players, then default backgrounds), but it uses its own layout
 * resource.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.PlayerLayout

class MineRelTwoPlayerOrientationTwo(context: Context, attributes: AttributeSet) : PlayerOrientationLayout(context, attributes) {

    init {
        inflate(context, R.layout.life_tracker_two_player_orientation_two, this)
        // setupGuideLines must follow inflate, since both player views come from that layout.
        setupGuideLines()
        // Only playerOne and playerTwo get backgrounds for a count of 2.
        setDefaultBackgrounds(this, 2)

    }

    private fun setupGuideLines() {
        val playerTwo = findViewById<PlayerLayout>(R.id.playerTwo)
        val playerOne = findViewById<PlayerLayout>(R.id.playerOne)
        playerTwo.setGuideLines(.15f)
        playerOne.setGuideLines(.15f)
    }

}
