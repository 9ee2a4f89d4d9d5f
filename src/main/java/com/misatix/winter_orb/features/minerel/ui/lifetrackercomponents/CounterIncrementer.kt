/*
 * A plus/minus control for one counter: clicks on the left and right buttons change counterAmount
 * by one and redraw the number. The counter type is read from styled attributes in init, and later
 * from setCounterIcon. getDrawableResource turns the type into an icon and also shows or hides the
 * text label beside it, so every icon change goes through it. getCounter packs the current type
 * and amount into a MineRelCounter, and setCounterAmount overwrites the amount without checks.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.misatix.winter_orb.R
import logging.Logger

class CounterIncrementer @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private var counterAmount = 0
    private var counterType = "WHITE"
    /**
     * The default of 1000 is replaced in init by attribute index 1, which yields 0 when that
     * attribute is unset.
     */
    private var maxAmount = 1000
    /**
     * increment stops at maxAmount only when capped is true; uncapped counts have no upper stop.
     */
    private var capped = false
    /**
     * Set for the second storm variant, which reports its type as STORM but shows a text label.
     */
    private var isStormTwo = false

    companion object {
        /**
         * Decrement stops only at exactly 0: at 1 a click gives 0, and a further click does
         * nothing.
         */
        private fun decrement(counterIncrementer: CounterIncrementer, view: View) {
            if (counterIncrementer.counterAmount != 0) {
                counterIncrementer.changeAmount(-1)
            }
        }

        private fun increment(counterIncrementer: CounterIncrementer, view: View) {
            // Increment is blocked only when capped and already equal to maxAmount. With a cap of
            // 10, a click at 10 does nothing and a click at 9 gives 10.
            if (!counterIncrementer.capped || counterIncrementer.counterAmount != counterIncrementer.maxAmount) {
                counterIncrementer.changeAmount(1)
            }
        }
    }

    init {
        View.inflate(context, R.layout.counter_incrementer_layout, this)
        // Draws the initial 0 before any attributes are read.
        changeAmount(0)
        context.obtainStyledAttributes(attrs, R.styleable.counterIncrementer, 0, 0).apply {
            try {
                // Index 0 holds the type code, index 1 the maximum and index 2 the capped flag. A
                // failure is logged, and recycle still runs.
                val counterValue = getInt(0, 0)
                maxAmount = getInt(1, 0)
                capped = getBoolean(2, false)
                counterType = getCounterTypeName(counterValue)
                // STORMTWO is folded into STORM with isStormTwo set, so getCounter never reports
                // STORMTWO while the icon still shows the storm label.
                if (counterType.equals("STORMTWO", true)) {
                    counterType = "STORM"
                    isStormTwo = true
                }
                findViewById<ImageView>(R.id.counterIcon).setImageResource(getDrawableResource())
            } catch (e: Exception) {
                Logger.e(e)
            } finally {
                recycle()
            }
        }
        findViewById<ImageView>(R.id.leftButton).setOnClickListener { decrement(this, it) }
        findViewById<ImageView>(R.id.rightButton).setOnClickListener { increment(this, it) }
    }

    /**
     * Maps the type code to a type name; any code outside 0 to 11 becomes GENERIC.
     */
    private fun getCounterTypeName(counterResourceId: Int): String {
        return when (counterResourceId) {
            0 -> "WHITE"
            1 -> "BLUE"
            2 -> "RED"
            3 -> "GREEN"
            4 -> "BLACK"
            5 -> "COLORLESS"
            6 -> "STORM"
            7 -> "ENERGY"
            8 -> "EXPERIENCE"
            9 -> "POISON"
            10 -> "STORMTWO"
            11 -> "RING"
            else -> "GENERIC"
        }
    }

    private fun hideIconText() {
        findViewById<TextView>(R.id.iconText).visibility = View.GONE
    }

    private fun showIconText(int: Int) {
        val text: TextView = findViewById(R.id.iconText)
        text.visibility = View.VISIBLE
        text.setText(int)
    }

    private fun refreshIcon() {
        val counterIcon: ImageView = findViewById(R.id.counterIcon)
        counterIcon.setImageResource(getDrawableResource())
    }

    /**
     * Adds a delta rather than setting a value, so a delta of 0 just refreshes the display.
     */
    private fun changeAmount(amount: Int) {
        counterAmount += amount
        val counterAmountTextView: TextView = findViewById(R.id.numberOfCounter)
        counterAmountTextView.text = counterAmount.toString()
    }

    fun getCounter(): MineRelCounter {
        return MineRelCounter(counterType, counterAmount)
    }

    fun setCounterAmount(amount: Int) {
        counterAmount = amount
        val counterAmountTextView: TextView = findViewById(R.id.numberOfCounter)
        counterAmountTextView.text = counterAmount.toString()
    }

    /**
     * Besides returning the drawable, each branch shows or hides iconText. STORM shows its label
     * only for the second variant, and an unknown name falls back to the white icon with no label.
     */
    private fun getDrawableResource(): Int {
        return when (counterType) {
            "WHITE" -> {
                hideIconText()
                R.drawable.ic_white_mana_active_color
            }

            "RED" -> {
                hideIconText()
                R.drawable.ic_red_mana_active_color
            }

            "BLUE" -> {
                hideIconText()
                R.drawable.ic_blue_mana_active_color
            }

            "GREEN" -> {
                hideIconText()
                R.drawable.ic_green_mana_active_color
            }

            "BLACK" -> {
                hideIconText()
                R.drawable.ic_black_mana_active_color
            }

            "COLORLESS" -> {
                hideIconText()
                R.drawable.ic_waste_mana
            }

            "ENERGY" -> {
                showIconText(R.string.energy)
                R.drawable.life_tracker_energy_icon
            }

            "POISON" -> {
                showIconText(R.string.poison)
                R.drawable.life_tracker_poison_icon
            }

            "STORM" -> {
                if (isStormTwo) {
                    showIconText(R.string.storm)
                } else {
                    hideIconText()
                }
                R.drawable.life_tracker_storm_icon
            }

            "EXPERIENCE" -> {
                showIconText(R.string.experience)
                R.drawable.life_tracker_experience_icon
            }

            "RING" -> {
                showIconText(R.string.the_ring)
                R.drawable.life_tracker_ring_icon
            }

            "GENERIC" -> {
                showIconText(R.string.life_tracker_label_generic)
                R.drawable.ic_generic_icon
            }

            else -> {
                hideIconText()
                R.drawable.ic_white_mana_active_color
            }
        }
    }

    /**
     * Accepts any name. isStormTwo keeps its value, so a STORM set here still shows the label if
     * the view began as the second variant.
     */
    fun setCounterIcon(counter: String) {
        counterType = counter
        refreshIcon()
    }

}
