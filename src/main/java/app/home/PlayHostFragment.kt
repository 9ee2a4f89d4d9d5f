/*
 * Hosting screen for the home activity: it lists the player's own active events with
 * pull-to-refresh, and offers create-event, guest hosting and log-in actions. onViewCreated wires
 * the views, and LiveData observers on AlertManager and authModel push event lists, refresh state
 * and player changes into those views for as long as the view lifecycle lasts. The refreshing flag
 * is shared: onRefresh sets it true, and EventListViewModel.showEvents sets it false once new
 * events are bound. Dependencies are injected in onAttach, so nothing may read authModel or
 * gameSettings before that. onResume re-checks the account type and, for registered accounts,
 * requests a fresh event list.
 */
package app.home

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import playerprofile.AnalyticsEventLogger
import app.auth.AuthModel
import app.callback.JoinEventCallback
import app.event.EventLauncher
import app.event.EventSetupFragment
import app.event.query.PairingType
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.EventNavigator
import app.eventjoin.HostFlowObject
import app.events4.AlertManager
import app.events4.LoadingState
import app.graphql.operations.MyActiveEventsQuery.MyActiveEvent
import logging.Logger
import app.navigation.SessionStore
import app.config.ConfigRepository
import app.shared.PlayerNameFormatter
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.navigation.LogInActivity
import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import javax.inject.Inject

class PlayHostFragment : Fragment() {
    /**
     * Nullable with an injected setter, unlike authModel, which is lateinit and throws if read
     * before onAttach has run the injection.
     */
    @set:Inject
    var gameSettings: ConfigRepository? = null
    /**
     * viewModels() scopes the model to this fragment, so the same instance survives configuration
     * changes.
     */
    private val viewModel: EventListViewModel by viewModels()

    @Inject
    lateinit var authModel: AuthModel

    companion object {
        fun create(): PlayHostFragment {
            return PlayHostFragment()
        }
    }

    /**
     * Injection runs here, before onCreate and view creation, so every later callback can read
     * authModel; the application must be a DaggerBaseApplication or the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity?.application as DaggerBaseApplication).daggerComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_play_host, container, false)
    }

    /**
     * Observers use viewLifecycleOwner, so they detach when the view is destroyed and are
     * registered again on the next onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeEvents(view)
        setupRefresh(view)
        setupCreateEvent(view)
        setupPlayerName(view)
        setupLoginButtons(view)
        updateLoggedInState()
    }

    private fun observeEvents(view: View) {
        // LiveData delivers its latest value to a newly active observer, so a recreated view
        // rebuilds the list from the last known events without a new request.
        AlertManager.myActiveEvents
            .observe(viewLifecycleOwner) { events -> onEventsChanged(view, events) }
    }

    private fun onEventsChanged(
        view: View,
        events: List<MyActiveEvent?>?
    ) {
        // Skipped while the fragment has no activity, since showEvents needs one for its layout
        // manager and adapter.
        activity?.let {
            viewModel.showEvents(it, view, authModel, events)
        }
    }

    private fun setupRefresh(view: View) {
        val swipeRefresh: SwipeRefreshLayout =
            view.findViewById(R.id.myEventSwipeToRefresh)
        swipeRefresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { onRefresh() })

        AlertManager.isRefreshing
            .observe(viewLifecycleOwner) { refreshing -> setRefreshingState(view, refreshing) }
    }

    private fun onRefresh() {
        // Set before the request so the spinner stays on until showEvents clears the flag with the
        // new list.
        AlertManager.isRefreshing.value = true
        activity?.let {
            EventRefreshManager().refreshEvents(it, authModel)
        }
    }

    private fun setRefreshingState(
        view: View,
        refreshing: Boolean?
    ) {
        val swipeRefresh: SwipeRefreshLayout =
            view.findViewById(R.id.myEventSwipeToRefresh)
        swipeRefresh.isRefreshing = refreshing!!
    }

    private fun setupLoginButtons(view: View) {
        val loginBtn: ConstraintLayout = view.findViewById(R.id.logInBtn)
        loginBtn.setOnClickListener { v: View -> onLogInClicked(v) }

        val hostAsGuestBtn: ConstraintLayout = view.findViewById(R.id.hostAsGuestBtn)
        hostAsGuestBtn.setOnClickListener { v: View -> onHostClicked(v) }
    }

    /**
     * Pending deep-link, event, host and join state is cleared, so login starts without a
     * half-finished flow.
     */
    private fun onLogInClicked(v: View) {
        val activity = activity
        val context = context
        if (activity != null && context != null) {
            DeepLinkJoiner.joinFlowData.setValue(null)
            EventNavigator.eventState.setValue(null)
            val sessionStore = SessionStore
            sessionStore.hostFlow.setValue(null)
            sessionStore.joinFlow.setValue(null)
            val intent = Intent(context, LogInActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // CLEAR_TASK together with NEW_TASK starts login in a fresh task and removes the home
            // activity from the back stack.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }
    }

    private fun onHostClicked(v: View) {
        startHosting()
    }

    /**
     * Shows the loading state and the companion fragment only when hosted in HomeViewActivity,
     * marks the swarm session as tracked, then writes fixed guest settings into the shared
     * configuration and launches the event.
     */
    private fun startHosting() {
        activity?.let {
            if (it is HomeViewActivity) {
                LoadingState.loading.value = true
                it.showCompanionFragment()
            }

            val session = SwarmSession.getInstance()
            session.isTracked = true

            // Guest events start with fixed default settings
            val settings = gameSettings
            // gameSettings is set by the injection in onAttach. While it is null, the click does
            // nothing and no error is reported.
            if (null != settings) {
                // A guest event is therefore two rounds of Standard Swiss that does not start
                // automatically; games-to-win is read back unchanged from the stored settings.
                settings.setRounds(2)
                settings.setFormatName("Standard")
                settings.setPairingType(PairingType.SWISS)
                settings.setAutoStart(false)

                val launcher = EventLauncher()
                launcher.startEvent(
                    it,
                    authModel,
                    settings.getFormatName(),
                    settings.getPairingType(),
                    settings.getGamesToWin(),
                    object : JoinEventCallback {
                        override fun onSuccess(message: String?) {
                            // postValue works from any thread, so the callbacks need not run on
                            // the main thread to clear the loading state.
                            LoadingState.loading.postValue(false)
                        }

                        override fun onError(errorMessage: String?) {
                            LoadingState.loading.postValue(false)
                            errorMessage?.let { it1 ->
                                Logger.log(it1)
                            }
                        }
                    })
            }
        }
    }

    private fun setupCreateEvent(view: View) {
        val createEvent: ConstraintLayout = view.findViewById(R.id.createEventLayout)
        createEvent.setOnClickListener { v: View -> onCreateEventClicked(v) }
    }

    private fun onCreateEventClicked(v: View) {
        val activity1 = activity
        if (activity1 != null) {
            // The setup screen replaces the whole home container with a slide animation; no
            // back-stack entry is added by this transaction.
            activity1.supportFragmentManager?.beginTransaction()
                ?.setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
                ?.replace(R.id.fragmentContainerHomeScreen, EventSetupFragment.newInstance())
                ?.commit()
        }
    }

    /**
     * Runs on every return to the foreground, so the layouts and the event list follow the current
     * account type, for example after a login finishes.
     */
    override fun onResume() {
        super.onResume()
        updateLoggedInState()
        checkRegistration()
    }

    /**
     * Only an account type of "REGISTERED", in any letter case, triggers a refresh; guest accounts
     * get no event request.
     */
    private fun checkRegistration() {
        val activity = activity
        val registered = authModel.accountType.equals("REGISTERED", ignoreCase = true)
        if (registered) {
            if (activity != null) {
                EventRefreshManager().refreshEvents(
                    activity, authModel
                )
            }
        }
    }

    private fun setupPlayerName(view: View) {
        val playerNameReminder: ConstraintLayout = view.findViewById(R.id.player_name_reminder)
        playerNameReminder.setOnClickListener { v: View -> onHostViewClicked(v) }

        // A null player is ignored, so the label keeps the last name shown.
        authModel.authState.observe(viewLifecycleOwner) { player ->
            onPlayerChanged(
                view,
                player
            )
        }
        // The label is filled at once from authModel.player and is replaced each time authState
        // emits a non-null player.
        showHostingAs(view, authModel.player)
    }

    /**
     * Unlike startHosting, this casts without a type check, so the fragment must be hosted in
     * HomeViewActivity.
     */
    private fun onHostViewClicked(v: View) {
        val activity = activity
        if (activity != null) {
            AnalyticsEventLogger().logOpenEditProfile(
                AnalyticsEventLogger.EditEntryPoint.HOST_VIEW,
                authModel, context
            )
            (activity as HomeViewActivity).fetchDeepLinkState()
        }
    }

    private fun onPlayerChanged(view: View, player: PlayerDto?) {
        if (player != null) {
            showHostingAs(view, player)
        }
    }

    private fun showHostingAs(
        view: View,
        player: PlayerDto
    ) {
        val playerNameText: TextView = view.findViewById(R.id.joining_as_text)
        val formatted = formatPlayerName(player)
        // The result is the localized label, one space, then the formatted name; an empty
        // formatted name leaves the label with a trailing space.
        playerNameText.text = getString(R.string.hosting_as_label) + " " + formatted
    }

    /**
     * Public, so the host activity can also call it; it returns early when there is no view yet,
     * and exactly one of the two layouts is visible afterwards.
     */
    fun updateLoggedInState() {
        val view = view
        if (view == null) return

        val registered = authModel.accountType.equals("REGISTERED", ignoreCase = true)

        if (registered) {
            view.findViewById<ConstraintLayout>(R.id.hostLoggedOutLayout).visibility = View.GONE
            view.findViewById<ConstraintLayout>(R.id.hostLoggedInLayout).visibility =
                View.VISIBLE
        } else {
            view.findViewById<ConstraintLayout>(R.id.hostLoggedOutLayout).visibility =
                View.VISIBLE
            view.findViewById<ConstraintLayout>(R.id.hostLoggedInLayout).visibility = View.GONE
        }
    }

    /**
     * A null player gives an empty string; the formatter gets the current host flow, which is null
     * after onLogInClicked has cleared it.
     */
    fun formatPlayerName(player: PlayerDto?): String {
        return player?.let {
            PlayerNameFormatter().formatEventPlayer(
                SessionStore.hostFlow.value as HostFlowObject?,
                it
            )
        } ?: ""
    }
}
