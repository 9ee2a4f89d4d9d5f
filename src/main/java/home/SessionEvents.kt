package home

import androidx.lifecycle.MutableLiveData

/**
 * Requests to the home screen about a hosted event session: start posts the event id whose
 * session is to be opened, reset the id whose session is to be left.
 */
class SessionEvents private constructor() {

    val start = MutableLiveData<Int>()

    val reset = MutableLiveData<Int>()

    companion object {
        private val INSTANCE = SessionEvents()

        @JvmStatic
        fun getInstance(): SessionEvents = INSTANCE
    }
}
