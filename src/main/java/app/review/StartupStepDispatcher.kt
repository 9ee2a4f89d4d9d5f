package app.review

import androidx.lifecycle.MutableLiveData

/**
 * The startup steps LoadingActivity runs, in order: CHECK_MANDATORY_UPDATE, CHECK_UPDATE_AVAILABLE,
 * CHECK_REFRESH_TOKEN, START_APP. LoadingActivity observes the current step and runs it; each step
 * names the next one when it is done. The first step is the mandatory update check.
 */
object StartupStepDispatcher {
    private val state = MutableLiveData("CHECK_MANDATORY_UPDATE")

    fun currentState(): MutableLiveData<String> = state

    /**
     * Posts the next step, so it runs after the current callback has returned. Safe from any
     * thread.
     */
    fun schedule(step: String) {
        state.postValue(step)
    }

    /**
     * Restarts the pipeline at a step at once, on the main thread (from onResume).
     */
    fun resume(step: String) {
        state.value = step
    }
}
