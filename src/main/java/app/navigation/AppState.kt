package app.navigation

import androidx.lifecycle.MutableLiveData

/**
 * A process-wide singleton. loggedIn and loggedInState are separate values that nothing here keeps
 * in step.
 *
 * The event ids are strings; null or "0" means no event. eventId is the event the user has opened
 * last, as host or as player. hostEventId and joinEventId are the events of the host flow and of
 * the join flow that were published last.
 */
object AppState {
    var loggedIn = false

    val loggedInState = MutableLiveData<Boolean>(false)
    val currentPageState = MutableLiveData<Boolean>(false)
    var currentPage: String = ""

    val eventId = MutableLiveData<String?>()
    val hostEventId = MutableLiveData<String?>()
    val joinEventId = MutableLiveData<String?>()
}
