/*
 * Builds the second four-seat commander damage screen from its own layout resource. Each of its
 * four CommanderAddDamageLayout children gets a different angle before default backgrounds are set
 * for four seats.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.CommanderAddDamageLayout

class MineRelFourPlayerCommanderDamageOrientationTwo(context: Context, attrs: AttributeSet) :
    PlayerOrientationLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.life_tracker_four_player_commander_damage_orientation_two, this)

        val playerOneLayout: CommanderAddDamageLayout = findViewById(R.id.playerOne)
        val playerTwoLayout: CommanderAddDamageLayout = findViewById(R.id.playerTwo)
        val playerThreeLayout: CommanderAddDamageLayout = findViewById(R.id.playerThree)
        val playerFourLayout: CommanderAddDamageLayout = findViewById(R.id.playerFour)

        // The four seats take 0, 270, 180 and 90, one of each, unlike the first four-seat screen's
        // 270, 270, 90, 90.
        playerOneLayout.setAngle(0)
        playerTwoLayout.setAngle(270)
        playerThreeLayout.setAngle(180)
        playerFourLayout.setAngle(90)

        setDefaultBackgrounds(this, 4)
    }
}
