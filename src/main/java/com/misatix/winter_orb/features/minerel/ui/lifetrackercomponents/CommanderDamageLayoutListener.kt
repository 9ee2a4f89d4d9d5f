/*
 * After the next global layout, compares the outline image's height with the
 * CommanderDamageLayout's height. If the outline is taller, it asks for a rebuild with one fewer
 * visible counter. In both cases the listener then removes itself.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents

import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments.MineRelCommanderDamageObject

// Lays the counters out again with one fewer when they overflow the layout.
class CommanderDamageLayoutListener(
    private val outline: ImageView,
    private val layout: CommanderDamageLayout,
    private val owner: CommanderDamageLayout,
    private val counters: List<MineRelCommanderDamageObject>,
    private val angle: Int,
    private val container: ConstraintLayout
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The new limit is the current child count minus one, so 5 shown gives 4. Each instance fires
     * once, and the rebuild registers a fresh listener, so shrinking continues on later layouts.
     */
    override fun onGlobalLayout() {
        if (outline.height > layout.height) {
            CommanderDamageLayout.relayoutCounters(owner, counters, angle, container.childCount - 1)
            owner.viewTreeObserver.removeOnGlobalLayoutListener(this)
        } else {
            owner.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
