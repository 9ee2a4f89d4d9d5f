/*
 * Builds a four-seat life tracker screen. The constructor inflates its layout and fetches four
 * PlayerLayout children. It sets two to 270 and two to 90, gives every seat the same guideline
 * value, and then applies default backgrounds for four seats.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.PlayerLayout

class MineRelFourPlayerOrientationOne(context: Context, attrs: AttributeSet) :
    PlayerOrientationLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.life_tracker_four_player_orientation_one, this)

        val playerOneLayout: PlayerLayout = findViewById(R.id.playerOne)
        val playerTwoLayout: PlayerLayout = findViewById(R.id.playerTwo)
        val playerThreeLayout: PlayerLayout = findViewById(R.id.playerThree)
        val playerFourLayout: PlayerLayout = findViewById(R.id.playerFour)

        playerOneLayout.setAngle(270)
        playerTwoLayout.setAngle(270)
        playerThreeLayout.setAngle(90)
        playerFourLayout.setAngle(90)

        // All four seats share 0.2f, while the one-player screen uses 0.15f for its single seat.
        playerOneLayout.setGuideLines(0.2f)
        playerTwoLayout.setGuideLines(0.2f)
        playerThreeLayout.setGuideLines(0.2f)
        playerFourLayout.setGuideLines(0.2f)

        setDefaultBackgrounds(this, 4)
    }
}
