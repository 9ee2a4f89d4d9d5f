/*
 * Builds a six-seat life tracker screen. The constructor inflates its layout, fetches six
 * PlayerLayout children, sets three to 270 and three to 90, calls applyCompactLayout on every
 * seat, and then applies default backgrounds for six seats.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.PlayerLayout

class MineRelSixPlayerOrientationOne(context: Context, attrs: AttributeSet) :
    PlayerOrientationLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.life_tracker_six_player_orientation_one, this)

        val playerOneLayout: PlayerLayout = findViewById(R.id.playerOne)
        val playerTwoLayout: PlayerLayout = findViewById(R.id.playerTwo)
        val playerThreeLayout: PlayerLayout = findViewById(R.id.playerThree)
        val playerFourLayout: PlayerLayout = findViewById(R.id.playerFour)
        val playerFiveLayout: PlayerLayout = findViewById(R.id.playerFive)
        val playerSixLayout: PlayerLayout = findViewById(R.id.playerSix)

        playerOneLayout.setAngle(270)
        playerTwoLayout.setAngle(270)
        playerThreeLayout.setAngle(270)
        playerFourLayout.setAngle(90)
        playerFiveLayout.setAngle(90)
        playerSixLayout.setAngle(90)

        // The six-seat life screens call applyCompactLayout where the four-seat ones set a 0.2f
        // guideline, and every seat here gets it after its angle is set.
        playerOneLayout.applyCompactLayout()
        playerTwoLayout.applyCompactLayout()
        playerThreeLayout.applyCompactLayout()
        playerFourLayout.applyCompactLayout()
        playerFiveLayout.applyCompactLayout()
        playerSixLayout.applyCompactLayout()

        // The 6 matches the six seats fetched above.
        setDefaultBackgrounds(this, 6)
    }
}
