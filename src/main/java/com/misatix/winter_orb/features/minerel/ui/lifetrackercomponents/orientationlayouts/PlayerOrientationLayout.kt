/*
 * Base class for the life-tracker player arrangements. Subclasses inflate their own layout, then
 * call setDefaultBackgrounds with their player count. That method finds each player by a fixed id
 * and puts a default drawable into the background image view inside that player.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView

abstract class PlayerOrientationLayout(context: Context, attributes: AttributeSet) : ConstraintLayout(context, attributes) {

    /**
     * Finds the TopScaleImageView with id backgroundImageForProfile inside the given player and
     * sets the drawable, loaded with no theme. The player's layout must contain that id.
     */
    fun setPlayerBackground(drawableId: Int, player: RotateLayout) {
        player.findViewById<TopScaleImageView>(R.id.backgroundImageForProfile).setImageDrawable(ResourcesCompat.getDrawable(resources, drawableId, null))
    }

    /**
     * Each player from one up to numberOfPlayers, capped at six, gets its own default drawable.
     * For example, a count of 3 sets playerOne, playerTwo and playerThree, and every check for
     * four to six fails. playerOne is set for any count, even zero or a negative one.
     */
    fun setDefaultBackgrounds(view: View, numberOfPlayers: Int) {
        var player: View = view.findViewById(R.id.playerOne)
        // Each player view must be a RotateLayout, or the cast throws.
        setPlayerBackground(R.drawable.default_player_one, player as RotateLayout)

        if (numberOfPlayers > 1) {
            player = view.findViewById(R.id.playerTwo)
            setPlayerBackground(R.drawable.default_player_two, player as RotateLayout)
        }

        if (numberOfPlayers > 2) {
            player = view.findViewById(R.id.playerThree)
            setPlayerBackground(R.drawable.default_player_three, player as RotateLayout)
        }

        if (numberOfPlayers > 3) {
            player = view.findViewById(R.id.playerFour)
            setPlayerBackground(R.drawable.default_player_four, player as RotateLayout)
        }

        if (numberOfPlayers > 4) {
            player = view.findViewById(R.id.playerFive)
            setPlayerBackground(R.drawable.default_player_five, player as RotateLayout)
        }

        if (numberOfPlayers > 5) {
            player = view.findViewById(R.id.playerSix)
            setPlayerBackground(R.drawable.default_player_six, player as RotateLayout)
        }
    }

}
