package home

import androidx.lifecycle.MutableLiveData

/**
 * An event the home screen could not open.
 */
data class ErrorEvent(val eventId: Long)

/**
 * Failures the home screen reports to the player: it shows a "please try again" toast and returns
 * home. EventLoader posts here when an event cannot be loaded.
 */
class ErrorEvents private constructor() {

    val errors = MutableLiveData<ErrorEvent>()

    companion object {
        private val INSTANCE = ErrorEvents()

        @JvmStatic
        fun getInstance(): ErrorEvents = INSTANCE
    }
}
