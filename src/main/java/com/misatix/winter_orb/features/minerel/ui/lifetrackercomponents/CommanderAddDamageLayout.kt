/*
 * Shows one player's commander damage panel inside a RotateLayout, with two incrementers for a
 * main and a partner commander, a partner switch, the player's name and a life total. Each
 * incrementer click runs incrementerCallback. That adds the step to the matching field of
 * mineRelCommanderDamageObject, reports the object through lifeTotalManager's resultListener, and
 * then moves the life total by the opposite amount. Callers set mineRelCommanderDamageObject,
 * usually through setUpCommanderDamage, and lifeTotalManager; while either is null, its part of
 * the update is skipped.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.github.rongi.rotate_layout.layout.RotateLayout
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments.MineRelCommanderDamageObject

import app.zaltemex.DamageTracker
import app.zaltemex.MineRelRuntime

class CommanderAddDamageLayout(
    context: Context,
    attrs: AttributeSet
): RotateLayout(
    context,
    attrs,
) {
    private val incrementerCallback: (MineRelCounter) -> Unit

    var mineRelCommanderDamageObject: MineRelCommanderDamageObject? = null
    var lifeTotalManager: DamageTracker? = null

    init {
        inflate(context, R.layout.commander_damage_increment_layout, this)

        val partnerSwitch = findViewById<SwitchCompat>(R.id.partnerSwitch)
        partnerSwitch.setOnCheckedChangeListener { _, isChecked ->
            partnerVisibilityChanged(isChecked)
        }

        // This lambda runs only on a click, after construction, so updateCommanderCounterFunction
        // declared below is initialized by then. For example, a right click with step 1 adds 1
        // damage and calls adjustLifeTotal(-1), while a left click adds -1 and gives back 1 life.
        incrementerCallback = {
            updateCommanderCounterFunction(it)

            lifeTotalManager?.adjustLifeTotal(it.currentAmount * -1)
        }
        findViewById<CommanderDamageIncrementer>(R.id.mainCommander)
            .setUpLeftAndRightButton(incrementerCallback)
        findViewById<CommanderDamageIncrementer>(R.id.partnerCommander)
            .setUpLeftAndRightButton(incrementerCallback)

    }

    /**
     * Sets the overlay fully opaque, then fades it to transparent over 2000 ms, slowing toward the
     * end; the end action pins alpha at 0 and clears any view animation.
     */
    private fun flashBackground() {
        val imageView = findViewById<ImageView>(R.id.backgroundOverlayFlash)
        imageView.alpha = 1f
        imageView.animate().apply {
            setInterpolator(DecelerateInterpolator())
            alpha(0f)
            setDuration(2000)
            withEndAction {
                imageView.alpha = 0f
                imageView.clearAnimation()
            }
            start()
        }
    }

    /**
     * Picks the field by counterType: COMMANDER goes to mainCommanderDamage and PARTNER_COMMANDER
     * to partnerCommanderDamage. Any other type changes nothing, but the object is still reported.
     */
    val updateCommanderCounterFunction: (MineRelCounter) -> Unit = { incrementer ->
        when(incrementer.counterType) {
            "COMMANDER" -> {
                mineRelCommanderDamageObject?.let {
                    it.mainCommanderDamage = it.mainCommanderDamage + incrementer.currentAmount
                }
            }
            "PARTNER_COMMANDER" -> {
                mineRelCommanderDamageObject?.let {
                    it.partnerCommanderDamage = it.partnerCommanderDamage + incrementer.currentAmount
                }
            }
        }
        lifeTotalManager?.apply {
            resultListener?.onSuccess(mineRelCommanderDamageObject)
        }
    }

    /**
     * IDs 1 to 5 map to their own players; every other value, including 0 or 7, falls through to
     * player6.
     */
    private fun playerNameFor(playerID: Int): String {
        return when (playerID) {
            1 -> MineRelRuntime.player1.profile.playerName
            2 -> MineRelRuntime.player2.profile.playerName
            3 -> MineRelRuntime.player3.profile.playerName
            4 -> MineRelRuntime.player4.profile.playerName
            5 -> MineRelRuntime.player5.profile.playerName
            else -> MineRelRuntime.player6.profile.playerName
        }
    }

    private fun partnerVisibilityChanged(isVisible: Boolean) {
        findViewById<CommanderDamageIncrementer>(R.id.partnerCommander)
            .apply {
                if(isVisible) {
                    visibility = View.VISIBLE
                }
                else {
                    visibility = View.GONE
                }
            }
        // Visibility is stored on the object and reported, so the partner row can be restored when
        // the same object is set up again.
        mineRelCommanderDamageObject?.isPartnerVisible = isVisible
        lifeTotalManager?.apply {
            resultListener?.onSuccess(mineRelCommanderDamageObject)
        }
    }

    fun setLifeTotal(currentLifeTotal: Int, fromLifeBar: Boolean) {
        findViewById<TextView>(R.id.currentLifeTotal).text = currentLifeTotal.toString()

        // Only changes that come from the life bar flash the background; other updates just
        // replace the number.
        if(fromLifeBar) {
            flashBackground()
        }
    }

    fun resetTextSizes() {
        findViewById<CommanderDamageIncrementer>(R.id.mainCommander)
            .setCounterTextSize(20f)
        findViewById<CommanderDamageIncrementer>(R.id.partnerCommander)
            .setCounterTextSize(20f)
        findViewById<TextView>(R.id.currentLifeTotal)
            .setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                20f
            )
    }

    fun showCommanderDamageViews() {
        findViewById<TextView>(R.id.currentLifeTotal).visibility = View.VISIBLE
        findViewById<TextView>(R.id.commanderDamageText).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.lifeTotalIcon).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.backIcon).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.backgroundOverlay)
            .setImageResource(R.drawable.life_tracker_selected_commander_damage_background)
    }

    fun setPlayerName(playerID: Int) {
        findViewById<TextView>(R.id.playerNameView).text = playerNameFor(playerID)
    }

    fun setBackAction(backToEvent: () -> Unit) {
        findViewById<ImageView>(R.id.backIcon).setOnClickListener {
            backToEvent()
        }
    }

    /**
     * When isPartnerVisible is true, the row is shown and the switch is checked. Checking the
     * switch fires its listener only if it was off, which repeats the same report. The
     * incrementers then get the stored totals, so later clicks add onto them.
     */
    fun setUpCommanderDamage(counterObject: MineRelCommanderDamageObject) {
        this.mineRelCommanderDamageObject = counterObject

        if(counterObject.isPartnerVisible) {
            partnerVisibilityChanged(true)
            findViewById<SwitchCompat>(R.id.partnerSwitch).isChecked = true
        }

        val mainCommander = findViewById<CommanderDamageIncrementer>(R.id.mainCommander)
        val partnerCommander = findViewById<CommanderDamageIncrementer>(R.id.partnerCommander)
        mainCommander.setCounterAmount(counterObject.mainCommanderDamage)
        partnerCommander.setCounterAmount(counterObject.partnerCommanderDamage)
    }
}
