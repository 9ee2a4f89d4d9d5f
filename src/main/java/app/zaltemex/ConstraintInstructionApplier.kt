/*
 * Rewrites the constraints of a PlayerLayout's inner container from a list of instructions: the
 * container's current constraints are cloned into a ConstraintSet, each instruction edits that
 * set, and the result is applied once at the end.
 */
package app.zaltemex

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.PlayerLayout

fun PlayerLayout.applyInstructions(instructions: List<LayoutInstruction>) {
    // Create the ConstraintSet that we want to mutate
    val set = ConstraintSet()

    // Clone, apply our changes, then apply
    set.clone(findViewById<ConstraintLayout>(R.id.playerLayoutContainer))

    // Instructions run in list order, so a later connect on the same view side replaces an earlier
    // one.
    instructions.forEach { instruction ->
        if (instruction is ConnectInstruction) {
            set.connect(
                instruction.viewId,
                instruction.startSide,
                instruction.endId,
                instruction.endSide
            )
        }

        if (instruction is ChainInstruction) {
            set.connect(
                instruction.viewId,
                instruction.startSide,
                instruction.anchorId,
                instruction.anchorSide,
                instruction.marginPx
            )
        }

        if (instruction is GuidelineInstruction) {
            // Removes the guideline's constraint on that side without adding a new one.
            set.clear(instruction.guidelineId, instruction.anchorSide)
        }
    }

    // Apply updates
    set.applyTo(findViewById<ConstraintLayout>(R.id.playerLayoutContainer))
}
