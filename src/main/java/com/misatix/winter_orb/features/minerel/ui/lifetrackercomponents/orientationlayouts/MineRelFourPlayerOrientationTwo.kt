/*
 * Builds the second four-seat life tracker screen from its own layout resource. Four PlayerLayout
 * children are looked up after inflating, and each gets its own angle and the shared 0.2f
 * guideline value. Default backgrounds are then set for four seats.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.PlayerLayout

class MineRelFourPlayerOrientationTwo(context: Context, attrs: AttributeSet) :
    PlayerOrientationLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.life_tracker_four_player_orientation_two, this)

        val playerOneLayout: PlayerLayout = findViewById(R.id.playerOne)
        val playerTwoLayout: PlayerLayout = findViewById(R.id.playerTwo)
        val playerThreeLayout: PlayerLayout = findViewById(R.id.playerThree)
        val playerFourLayout: PlayerLayout = findViewById(R.id.playerFour)

        // The angles run 0, 270, 180, 90, so no two seats share one, matching the second four-seat
        // commander damage screen.
        playerOneLayout.setAngle(0)
        playerTwoLayout.setAngle(270)
        playerThreeLayout.setAngle(180)
        playerFourLayout.setAngle(90)

        playerOneLayout.setGuideLines(0.2f)
        playerTwoLayout.setGuideLines(0.2f)
        playerThreeLayout.setGuideLines(0.2f)
        playerFourLayout.setGuideLines(0.2f)

        setDefaultBackgrounds(this, 4)
    }
}
