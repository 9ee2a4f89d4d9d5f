/*
 * Builds a second three-player life-tracker arrangement. After its layout is inflated, all three
 * player views get angle 270 and then the default backgrounds.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.PlayerLayout

class MineRelThreePlayerOrientationTwo(context: Context, attributes: AttributeSet) : PlayerOrientationLayout(context, attributes) {

    init {
        // This must run before the findViewById calls, which search the children it adds.
        inflate(context, R.layout.life_tracker_three_player_orientation_two, this)
        val playerOne = findViewById<PlayerLayout>(R.id.playerOne)
        val playerTwo = findViewById<PlayerLayout>(R.id.playerTwo)
        val playerThree = findViewById<PlayerLayout>(R.id.playerThree)

        playerOne.setAngle(270)
        playerTwo.setAngle(270)
        playerThree.setAngle(270)

        // No guide-line call is made here, unlike the other three-player arrangement.
        setDefaultBackgrounds(this, 3)
    }
}
