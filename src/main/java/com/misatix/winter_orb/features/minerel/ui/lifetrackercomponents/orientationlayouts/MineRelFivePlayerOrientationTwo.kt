/*
 * Builds the second five-seat life tracker screen from its own layout resource. Its five
 * PlayerLayout children are looked up after inflating, and each is given an angle before default
 * backgrounds are set.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.PlayerLayout

class MineRelFivePlayerOrientationTwo(context: Context, attrs: AttributeSet) :
    PlayerOrientationLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.life_tracker_five_player_orientation_two, this)

        val playerOneLayout: PlayerLayout = findViewById(R.id.playerOne)
        val playerTwoLayout: PlayerLayout = findViewById(R.id.playerTwo)
        val playerThreeLayout: PlayerLayout = findViewById(R.id.playerThree)
        val playerFourLayout: PlayerLayout = findViewById(R.id.playerFour)
        val playerFiveLayout: PlayerLayout = findViewById(R.id.playerFive)

        // Unlike the first five-seat screen, player one gets 270 rather than 0, leaving three
        // seats at 270 and two at 90.
        playerOneLayout.setAngle(270)
        playerTwoLayout.setAngle(270)
        playerThreeLayout.setAngle(270)
        playerFourLayout.setAngle(90)
        playerFiveLayout.setAngle(90)

        setDefaultBackgrounds(this, 5)
    }
}
