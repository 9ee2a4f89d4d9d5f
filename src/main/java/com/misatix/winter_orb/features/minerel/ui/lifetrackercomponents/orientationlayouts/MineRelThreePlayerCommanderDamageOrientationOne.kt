/*
 * Builds a three-player commander-damage screen from its layout resource. It passes angle 270 to
 * the second player view and 90 to the third, then applies the default backgrounds.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.CommanderAddDamageLayout

class MineRelThreePlayerCommanderDamageOrientationOne(context: Context, attributes: AttributeSet) : PlayerOrientationLayout(context, attributes) {

    init {
        // Inflating must come first, because the findViewById calls below only find ids the
        // inflated layout has added as children.
        inflate(context, R.layout.life_tracker_three_player_commander_damage_orientation_one, this)
        val playerOne = findViewById<CommanderAddDamageLayout>(R.id.playerOne)
        val playerTwo = findViewById<CommanderAddDamageLayout>(R.id.playerTwo)
        val playerThree = findViewById<CommanderAddDamageLayout>(R.id.playerThree)

        playerTwo.setAngle(270)
        playerThree.setAngle(90)

        // A count of 3 sets backgrounds on playerOne through playerThree only.
        setDefaultBackgrounds(this, 3)
    }
}
