package app.navigation

import androidx.lifecycle.MutableLiveData

/**
 * A process-wide singleton. loggedInState is set true by a sign-in and read (and cleared) by the
 * deep-link navigation; loggedIn is an older name for it that nothing reads.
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
