package app.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Receives the HTTP statuses the network layer reports for the player to act on (a 401 outside
 * the token, registration and parental-consent calls means the session is no longer valid) and
 * holds the last one for the screens to observe.
 */
class ReviewPrompter private constructor() {
    private val status = MutableLiveData<Int>()

    val lastStatus: LiveData<Int>
        get() = status

    /**
     * Called from OkHttp's threads, so the status is posted.
     */
    fun onStatus(code: Int) {
        status.postValue(code)
    }

    companion object {
        private val INSTANCE = ReviewPrompter()

        @JvmStatic
        fun instance(): ReviewPrompter = INSTANCE
    }
}
