/*
 * Carries what an InteractionPolicy needs: the action type, the event time in nanoseconds and the
 * creation time of the current view, if known.
 */
package rum.interactiontonextview

import rum.RumActions.ActionType

internal data class PreviousViewContext(
    val actionType: ActionType,
    val eventCreatedAtNanos: Long,
    val currentViewCreationTimestamp: Long?
) {
    /**
     * Lists all three fields under a fixed label instead of the class name.
     */
    override fun toString(): String =
        "PreviousViewLastInteractionContext(actionType=" + actionType +
            ", eventCreatedAtNanos=" + eventCreatedAtNanos +
            ", currentViewCreationTimestamp=" + currentViewCreationTimestamp + ")"
}
