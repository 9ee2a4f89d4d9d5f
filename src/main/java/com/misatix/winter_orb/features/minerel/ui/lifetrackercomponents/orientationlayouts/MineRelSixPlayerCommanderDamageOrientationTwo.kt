/*
 * Builds the second six-seat commander damage screen from its own layout resource. Six
 * CommanderAddDamageLayout children are looked up after inflating; each gets an angle and has
 * resetTextSizes called, and default backgrounds are then set for six seats.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.CommanderAddDamageLayout

class MineRelSixPlayerCommanderDamageOrientationTwo(context: Context, attrs: AttributeSet) :
    PlayerOrientationLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.life_tracker_six_player_commander_damage_orientation_two, this)

        val playerOneLayout: CommanderAddDamageLayout = findViewById(R.id.playerOne)
        val playerTwoLayout: CommanderAddDamageLayout = findViewById(R.id.playerTwo)
        val playerThreeLayout: CommanderAddDamageLayout = findViewById(R.id.playerThree)
        val playerFourLayout: CommanderAddDamageLayout = findViewById(R.id.playerFour)
        val playerFiveLayout: CommanderAddDamageLayout = findViewById(R.id.playerFive)
        val playerSixLayout: CommanderAddDamageLayout = findViewById(R.id.playerSix)

        // Here the angles are 0, 270, 270, 180, 90, 90, so players one and four each sit alone
        // while the other four pair up at 270 and 90.
        playerOneLayout.setAngle(0)
        playerTwoLayout.setAngle(270)
        playerThreeLayout.setAngle(270)
        playerFourLayout.setAngle(180)
        playerFiveLayout.setAngle(90)
        playerSixLayout.setAngle(90)

        playerOneLayout.resetTextSizes()
        playerTwoLayout.resetTextSizes()
        playerThreeLayout.resetTextSizes()
        playerFourLayout.resetTextSizes()
        playerFiveLayout.resetTextSizes()
        playerSixLayout.resetTextSizes()

        // The 6 matches the six seats fetched above.
        setDefaultBackgrounds(this, 6)
    }
}
