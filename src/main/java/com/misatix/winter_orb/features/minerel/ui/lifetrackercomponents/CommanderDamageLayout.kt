/*
 * Shows commander damage taken from other players as a vertical stack of counter views, or as a
 * lone icon when there is nothing to list. setCounters passes a list to applyCounters, which sets
 * the icon or stack visibility and then calls layoutCounters with a limit of 100. layoutCounters
 * clears the stack, builds one CommanderDamageCounterView per entry that has damage, chains each
 * one below the last, and registers a CommanderDamageLayoutListener. After layout, that listener
 * calls relayoutCounters with one slot fewer whenever the outline image is taller than this view,
 * so the stack shrinks until it fits. Each counter's image comes from selectOffset, which reads
 * the shared MineRelRuntime orientation and player count.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments.MineRelCommanderDamageObject
import app.zaltemex.MineRelRuntime
import logging.Logger
import widget.CommanderDamageCounterView
import widget.DamageOffsetCalculator

class CommanderDamageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    init {
        // Inflates the XML into this view itself, so every findViewById below finds children of
        // the inflated layout.
        View.inflate(context, R.layout.commander_damage_layout, this)

        // Styleable index 2 gives the label text and index 0 the icon, with -1 marking an
        // attribute left unset. A failure while reading is only logged and leaves the inflated
        // defaults, and the typed array is recycled in finally either way.
        context?.obtainStyledAttributes(attrs, R.styleable.commanderDamageLayout, 0, 0)?.apply {

            val counterIcon: ImageView = findViewById(R.id.counterIcon)
            val countersLabel: TextView = findViewById(R.id.countersLabel)
            try {
                val counterName = getResourceId(2, -1)
                if (counterName != -1) {
                    countersLabel.setText(counterName)
                }

                val counterIconId = getResourceId(0, -1)
                if (counterIconId != -1) {
                    counterIcon.setImageResource(counterIconId)
                } else {
                    // With no icon attribute, the icon from the XML is cleared rather than kept.
                    counterIcon.setImageDrawable(null)
                }

            } catch (e: Exception) {
                Logger.e(e)
            } finally {
                recycle()
            }
        }
    }

    companion object {
        /**
         * Public entry that lets CommanderDamageLayoutListener reach the private layoutCounters
         * when it lowers the visible count.
         */
        fun relayoutCounters(
            layout: CommanderDamageLayout,
            counters: List<MineRelCommanderDamageObject>,
            angle: Int,
            visibleLimit: Int
        ) {
            layout.layoutCounters(counters, angle, visibleLimit)
        }
    }

    /**
     * Rebuilds every counter view. Entries after the first visibleLimit shown are skipped, and so
     * are entries with no main and no partner damage.
     */
    private fun layoutCounters(counters: List<MineRelCommanderDamageObject>, angle: Int, visibleLimit: Int) {
        // Id of the view placed last, so the next view can hang below it. -1 means nothing is
        // placed yet, and the first view then hangs from the container top.
        var previousCounterId = -1
        val parentConstraint: ConstraintLayout = findViewById(R.id.countersLayout)
        val background: ImageView = findViewById(R.id.backGroundOutline)
        // Starting from an empty container means childCount counts only the views added in this
        // pass, which makes it work as the limit check.
        parentConstraint.removeAllViews()
        // The limit is tested against views actually added, so skipped zero-damage entries use no
        // slots. For example, with limit 2 and damages 0, 3, 4, 7, the views shown are for 3 and
        // 4.
        counters.forEachIndexed() { index: Int, counter: MineRelCommanderDamageObject ->
            if (parentConstraint.childCount < visibleLimit && (counter.mainCommanderDamage > 0 || counter.partnerCommanderDamage > 0)) {
                val constraintSet = ConstraintSet()
                val counterLayout =
                    CommanderDamageCounterView(context)
                bindCounter(counterLayout, counter, angle)
                // A generated id is needed before the ConstraintSet can address this view and
                // before the next view can anchor to it.
                counterLayout.id = View.generateViewId()
                // Inserting at index 0 only changes child order; the vertical position comes from
                // the constraints below.
                parentConstraint.addView(counterLayout, 0)

                // Cloning after addView takes in the new child along with the links already set
                // for earlier ones, so applying the set on each pass keeps the whole chain.
                constraintSet.clone(parentConstraint)
                if (previousCounterId == -1) {
                    constraintSet.connect(
                        counterLayout.id,
                        ConstraintSet.TOP,
                        parentConstraint.id,
                        ConstraintSet.TOP,
                        5
                    )
                } else {
                    constraintSet.connect(
                        counterLayout.id,
                        ConstraintSet.TOP,
                        previousCounterId,
                        ConstraintSet.BOTTOM,
                        5
                    )
                }
                // A start margin of 0 and an end margin of 5 pixels stretch the view across the
                // container, and the top gaps are 5 pixels too.
                constraintSet.connect(
                    counterLayout.id,
                    ConstraintSet.START,
                    parentConstraint.id,
                    ConstraintSet.START,
                    0
                )
                constraintSet.connect(
                    counterLayout.id,
                    ConstraintSet.END,
                    parentConstraint.id,
                    ConstraintSet.END,
                    5
                )
                constraintSet.applyTo(parentConstraint)
                previousCounterId = counterLayout.id
            }

        }
        // A listener is registered after every rebuild, including rebuilds started by a listener,
        // so shrinking can repeat until the outline no longer exceeds this view's height.
        viewTreeObserver.addOnGlobalLayoutListener(
            CommanderDamageLayoutListener(
                background,
                this, this, counters, angle, parentConstraint
            )
        )

    }

    /**
     * Returns the image resource for a counter. The player count picks the DamageOffsetCalculator
     * method, and orientation 0 versus any other value picks the start or end variant. With one
     * player the orientation is first shifted down by one: orientation 1 gives start, and
     * orientation 0 becomes -1 and gives end. Player counts outside 1 to 5 fall back to the base
     * methods without the shift.
     */
    private fun selectOffset(playerNumber: Int, orientation: Int, numberOfPlayers: Int): Int {
        return when (numberOfPlayers) {
            1 -> computeBaseOffset(playerNumber, orientation - 1)
            2 -> computeTopOffset(playerNumber, orientation)
            3 -> computeSideOffset(playerNumber, orientation)
            4 -> computeCornerOffset(playerNumber, orientation)
            5 -> computeEdgeOffset(playerNumber, orientation)
            else -> computeBaseOffset(playerNumber, orientation)
        }
    }

    /**
     * Each compute helper creates a new DamageOffsetCalculator per call and picks the start method
     * when orientation is 0, the end method otherwise.
     */
    private fun computeEdgeOffset(playerNumber: Int, orientation: Int): Int =
        if (orientation == 0) {
            DamageOffsetCalculator().edgeOffsetStart(playerNumber)
        } else {
            DamageOffsetCalculator().edgeOffsetEnd(playerNumber)
        }

    private fun computeCornerOffset(playerNumber: Int, orientation: Int): Int =
        if (orientation == 0) {
            DamageOffsetCalculator().cornerOffsetStart(playerNumber)
        } else {
            DamageOffsetCalculator().cornerOffsetEnd(playerNumber)
        }

    private fun computeBaseOffset(playerNumber: Int, orientation: Int): Int =
        if (orientation == 0) {
            DamageOffsetCalculator().baseOffsetStart(playerNumber)
        } else {
            DamageOffsetCalculator().baseOffsetEnd(playerNumber)
        }

    private fun computeSideOffset(playerNumber: Int, orientation: Int): Int =
        if (orientation == 0) {
            DamageOffsetCalculator().sideOffsetStart(playerNumber)
        } else {
            DamageOffsetCalculator().sideOffsetEnd(playerNumber)
        }

    private fun computeTopOffset(playerNumber: Int, orientation: Int): Int =
        if (orientation == 0) {
            DamageOffsetCalculator().topOffsetStart(playerNumber)
        } else {
            DamageOffsetCalculator().topOffsetEnd(playerNumber)
        }

    /**
     * Used for a null list: shows the placeholder icon and hides the stack.
     */
    private fun showIconOnly() {
        val icon: ImageView = findViewById(R.id.counterIcon)
        val counters: ConstraintLayout = findViewById(R.id.countersLayout)
        icon.visibility = View.VISIBLE
        counters.visibility = View.GONE
    }

    /**
     * Fills one counter view; the ids it looks up are children of the CommanderDamageCounterView
     * passed in.
     */
    private fun bindCounter(
        constraintLayout: ConstraintLayout,
        counter: MineRelCommanderDamageObject,
        angle: Int
    ) {
        val counterView: ImageView = constraintLayout.findViewById(R.id.counter)
        val counterRotator: RotateLayout = constraintLayout.findViewById(R.id.counterRotator)
        val mainCommanderCountTV: TextView = constraintLayout.findViewById(R.id.mainCount)
        val dividerView: View = constraintLayout.findViewById(R.id.dividerView)
        val partnerCommanderCountTV: TextView = constraintLayout.findViewById(R.id.partnerCount)

        val imageId = selectOffset(
            counter.playerNumber,
            MineRelRuntime.orientation,
            MineRelRuntime.numberOfPlayers
        )
        counterView.setImageResource(imageId)
        // Rotates the contents opposite to the given angle, so 90 gives -90.
        counterRotator.angle = -(angle) * 1

        // The partner count and its divider show or hide together, and the partner text is still
        // set while hidden.
        if (counter.isPartnerVisible) {
            partnerCommanderCountTV.visibility = View.VISIBLE
            dividerView.visibility = View.VISIBLE
        } else {
            partnerCommanderCountTV.visibility = View.GONE
            dividerView.visibility = View.GONE
        }
        mainCommanderCountTV.text = "${counter.mainCommanderDamage}"
        partnerCommanderCountTV.text = "${counter.partnerCommanderDamage}"
    }

    /**
     * A null list shows just the icon and skips layout. Otherwise visibility follows the list
     * size, not how many entries pass the damage filter. layoutCounters then starts with a limit
     * of 100, which the listener may lower.
     */
    private fun applyCounters(counters: List<MineRelCommanderDamageObject>?, angle: Int) {
        if (counters == null) {
            showIconOnly()
        } else {
            if (counters.size > 0) {
                findViewById<ImageView>(R.id.counterIcon).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.countersLayout).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.counterIcon).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.countersLayout).visibility = View.GONE
            }
            layoutCounters(counters, angle, 100)
        }
    }

    fun setCounters(counters: List<MineRelCommanderDamageObject>?, angle: Int) {
        applyCounters(counters, angle)
    }

    fun setLabelTextSize(size: Float) {
        // The size is applied in scaled pixels.
        findViewById<TextView>(R.id.countersLabel).setTextSize(TypedValue.COMPLEX_UNIT_SP, size)

    }
}
