/*
 * Builds one five-seat commander damage screen in its constructor. It inflates a fixed XML layout
 * into itself, fetches the five CommanderAddDamageLayout children by id, sets each one's angle,
 * and finally passes the whole view tree to setDefaultBackgrounds. The order matters, because the
 * lookups only succeed after the inflate has attached the children.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.CommanderAddDamageLayout

class MineRelFivePlayerCommanderDamageOrientationOne(context: Context, attrs: AttributeSet) :
    PlayerOrientationLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.life_tracker_five_player_commander_damage_orientation_one, this)

        val playerOneLayout: CommanderAddDamageLayout = findViewById(R.id.playerOne)
        val playerTwoLayout: CommanderAddDamageLayout = findViewById(R.id.playerTwo)
        val playerThreeLayout: CommanderAddDamageLayout = findViewById(R.id.playerThree)
        val playerFourLayout: CommanderAddDamageLayout = findViewById(R.id.playerFour)
        val playerFiveLayout: CommanderAddDamageLayout = findViewById(R.id.playerFive)

        playerOneLayout.setAngle(0)
        playerTwoLayout.setAngle(270)
        playerThreeLayout.setAngle(270)
        playerFourLayout.setAngle(90)
        playerFiveLayout.setAngle(90)

        // The 5 matches the five seats fetched above.
        setDefaultBackgrounds(this, 5)
    }
}
