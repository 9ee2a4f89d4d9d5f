package home

import androidx.lifecycle.MutableLiveData

/**
 * A process-wide singleton. loggedIn and loggedInState are separate values that nothing here keeps
 * in step.
 */
object AppState {
    var loggedIn = false

    val loggedInState = MutableLiveData<Boolean>(false)
    val currentPageState = MutableLiveData<Boolean>(false)
    var currentPage: String = ""
}
