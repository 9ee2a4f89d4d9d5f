/*
 * Builds a five-seat life tracker screen. The constructor inflates a fixed layout into this view,
 * fetches the five PlayerLayout children by id, gives each an angle and then calls
 * setDefaultBackgrounds for five seats. Unlike the commander damage screens, its children are
 * PlayerLayout, so the ids in the layout file must point at that type.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.PlayerLayout

class MineRelFivePlayerOrientationOne(context: Context, attrs: AttributeSet) :
    PlayerOrientationLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.life_tracker_five_player_orientation_one, this)

        val playerOneLayout: PlayerLayout = findViewById(R.id.playerOne)
        val playerTwoLayout: PlayerLayout = findViewById(R.id.playerTwo)
        val playerThreeLayout: PlayerLayout = findViewById(R.id.playerThree)
        val playerFourLayout: PlayerLayout = findViewById(R.id.playerFour)
        val playerFiveLayout: PlayerLayout = findViewById(R.id.playerFive)

        playerOneLayout.setAngle(0)
        playerTwoLayout.setAngle(270)
        playerThreeLayout.setAngle(270)
        playerFourLayout.setAngle(90)
        playerFiveLayout.setAngle(90)

        setDefaultBackgrounds(this, 5)
    }
}
