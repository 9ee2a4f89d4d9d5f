/*
 * Shows a player's counters as a vertical stack of LifeCounterView items, or as a lone icon when
 * the list is null or empty. setListOfCounters passes the list to applyCounters, which sets the
 * icon or stack visibility and calls layoutCounters with a limit of 100. layoutCounters clears the
 * stack, adds one view per entry above zero, chains each below the previous one, and registers a
 * CounterLayoutListener. That listener lowers the limit by one and rebuilds while the outline
 * image is taller than this view. Each item's icon and count visibility depend only on its type
 * string.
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
import com.misatix.winter_orb.R
import logging.Logger
import widget.LifeCounterView

class CounterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.life_tracker_counter_layout_rework, this)

        // Index 2 holds the label and index 0 the icon, with -1 for unset. Errors are logged, and
        // the typed array is recycled in every case.
        context?.obtainStyledAttributes(attrs, R.styleable.counterLayout, 0, 0)?.apply {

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
         * Entry point that lets CounterLayoutListener rerun the private layoutCounters with a
         * smaller limit.
         */
        fun relayoutCounters(layout: CounterLayout, counters: List<MineRelCounter>, visibleLimit: Int) {
            layout.layoutCounters(counters, visibleLimit)
        }
    }

    /**
     * Rebuilds every counter view. Entries after the first visibleLimit shown are skipped, and so
     * are entries with an amount of 0 or less, including INITIATIVE, ASCEND and MONARCH.
     */
    private fun layoutCounters(counters: List<MineRelCounter>, visibleLimit: Int) {
        // Stays -1 until a view is placed. The first view hangs from the container top, and later
        // ones from the previous view's bottom.
        var previousCounterId = -1
        val parentConstraint: ConstraintLayout = findViewById(R.id.countersLayout)
        val background: ImageView = findViewById(R.id.backGroundOutline)
        // Clearing first lets childCount count only this pass's views for the limit check.
        parentConstraint.removeAllViews()
        // Only entries actually added count toward visibleLimit. With limit 2 and amounts 0, 1, 5,
        // 2, the views shown are for 1 and 5.
        counters.forEachIndexed() { index: Int, counter: MineRelCounter ->
            if (parentConstraint.childCount < visibleLimit && (counter.currentAmount > 0)) {
                val constraintSet = ConstraintSet()
                val counterLayout =
                    LifeCounterView(context)
                bindCounter(counterLayout, counter)
                // A generated id is needed before the ConstraintSet can link this view and before
                // the next view can anchor to it.
                counterLayout.id = View.generateViewId()
                parentConstraint.addView(counterLayout, 0)

                // Cloned after addView so the set includes the new child and the earlier links;
                // applying it on each pass keeps the chain.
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
                // Start and end margins of 0 and 5 pixels span the container width.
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
        // A listener is added after every rebuild, so each shrink is checked again on the next
        // layout.
        viewTreeObserver.addOnGlobalLayoutListener(
            CounterLayoutListener(
                background,
                this, this, counters, parentConstraint
            )
        )

    }

    /**
     * Marks the types that show as an icon without a number.
     */
    private fun isCountable(type: String): Boolean = when (type) {
        "INITIATIVE", "ASCEND", "MONARCH" -> false
        else -> true
    }

    /**
     * Unknown type names, and STORM itself, fall back to the inactive storm icon.
     */
    private fun getIconForType(type: String): Int {
        return when (type) {
            "POISON" -> R.drawable.ic_poison_inactive
            "RING" -> R.drawable.life_tracker_ring_icon
            "EXPERIENCE" -> R.drawable.ic_experience_inactive
            "GENERIC" -> R.drawable.ic_generic_icon
            "ENERGY" -> R.drawable.ic_energy_inactive
            "INITIATIVE" -> R.drawable.ic_initiative_icon
            "ASCEND" -> R.drawable.ic_ascend_icon
            "MONARCH" -> R.drawable.ic_monarch_icon
            else -> R.drawable.ic_storm_inactive
        }
    }

    private fun showIconOnly() {
        val icon: ImageView = findViewById(R.id.counterIcon)
        val counters: ConstraintLayout = findViewById(R.id.countersLayout)
        icon.visibility = View.VISIBLE
        counters.visibility = View.GONE
    }

    /**
     * The count text is set for every type but stays hidden for INITIATIVE, ASCEND and MONARCH.
     */
    private fun bindCounter(layout: ConstraintLayout, counter: MineRelCounter) {
        val counterView: ImageView = layout.findViewById(R.id.counter)
        val counterCount: TextView = layout.findViewById(R.id.counterCount)

        val imageId = getIconForType(counter.counterType)
        counterView.setImageResource(imageId)

        if (isCountable(counter.counterType)) {
            counterCount.visibility = View.VISIBLE
        } else {
            counterCount.visibility = View.GONE
        }
        counterCount.text = "${counter.currentAmount}"
    }

    /**
     * A null list shows the icon and skips layout. For a list, visibility follows its size rather
     * than the number of entries above zero, so a non-empty list whose entries are all zero shows
     * an empty stack.
     */
    private fun applyCounters(counters: List<MineRelCounter>?) {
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
            layoutCounters(counters, 100)
        }
    }

    fun setLabelTextSize(size: Float) {
        // The size is applied in scaled pixels.
        findViewById<TextView>(R.id.countersLabel).setTextSize(TypedValue.COMPLEX_UNIT_SP, size)

    }

    fun setListOfCounters(counters: List<MineRelCounter>?) {
        applyCounters(counters)
    }
}
