/*
 * Shows the queues of the event held in SessionStore.joinFlow as a list, and turns a queue the
 * user taps into a join request. A row tap posts that queue to SelectedQueueState. The observer
 * set up in onViewCreated handles it once, shows loading and calls
 * DeepLinkJoiner.finishQueueEntry. On success it goes on to joinEventFlow or to checkEventStatus,
 * depending on whether a session exists. Pull to refresh fetches the event's queues again and
 * writes them into the session, which is posted back to SessionStore.joinFlow. authModel is
 * injected in onAttach, and the join and refresh calls are skipped while it is null.
 */
package app.match

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.AuthModel
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.EventQueues
import app.eventjoin.JoinFlowMapper
import app.eventjoin.JoinFlowObject
import app.events4.LoadingState
import app.home.BackgroundBinder
import app.navigation.SessionStore
import app.resources2.ResultListener
import app.shared.SnackbarHelper
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import registration.BaseStepFragment
import javax.inject.Inject

class JoinQueueFragment : BaseStepFragment() {

    @Inject
    @JvmField
    var authModel: AuthModel? = null

    /**
     * Read from SessionStore.joinFlow on every access, so each use sees the latest stored value.
     * It is null when the store holds no value.
     */
    private val session: JoinFlowObject?
        get() = SessionStore.joinFlow.value as JoinFlowObject?

    private val queues: List<EventQueues>
        get() = session?.joinEventObject?.eventQueues ?: ArrayList()

    /**
     * When the flow returns to this step, the list is rebuilt from the current session's queues
     * and any refresh spinner is stopped. Nothing happens if the view no longer exists.
     */
    override fun onPreviousStep() {
        super.onPreviousStep()
        view?.let { v ->
            setupQueueList(v)
            v.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshQueueList).isRefreshing = false
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so authModel is set before later lifecycle steps
        // read it. If there is no activity here, authModel stays null.
        activity?.let {
            (it.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.fragment_queues, container, false)

        BackgroundBinder().bindBackground(layout, resources, activity)

        return layout
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.headerText).setText(R.string.join_event_title)

        view.findViewById<ImageView>(R.id.backToHomeFlowButton).setOnClickListener { v -> navigateBack(this, v) }

        val swipeLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshQueueList)
        // The swipe gesture starts a fetch of the event's queues; see refreshQueues for when the
        // spinner stops.
        swipeLayout.setOnRefreshListener { refreshQueues(this, swipeLayout) }

        setupQueueList(view)

        // Guards against starting a second join while one is in progress.
        var hasClicked = false
        // The observer runs for every value posted to the selection state, including the null it
        // posts itself. Only non-null values are handled, and hasClicked lets only the first one
        // start a join. Only onFailure resets the flag, so after a request starts, later taps do
        // not start another while this view exists.
        SelectedQueueState.INSTANCE.state.observe(viewLifecycleOwner) { eventQueues ->
            if (eventQueues != null) {
                if (!hasClicked) {
                    hasClicked = true

                    activity?.let { hostActivity ->
                        LoadingState.loading.postValue(true)

                        if (hostActivity is HomeViewActivity) {
                            hostActivity.showCompanionFragment()
                        }

                        authModel?.let { auth ->
                            DeepLinkJoiner.finishQueueEntry(
                                hostActivity.application,
                                auth,
                                eventQueues.eventId,
                                eventQueues.queueId,
                                object : ResultListener<String> {
                                    // A failed entry resets the guard so the user can pick a queue
                                    // again, hides the loading state and shows a message anchored
                                    // to this fragment's view.
                                    override fun onFailure() {
                                        hasClicked = false
                                        LoadingState.loading.postValue(false)
                                        SnackbarHelper.showShortSnackbar(view, R.string.experiencing_difficulties)
                                    }

                                    override fun onSuccess(result: String) {
                                        // The session is read again when the result arrives, since
                                        // the store may hold a different value by then. With a
                                        // session, the full join flow continues for this event;
                                        // without one, only the event status is checked.
                                        val session = session
                                        activity?.let { act ->
                                            authModel?.let { auth ->
                                                if (session != null) {
                                                    DeepLinkJoiner.joinEventFlow(
                                                        act.application,
                                                        auth,
                                                        eventQueues.eventId,
                                                        session,
                                                        null
                                                    )
                                                } else {
                                                    DeepLinkJoiner.checkEventStatus(
                                                        act.application,
                                                        auth,
                                                        eventQueues.eventId,
                                                        null
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
                // Clear the selection so it is not handled again.
                SelectedQueueState.INSTANCE.state.postValue(null)
            }
        }
    }

    /**
     * A new adapter is built from the queues list as it is at this moment, so showing newer data
     * means calling this again. Without a session the list is empty and no rows appear.
     */
    private fun setupQueueList(view: View) {
        activity?.let { hostActivity ->
            val recyclerView = view.findViewById<RecyclerView>(R.id.queueRecycler)
            recyclerView.layoutManager = LinearLayoutManager(hostActivity)
            recyclerView.adapter = QueuesAdapter(queues)
        }
    }

    companion object {
        fun create(): JoinQueueFragment = JoinQueueFragment()

        /**
         * Closes this step by removing the fragment through the host activity's fragment manager.
         * The clicked view is not used.
         */
        private fun navigateBack(fragment: JoinQueueFragment, view: View) {
            fragment.activity?.supportFragmentManager
                ?.beginTransaction()?.remove(fragment)?.commit()
        }

        /**
         * Fetches the event's details by the session's event id and replaces the session's queue
         * list with the result. The request is made only when there is a host activity, a session
         * and an injected authModel.
         */
        private fun refreshQueues(fragment: JoinQueueFragment, swipeLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
            fragment.activity?.let { activity ->
                val session = fragment.session
                val auth = fragment.authModel
                if (session != null && auth != null) {
                    DeepLinkJoiner.fetchEventDetails(
                        activity.application,
                        auth,
                        session.joinEventObject.eventId,
                        object : ResultListener<List<EventQueues>> {
                            // On failure only the spinner stops, and the session keeps its
                            // previous queues.
                            override fun onFailure() {
                                swipeLayout.isRefreshing = false
                            }

                            override fun onSuccess(result: List<EventQueues>) {
                                // The session object is changed in place and then passed back to
                                // SessionStore.joinFlow.
                                session.joinEventObject.eventQueues = result
                                SessionStore.joinFlow.postValue(session)
                            }
                        }
                    )
                }
            }
        }
    }
}
