/*
 * Once per global layout pass, rebuilds the CounterLayout with one fewer visible counter if its
 * outline image is taller than the layout, then unregisters itself.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents

import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

// Lays the counters out again with one fewer when they overflow the layout.
class CounterLayoutListener(
    private val outline: ImageView,
    private val layout: CounterLayout,
    private val owner: CounterLayout,
    private val counters: List<MineRelCounter>,
    private val container: ConstraintLayout
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // For example, 3 counters shown and overflowing give a limit of 2. The rebuild registers a
        // new listener, so this one only needs to fire once.
        if (outline.height > layout.height) {
            CounterLayout.relayoutCounters(owner, counters, container.childCount - 1)
            owner.viewTreeObserver.removeOnGlobalLayoutListener(this)
        } else {
            owner.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
