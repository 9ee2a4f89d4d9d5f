/*
 * Accepts an interaction only when its action type is TAP, SWIPE, CLICK or BACK, and rejects every
 * other ActionType.
 */
package app.interaction

import rum.RumActions.ActionType

class InteractionFilter : InteractionValidator {
    override fun isAllowed(context: InternalInteractionContext): Boolean {
        return context.actionType in allowedActionTypes
    }

    companion object {
        // Action types that are accepted as interactions.
        private val allowedActionTypes: Set<ActionType> = setOf(
            ActionType.TAP,
            ActionType.SWIPE,
            ActionType.CLICK,
            ActionType.BACK
        )
    }
}
