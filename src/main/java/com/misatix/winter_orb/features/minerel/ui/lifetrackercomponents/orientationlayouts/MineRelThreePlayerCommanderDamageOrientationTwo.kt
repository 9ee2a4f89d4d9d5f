/*
 * Builds a second three-player commander-damage arrangement. It inflates its layout, passes angle
 * 270 to all three player views, then sets the default backgrounds.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.CommanderAddDamageLayout

class MineRelThreePlayerCommanderDamageOrientationTwo(context: Context, attributes: AttributeSet) : PlayerOrientationLayout(context, attributes) {

    init {
        inflate(context, R.layout.life_tracker_three_player_commander_damage_orientation_two, this)
        val playerOne = findViewById<CommanderAddDamageLayout>(R.id.playerOne)
        val playerTwo = findViewById<CommanderAddDamageLayout>(R.id.playerTwo)
        val playerThree = findViewById<CommanderAddDamageLayout>(R.id.playerThree)

        // Unlike the first commander-damage arrangement, all three players get the same angle
        // here.
        playerOne.setAngle(270)
        playerTwo.setAngle(270)
        playerThree.setAngle(270)

        // playerOne through playerThree must be RotateLayout instances, or the cast inside
        // setDefaultBackgrounds throws.
        setDefaultBackgrounds(this, 3)
    }
}
