package app.navigation

import androidx.lifecycle.MutableLiveData
import app.eventjoin.HostFlowObject
import app.eventjoin.JoinFlowObject

/**
 * The event session of this process: the flow of the event the user hosts and the flow of the
 * event the user plays in. Null means no such event. Screens read and observe these; the host
 * and join flows (EventNavigator, DeepLinkJoiner, TournamentApi2) publish into them.
 */
object SessionStore {

    val hostFlow = MutableLiveData<HostFlowObject?>()

    val joinFlow = MutableLiveData<JoinFlowObject?>()

    /**
     * Drops both flows, e.g. at logout. Posted, so it is safe from any thread; observers see the
     * nulls on the next main-thread turn.
     */
    fun clear() {
        hostFlow.postValue(null)
        joinFlow.postValue(null)
    }
}
