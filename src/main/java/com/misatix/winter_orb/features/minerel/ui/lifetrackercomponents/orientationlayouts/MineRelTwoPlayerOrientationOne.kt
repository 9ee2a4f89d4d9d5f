/*
 * Builds a two-player life-tracker arrangement. It inflates its layout, sets guide lines at 0.15
 * on both players, then sets default backgrounds for two players, and no angles are set.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.PlayerLayout

class MineRelTwoPlayerOrientationOne(context: Context, attributes: AttributeSet) : PlayerOrientationLayout(context, attributes) {

    init {
        inflate(context, R.layout.life_tracker_two_player_orientation_one, this)
        // This call comes after inflate because setupGuideLines looks up playerOne and playerTwo
        // among the inflated children.
        setupGuideLines()
        // With a count of 2, playerThree and later ids are never looked up.
        setDefaultBackgrounds(this, 2)

    }

    private fun setupGuideLines() {
        val playerTwo = findViewById<PlayerLayout>(R.id.playerTwo)
        val playerOne = findViewById<PlayerLayout>(R.id.playerOne)
        playerTwo.setGuideLines(.15f)
        playerOne.setGuideLines(.15f)
    }

}
