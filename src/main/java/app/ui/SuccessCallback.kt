package app.ui

/**
 * Told when the user has finished an action that the caller follows up on, such as the submit
 * button of the player's pairing page.
 */
interface SuccessCallback {
    fun onSuccess()
}
