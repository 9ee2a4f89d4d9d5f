/*
 * Builds a four-seat commander damage screen. After inflating its layout, the constructor fetches
 * four CommanderAddDamageLayout children, sets two to 270 and two to 90, then applies default
 * backgrounds for four seats.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.CommanderAddDamageLayout

class MineRelFourPlayerCommanderDamageOrientationOne(context: Context, attrs: AttributeSet) :
    PlayerOrientationLayout(context, attrs) {

    init {
        // Inflating before the lookups is required, since findViewById only sees the children this
        // call attaches.
        View.inflate(context, R.layout.life_tracker_four_player_commander_damage_orientation_one, this)

        val playerOneLayout: CommanderAddDamageLayout = findViewById(R.id.playerOne)
        val playerTwoLayout: CommanderAddDamageLayout = findViewById(R.id.playerTwo)
        val playerThreeLayout: CommanderAddDamageLayout = findViewById(R.id.playerThree)
        val playerFourLayout: CommanderAddDamageLayout = findViewById(R.id.playerFour)

        playerOneLayout.setAngle(270)
        playerTwoLayout.setAngle(270)
        playerThreeLayout.setAngle(90)
        playerFourLayout.setAngle(90)

        // The 4 matches the four seats fetched above.
        setDefaultBackgrounds(this, 4)
    }
}
