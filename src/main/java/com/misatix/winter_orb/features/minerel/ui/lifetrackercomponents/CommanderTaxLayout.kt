/*
 * Shows commander tax for one bound counter as a main number and an optional partner number, or as
 * a plain icon when there is nothing to show. bindCounter stores the counter in currentCounter and
 * then redraws through updateTaxDisplay. Assigning currentCounter directly does not redraw.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments.MineRelCommanderDamageObject

class CommanderTaxLayout @JvmOverloads constructor(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {

    /**
     * The counter last bound; it stays null until bindCounter is called.
     */
    var currentCounter: MineRelCommanderDamageObject? = null

    init {
        View.inflate(context, R.layout.commander_tax_layout, this)
    }

    private fun updateTaxDisplay() {
        // Does nothing while no counter is bound, leaving the inflated defaults on screen.
        currentCounter?.let {
            // Partner tax counts only when the partner is visible. Main 0 with partner 3 hidden
            // shows the icon; main 0 with partner 3 visible shows the numbers.
            if (it.mainCommanderDamage > 0 || (it.partnerCommanderDamage > 0 && it.isPartnerVisible)) {
                findViewById<ConstraintLayout>(R.id.commanderTaxToShow).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.commanderTaxIcon).visibility = View.GONE
                val mainCommanderCountTV: TextView = findViewById(R.id.mainCount)
                val dividerView: View = findViewById(R.id.dividerView)
                val partnerCommanderCountTV: TextView = findViewById(R.id.partnerCount)
                if (it.isPartnerVisible) {
                    partnerCommanderCountTV.visibility = View.VISIBLE
                    dividerView.visibility = View.VISIBLE
                } else {
                    partnerCommanderCountTV.visibility = View.GONE
                    dividerView.visibility = View.GONE
                }
                mainCommanderCountTV.text = "${it.mainCommanderDamage}"
                // The partner text is set even while its view is hidden.
                partnerCommanderCountTV.text = "${it.partnerCommanderDamage}"
            } else {
                findViewById<ConstraintLayout>(R.id.commanderTaxToShow).visibility = View.GONE
                findViewById<ImageView>(R.id.commanderTaxIcon).visibility = View.VISIBLE
            }
        }
    }

    fun bindCounter(counter: MineRelCommanderDamageObject) {
        currentCounter = counter
        updateTaxDisplay()
    }

    fun setTaxTextSize(size: Float) {
        // Applies the size in scaled pixels to the tax label.
        findViewById<TextView>(R.id.commanderTaxTV).setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }
}
