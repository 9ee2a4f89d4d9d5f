package app.interaction

import rum.RumActions.ActionType

/**
 * this contains interaction info
 */
data class InternalInteractionContext(
    /**
     * The id of the view that the interaction occurred on.
     */
    val viewId: String,

    /**
     * The type of the gesture interaction.
     */
    val actionType: ActionType,

    /**
     * The timestamp, in nanoseconds, at which the event was created
     */
    val eventCreatedAtNanos: Long
)
