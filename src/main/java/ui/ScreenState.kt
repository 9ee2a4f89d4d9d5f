package ui

/**
 * Flags of the home container that the host and join navigators share. The log-in reminder
 * (registration.RegistrationFragment) marks itself shown while it is resumed, so a join flow that
 * is cleared does not swap the screen from under it. navigationHidden and transitionAnimated
 * record how the navigators left the container after their last change.
 */
object ScreenState {
    private var loginReminderShown = false
    private var joinPending = false
    private var navigationHidden = false
    private var transitionAnimated = false

    fun isLoginReminderShown(): Boolean = loginReminderShown

    fun setLoginReminderShown(shown: Boolean) {
        loginReminderShown = shown
    }

    fun isJoinPending(): Boolean = joinPending

    fun setJoinPending(pending: Boolean) {
        joinPending = pending
    }

    fun isNavigationHidden(): Boolean = navigationHidden

    fun setNavigationHidden(hidden: Boolean) {
        navigationHidden = hidden
    }

    fun isTransitionAnimated(): Boolean = transitionAnimated

    fun setTransitionAnimated(animated: Boolean) {
        transitionAnimated = animated
    }
}
