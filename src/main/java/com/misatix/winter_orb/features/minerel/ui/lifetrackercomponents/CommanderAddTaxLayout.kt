/*
 * Shows and edits one player's commander tax as a panel laid over other views, reusing the
 * commander damage object type and CommanderDamageIncrementer with a step of 2. Clicks flow from
 * the incrementers to updateCommanderCounterFunction. That changes the bound object and then
 * stores it as that player's commanderTax in MineRelRuntime through saveCounterObject.
 * setUpCounter binds both the object and playerIndex; until an index from 1 to 6 is set, saves
 * write nothing.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments.MineRelCommanderDamageObject

import app.zaltemex.MineRelRuntime

class CommanderAddTaxLayout(
    context: Context,
    attrs: AttributeSet
): ConstraintLayout(
    context,
    attrs,
) {

    private var playerIndex = 0

    private var mineRelCommanderDamageObject: MineRelCommanderDamageObject? = null
    private val counterChangeHandler: (MineRelCounter) -> Unit

    init {
        inflate(context, R.layout.commander_add_tax_layout, this)

        // Consumes clicks so they don't reach the views underneath
        findViewById<ImageView>(R.id.backgroundOverlay).setOnClickListener {}

        findViewById<SwitchCompat>(R.id.partnerSwitch)
            .setOnCheckedChangeListener { _, isChecked ->
                partnerVisibilityChanged(isChecked)
            }

        // The back icon hides the whole panel; the bound object and index stay in place for the
        // next showing.
        findViewById<ImageView>(R.id.backIcon).setOnClickListener {
            visibility = View.GONE
        }

        counterChangeHandler = { updateCommanderCounterFunction(it) }

        val mainCommander = findViewById<CommanderDamageIncrementer>(R.id.mainCommander)
        val partnerCommander = findViewById<CommanderDamageIncrementer>(R.id.partnerCommander)

        // Each click moves the tax by 2, so a right click sends +2 and adds 2 to the counted
        // field.
        mainCommander.incrementBy = 2
        partnerCommander.incrementBy = 2

        mainCommander.setUpLeftAndRightButton(counterChangeHandler)
        partnerCommander.setUpLeftAndRightButton(counterChangeHandler)

    }

    /**
     * With no object bound, or with playerIndex outside 1 to 6, nothing is written.
     */
    private fun saveCounterObject() {
        mineRelCommanderDamageObject?.let {
            when(playerIndex) {
                1 -> MineRelRuntime.player1.commanderTax = it
                2 -> MineRelRuntime.player2.commanderTax = it
                3 -> MineRelRuntime.player3.commanderTax = it
                4 -> MineRelRuntime.player4.commanderTax = it
                5 -> MineRelRuntime.player5.commanderTax = it
                6 -> MineRelRuntime.player6.commanderTax = it
            }
        }
    }

    /**
     * COMMANDER changes mainCommanderDamage and PARTNER_COMMANDER changes partnerCommanderDamage;
     * the object is saved for any type.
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
        saveCounterObject()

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
        // The switch state is kept on the object and saved, so setUpCounter can show the partner
        // row again later.
        mineRelCommanderDamageObject?.isPartnerVisible = isVisible
        saveCounterObject()
    }

    /**
     * The displays show the object's stored damage. playerIndex is left as it was.
     */
    fun bindCounter(counterObject: MineRelCommanderDamageObject) {
        // Display values are set before the object is bound. The unchecking below fires the switch
        // listener only if the switch was on; that hides the partner row and saves
        // isPartnerVisible false on this object.
        findViewById<CommanderDamageIncrementer>(R.id.mainCommander)
            .setCounterAmount(counterObject.mainCommanderDamage)
        findViewById<CommanderDamageIncrementer>(R.id.partnerCommander)
            .setCounterAmount(counterObject.partnerCommanderDamage)
        this.mineRelCommanderDamageObject = counterObject
        findViewById<SwitchCompat>(R.id.partnerSwitch)
            .isChecked = false
    }

    fun resetTextSizes() {
        findViewById<CommanderDamageIncrementer>(R.id.mainCommander)
            .setCounterTextSize(20f)
        findViewById<CommanderDamageIncrementer>(R.id.partnerCommander)
            .setCounterTextSize(20f)
    }

    /**
     * Binds both the object and the player slot. The partner row is shown only when the object
     * says so, and the displays start from the stored totals.
     */
    fun setUpCounter(counterObject: MineRelCommanderDamageObject, playerIndex: Int) {
        this.mineRelCommanderDamageObject = counterObject
        this.playerIndex = playerIndex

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
