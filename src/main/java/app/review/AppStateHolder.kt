package app.review

import androidx.lifecycle.MutableLiveData

/**
 * App-wide state around sign-out and the life-tracker setup flow.
 */
object AppStateHolder {
    /**
     * Posted true once the player was signed out and the device unregistered.
     */
    private val signOutState = MutableLiveData<Boolean>()

    /**
     * True while the life-tracker setup flow is started.
     */
    private val setupFlowState = MutableLiveData<Boolean>()

    /**
     * Set when a sign-out needs the app to restart the next time it is shown.
     */
    @Volatile
    private var restartPending = false

    fun getSignOutState(): MutableLiveData<Boolean> = signOutState

    fun getSetupFlowState(): MutableLiveData<Boolean> = setupFlowState

    fun setRestartPending(pending: Boolean) {
        restartPending = pending
    }

    fun isRestartPending(): Boolean = restartPending
}
