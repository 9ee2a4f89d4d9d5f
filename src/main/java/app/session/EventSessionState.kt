package app.session

import androidx.lifecycle.MutableLiveData

/**
 * Whether the user still takes part in the event session of this process. TournamentApi2 posts
 * false once the user has dropped out of the event. Posted, so it is safe from any thread.
 */
object EventSessionState {

    val activeData = MutableLiveData<Boolean>()
}
