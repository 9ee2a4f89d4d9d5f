/*
 * Builds the second six-seat life tracker screen from its own layout resource. Six PlayerLayout
 * children are looked up after inflating, given angles, each passed through applyCompactLayout,
 * and then given default backgrounds for six seats.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.PlayerLayout

class MineRelSixPlayerOrientationTwo(context: Context, attrs: AttributeSet) :
    PlayerOrientationLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.life_tracker_six_player_orientation_two, this)

        // Construction fails if an id is missing from the layout or names a view of another type,
        // since each result is assigned to a non-null PlayerLayout.
        val playerOneLayout: PlayerLayout = findViewById(R.id.playerOne)
        val playerTwoLayout: PlayerLayout = findViewById(R.id.playerTwo)
        val playerThreeLayout: PlayerLayout = findViewById(R.id.playerThree)
        val playerFourLayout: PlayerLayout = findViewById(R.id.playerFour)
        val playerFiveLayout: PlayerLayout = findViewById(R.id.playerFive)
        val playerSixLayout: PlayerLayout = findViewById(R.id.playerSix)

        // The angles are 0, 270, 270, 180, 90, 90, the same pattern as the second six-seat
        // commander damage screen.
        playerOneLayout.setAngle(0)
        playerTwoLayout.setAngle(270)
        playerThreeLayout.setAngle(270)
        playerFourLayout.setAngle(180)
        playerFiveLayout.setAngle(90)
        playerSixLayout.setAngle(90)

        playerOneLayout.applyCompactLayout()
        playerTwoLayout.applyCompactLayout()
        playerThreeLayout.applyCompactLayout()
        playerFourLayout.applyCompactLayout()
        playerFiveLayout.applyCompactLayout()
        playerSixLayout.applyCompactLayout()

        setDefaultBackgrounds(this, 6)
    }
}
