package app.zaltemex

/**
 * One step of a constraint rebuild run by applyInstructions on a PlayerLayout. Sides are the
 * ConstraintSet side constants (START, END, TOP, BOTTOM).
 */
sealed interface LayoutInstruction

/**
 * Connects side startSide of viewId to side endSide of endId, without a margin.
 */
data class ConnectInstruction(
    val viewId: Int,
    val startSide: Int,
    val endId: Int,
    val endSide: Int
) : LayoutInstruction

/**
 * Connects side startSide of viewId to side anchorSide of anchorId, marginPx pixels apart.
 */
data class ChainInstruction(
    val viewId: Int,
    val startSide: Int,
    val anchorId: Int,
    val anchorSide: Int,
    val marginPx: Int
) : LayoutInstruction

/**
 * Clears the constraint on side anchorSide of guidelineId, so a later instruction can connect that
 * side anew.
 */
data class GuidelineInstruction(
    val guidelineId: Int,
    val anchorSide: Int
) : LayoutInstruction
