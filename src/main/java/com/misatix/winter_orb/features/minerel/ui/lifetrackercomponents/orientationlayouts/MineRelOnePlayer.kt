/*
 * Builds the single-player life tracker screen. The constructor inflates its layout and reads an
 * integer orientation from the view's XML attributes. It then styles the one PlayerLayout with its
 * own background and a 0.15f guideline, and sets its angle from that orientation once, at
 * construction.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.orientationlayouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.PlayerLayout
import logging.Logger

class MineRelOnePlayer(context: Context, attrs: AttributeSet) :
    PlayerOrientationLayout(context, attrs) {

    private var orientation: Int = 0

    init {
        View.inflate(context, R.layout.life_tracker_one_player_orientation_one, this)

        val attributes = context.obtainStyledAttributes(attrs,
            R.styleable.MineRelOnePlayer, 0, 0)
        try {
            // Index 0 with default 0: if the attribute is absent or reading it fails, orientation
            // stays 0 and the player is set to angle 0.
            orientation = attributes.getInt(0, 0)
        } catch (e: Exception) {
            Logger.instance.e(e)
        } finally {
            attributes.recycle()
        }

        val playerOneLayout: PlayerLayout = findViewById(R.id.playerOne)
        setPlayerBackground(R.drawable.default_player_one_background_one_player, playerOneLayout)
        playerOneLayout.setGuideLines(0.15f)
        applyOrientation(playerOneLayout)
    }

    // Orientation 0 keeps the player upright; any other value turns it sideways.
    private fun applyOrientation(layout: PlayerLayout) {
        when (orientation) {
            0 -> layout.setAngle(0)
            else -> layout.setAngle(270)
        }
    }
}
