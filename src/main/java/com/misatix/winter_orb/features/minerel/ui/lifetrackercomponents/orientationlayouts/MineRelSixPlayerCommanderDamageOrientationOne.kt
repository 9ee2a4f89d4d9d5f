/*
 * Builds a six-seat commander damage screen. The constructor inflates its layout, fetches six
 * CommanderAddDamageLayout children, sets three to 270 and three to 90, calls resetTextSizes on
 * every seat, and finally applies default backgrounds for six seats. Angles are set before text
 * sizes are reset, and both happen only after the inflate has attached the children.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.CommanderAddDamageLayout

class MineRelSixPlayerCommanderDamageOrientationOne(context: Context, attrs: AttributeSet) :
    PlayerOrientationLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.life_tracker_six_player_commander_damage_orientation_one, this)

        val playerOneLayout: CommanderAddDamageLayout = findViewById(R.id.playerOne)
        val playerTwoLayout: CommanderAddDamageLayout = findViewById(R.id.playerTwo)
        val playerThreeLayout: CommanderAddDamageLayout = findViewById(R.id.playerThree)
        val playerFourLayout: CommanderAddDamageLayout = findViewById(R.id.playerFour)
        val playerFiveLayout: CommanderAddDamageLayout = findViewById(R.id.playerFive)
        val playerSixLayout: CommanderAddDamageLayout = findViewById(R.id.playerSix)

        playerOneLayout.setAngle(270)
        playerTwoLayout.setAngle(270)
        playerThreeLayout.setAngle(270)
        playerFourLayout.setAngle(90)
        playerFiveLayout.setAngle(90)
        playerSixLayout.setAngle(90)

        // All six seats are reset, unlike the four- and five-seat commander damage screens, which
        // do not call this.
        playerOneLayout.resetTextSizes()
        playerTwoLayout.resetTextSizes()
        playerThreeLayout.resetTextSizes()
        playerFourLayout.resetTextSizes()
        playerFiveLayout.resetTextSizes()
        playerSixLayout.resetTextSizes()

        setDefaultBackgrounds(this, 6)
    }
}
