package home

import androidx.lifecycle.MutableLiveData

/**
 * A screen sets helpRequest true to have the home screen open the help request page; the home
 * screen sets it back to false when it acts on it.
 */
class HelpEvents private constructor() {

    val helpRequest = MutableLiveData(false)

    companion object {
        private val INSTANCE = HelpEvents()

        @JvmStatic
        fun getInstance(): HelpEvents = INSTANCE
    }
}
