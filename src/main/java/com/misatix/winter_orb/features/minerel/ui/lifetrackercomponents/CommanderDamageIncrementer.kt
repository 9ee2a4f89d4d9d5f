/*
 * Shows one counter with minus and plus buttons and reports each step to a caller-given function.
 * The report is a MineRelCounter carrying this view's counterType and the signed step. counterType
 * is read from the view's XML attributes at construction. incrementBy sets the step size, and
 * setCounterAmount sets the shown count without reporting.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.misatix.winter_orb.R

import logging.Logger

class CommanderDamageIncrementer(
    context: Context,
    attrs: AttributeSet
): ConstraintLayout(
    context,
    attrs
) {
    private var counterAmount: Int = 0
    private var counterType = "COMMANDER"
    var incrementBy = 1 //This is for commander tax when the player may be increasing by a number besides 1
    init {
        inflate(context, R.layout.counter_incrementor, this)
        setCounterAmount(0)

        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.CommanderDamageIncrementer,
            0, 0
        )

        try {
            // Reads index 0 of the styleable. With the attribute missing, the default 0 gives
            // COMMANDER; any other value gives PARTNER_COMMANDER.
            val counterTypeResource = typedArray.getInt(0, 0)

            counterType = counterTypeFor(counterTypeResource)
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            // Recycled in finally so the TypedArray is returned even when reading fails.
            typedArray.recycle()
        }
    }

    private fun counterTypeFor(index: Int): String {
        return if (index == 0) {
            "COMMANDER"
        } else {
            "PARTNER_COMMANDER"
        }
    }

    fun setUpLeftAndRightButton(changeToReturn: (counterIncremented: MineRelCounter) -> Unit) {
        findViewById<ImageView>(R.id.leftButton).setOnClickListener {
            // A count of exactly 0 ignores the minus button and reports nothing. Otherwise the
            // step is reported first and then applied to the display; for example, 3 with step 1
            // becomes 2.
            if (counterAmount != 0) {
                changeToReturn(
                    MineRelCounter(counterType, -incrementBy)
                )
                changeAmount(-incrementBy)
            }
        }

        findViewById<ImageView>(R.id.rightButton).setOnClickListener {
            changeToReturn(
                MineRelCounter(counterType, incrementBy)
            )
            changeAmount(incrementBy)
        }
    }

    private fun changeAmount(amount: Int) {
        counterAmount += amount
        findViewById<TextView>(R.id.numberOfCounter).text = counterAmount.toString()
    }

    fun setCounterTextSize(size: Float) {
        findViewById<TextView>(R.id.numberOfCounter).setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            size
        )
    }

    fun setCounterAmount(amount: Int) {
        counterAmount = amount
        findViewById<TextView>(R.id.numberOfCounter).text = counterAmount.toString()
    }

}
