/*
 * Inflates profile_layout into itself when constructed, so the profileName TextView already exists
 * when PlayerLayout calls setPlayerName to show a player's name.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.misatix.winter_orb.R

class ProfileLayout constructor(
    context: Context,
    attr: AttributeSet
) : ConstraintLayout(context, attr) {
    init {
        inflate(context, R.layout.profile_layout, this)
    }

    fun setPlayerName(name: String){
        val playerNameView = findViewById<TextView>(R.id.profileName)
        playerNameView.text = name
    }

}
