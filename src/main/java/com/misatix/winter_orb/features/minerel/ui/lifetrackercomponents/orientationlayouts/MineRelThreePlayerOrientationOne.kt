/*
 * Builds a three-player life-tracker arrangement. It inflates its layout, passes angles 270 and 90
 * to players two and three, sets guide lines at 0.15 on all three, then applies default
 * backgrounds.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.PlayerLayout

class MineRelThreePlayerOrientationOne(context: Context, attributes: AttributeSet) : PlayerOrientationLayout(context, attributes) {

    init {
        inflate(context, R.layout.life_tracker_three_player_orientation_one, this)
        val playerOne = findViewById<PlayerLayout>(R.id.playerOne)
        val playerTwo = findViewById<PlayerLayout>(R.id.playerTwo)
        val playerThree = findViewById<PlayerLayout>(R.id.playerThree)

        playerTwo.setAngle(270)
        playerThree.setAngle(90)

        // Each player gets the same guide-line value, 0.15.
        playerOne.setGuideLines(.15f)
        playerTwo.setGuideLines(.15f)
        playerThree.setGuideLines(.15f)

        // This runs last, after the player views have been looked up and adjusted.
        setDefaultBackgrounds(this, 3)
    }

}
