/*
 * Home-screen fragment for playing and joining events. Dagger injects authModel in onAttach,
 * before onViewCreated wires the join, refresh, log-in and player-name controls. onViewCreated
 * also registers observers tied to the view lifecycle. Active events arrive through
 * AlertManager.myActiveEvents and are rendered by EventsViewModel. AlertManager.isRefreshing is
 * shared state: a swipe sets it true, showEvents sets it false, and an observer mirrors it onto
 * the spinner. onResume re-applies the logged-in or logged-out layout and, for registered
 * accounts, starts an event refresh.
 */
package app.home

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.AuthModel
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.EventNavigator
import app.eventjoin.JoinFlowObject
import app.events4.AlertManager
import app.graphql.operations.MyActiveEventsQuery.MyActiveEvent
import app.join.JoinEventFragment
import app.navigation.SessionStore
import app.shared.PlayerNameFormatter
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.navigation.LogInActivity
import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import playerprofile.AnalyticsEventLogger
import javax.inject.Inject

class PlayJoinFragment : Fragment() {
    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes but not
     * removal of the fragment.
     */
    private val eventsViewModel: EventsViewModel by viewModels()

    @Inject
    lateinit var authModel: AuthModel

    private fun observeEvents(view: View) {
        val mEventManager = AlertManager.myActiveEvents
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // recreating the view does not stack duplicate observers.
        mEventManager.observe(
            this.viewLifecycleOwner,
            Observer { events: MutableList<MyActiveEvent?>? ->
                activity?.let { activity ->
                    val currentAuthModel = authModel
                    eventsViewModel.showEvents(activity, view, currentAuthModel, events)
                }
            })
    }

    private fun bindJoinEvent(view: View) {
        // Swaps the home container for JoinEventFragment with slide animations; the safe-call
        // chain does nothing if the fragment has no activity.
        view.findViewById<ConstraintLayout>(R.id.joinEventLayout).setOnClickListener { v: View? ->
                activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
                    R.anim.slide_in_end,
                    R.anim.slide_out_end
                )?.replace(
                    R.id.fragmentContainerHomeScreen,
                    JoinEventFragment.newInstance()
                )?.commit()
            }
    }

    private fun bindRefresh(view: View) {
        view.findViewById<SwipeRefreshLayout>(R.id.myEventSwipeToRefresh)
            .setOnRefreshListener {
                // Set synchronously so the spinner flag is true at once;
                // EventsViewModel.showEvents resets it to false when the event list is delivered.
                AlertManager.isRefreshing.value = true
                val currentAuthModel = authModel
                activity?.let { EventRefreshManager().refreshEvents(it, currentAuthModel) }
            }

        val mEventManager = AlertManager.isRefreshing
        mEventManager.observe(this.viewLifecycleOwner, Observer { refreshing: Boolean? ->
            val mSwipeRefreshLayout =
                view.findViewById<SwipeRefreshLayout>(R.id.myEventSwipeToRefresh)
            mSwipeRefreshLayout.setRefreshing(refreshing!!)
        })
    }

    private fun bindLogInButton() {
        view?.let { view ->
            view.findViewById<ConstraintLayout>(R.id.logInBtn).setOnClickListener {
                activity?.let { activity ->
                    context?.let { context ->
                        DeepLinkJoiner.joinFlowData.postValue(null)
                        EventNavigator.eventState.postValue(null)
                        SessionStore.hostFlow.postValue(null)
                        SessionStore.joinFlow.postValue(null)
                        val intent = Intent(context, LogInActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            // CLEAR_TASK together with NEW_TASK starts LogInActivity in a fresh
                            // task, finishing the activities already in it.
                            setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                        }
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

    private fun updateJoinVisibility() {
        view?.let { view ->
            if (authModel.accountType.equals("REGISTERED", true)) {
                view.findViewById<ConstraintLayout>(R.id.joinLoggedOutLayout).setVisibility(android.view.View.GONE)
                view.findViewById<ConstraintLayout>(R.id.joinLoggedInLayout).setVisibility(android.view.View.VISIBLE)
            } else {
                view.findViewById<ConstraintLayout>(R.id.joinLoggedOutLayout).setVisibility(android.view.View.VISIBLE)
                view.findViewById<ConstraintLayout>(R.id.joinLoggedInLayout).setVisibility(android.view.View.GONE)
            }
        }
    }

    private fun showJoinIfRegistered() {
        val currentAuthModel = authModel
        // Only registered accounts refresh on resume; updateJoinVisibility runs just before, so
        // the layout already matches the account type.
        if (authModel.accountType.equals("REGISTERED", true)) {
            activity?.let { EventRefreshManager().refreshEvents(it, currentAuthModel) }
        }
    }

    private fun bindPlayerName(view: View) {
        view.findViewById<ConstraintLayout>(R.id.player_name_reminder).setOnClickListener {
            activity?.let { activity ->
                AnalyticsEventLogger()
                    .logOpenEditProfile(AnalyticsEventLogger.EditEntryPoint.JOIN_VIEW, authModel, context)
                (activity as HomeViewActivity).fetchDeepLinkState()
            }
        }

        // Each non-null player emitted by authState rewrites the label; null emissions are
        // ignored, so the last name stays.
        authModel.authState.observe(viewLifecycleOwner, Observer { player ->
            player?.let { showJoiningAs(view, it) }
        })

        // Renders once from the current player, so the label is filled before authState emits.
        showJoiningAs(view, authModel.player)
    }

    private fun formatPlayerName(player: PlayerDto?): String {
        return player?.let {
            // The join flow is read when the method is called, so a change to joinFlow alone does
            // not redraw the label.
            val eventState: JoinFlowObject? = SessionStore.joinFlow.value
            PlayerNameFormatter().formatDtoInMatch(eventState, it)
        } ?: ""
    }

    private fun showJoiningAs(view: View, player: PlayerDto?) {
        val joiningAsText = view.findViewById<TextView>(R.id.joining_as_text)
        val playerName = formatPlayerName(player)
        // For example, a label of "Joining as" and a name of "Sam" give "Joining as Sam".
        joiningAsText.setText(getString(R.string.joining_as_label) + " " + playerName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val application: Application? = activity?.application
        (application as DaggerBaseApplication).daggerComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_play_join, container, false)
        return view
    }

    override fun onResume() {
        super.onResume()
        updateJoinVisibility()
        showJoinIfRegistered()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindJoinEvent(view)
        observeEvents(view)
        bindRefresh(view)
        bindPlayerName(view)
        // Uses the fragment's view property, which is non-null here because onCreateView has
        // returned.
        bindLogInButton()
        updateJoinVisibility()
    }

    companion object {
        fun createInstance(): PlayJoinFragment {
            return PlayJoinFragment()
        }
    }
}
