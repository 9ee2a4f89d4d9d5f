/*
 * Builds a five-seat commander damage screen from its own layout resource: inflate, look up the
 * five CommanderAddDamageLayout children, set their angles, then set default backgrounds for five
 * seats.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.CommanderAddDamageLayout

class MineRelFivePlayerCommanderDamageOrientationTwo(context: Context, attrs: AttributeSet) :
    PlayerOrientationLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.life_tracker_five_player_commander_damage_orientation_two, this)

        // If an id is missing from the layout or names a child of another type, construction fails
        // here.
        val playerOneLayout: CommanderAddDamageLayout = findViewById(R.id.playerOne)
        val playerTwoLayout: CommanderAddDamageLayout = findViewById(R.id.playerTwo)
        val playerThreeLayout: CommanderAddDamageLayout = findViewById(R.id.playerThree)
        val playerFourLayout: CommanderAddDamageLayout = findViewById(R.id.playerFour)
        val playerFiveLayout: CommanderAddDamageLayout = findViewById(R.id.playerFive)

        // Player one takes 270 here rather than 0, so three seats sit at 270 and two at 90.
        playerOneLayout.setAngle(270)
        playerTwoLayout.setAngle(270)
        playerThreeLayout.setAngle(270)
        playerFourLayout.setAngle(90)
        playerFiveLayout.setAngle(90)

        setDefaultBackgrounds(this, 5)
    }
}
