/*
 * Shows a waiting screen for a joined event. The event format, games per match, pairing type and
 * team names come from PlayerWaitingViewModel LiveData, and a background image and a text
 * crossfade in two view switchers. Dagger injects the config repository and auth model in
 * onAttach. Pull-to-refresh and onResume both start an event-status check, and the refresh spinner
 * stops when that check succeeds or fails. Each background change from ManaRandomizer's colorState
 * shows the matching drawable and schedules a call to refreshMana ten seconds later, but only
 * while the fragment is still added. Going back a step routes to a team screen through
 * TwoHeadedGiantManager.
 */
package app.lobby

import app.config.ConfigRepository
import app.auth.AuthModel
import app.databinding.TwoHGWaitingFragmentBinding
import app.eventjoin.JoinFlowObject
import app.lobby2.LobbyBackground
import app.lobby2.ManaRandomizer
import app.lobby2.PlayerWaitingViewModel
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import logging.Logger
import javax.inject.Inject
import app.resources.DrawableLoader
import app.resources2.ResultListener
import registration.BaseStepFragment

class LobbyWaitFragment : BaseStepFragment() {

    @Inject lateinit var factory: ConfigRepository
    private var binding: TwoHGWaitingFragmentBinding? = null
    @set:Inject
    var fieldData: AuthModel? = null

    private val viewModel: PlayerWaitingViewModel by viewModels()

    override fun onPreviousStep() {
        super.onPreviousStep()
        loadTeamData(activity, fieldData)
    }

    /**
     * Picks the next screen from the user's team in the current join flow. With no team it shows
     * the options screen, and an unlocked team opens the editor. A locked team opens the lobby
     * only when the user is registered; otherwise nothing is posted. A missing activity, join flow
     * or auth returns before the spinner is stopped.
     */
    private fun loadTeamData(activity: FragmentActivity?, fieldData: AuthModel?) {
        activity ?: return
        val tournamentId = app.navigation.SessionStore.joinFlow.value ?: return
        val fieldData = fieldData ?: return

        val manager = TwoHeadedGiantManager
        val team = manager.findTeamForUser(tournamentId.joinEventObject.twoHeadedGiantTeams, fieldData)

        if (team != null) {
            if (team.isLocked) {
                if (manager.isUserRegistered()) {
                    manager.teamLiveData.value = manager.attachTeamArgs(LobbyFragment.create(), team)
                }
            } else {
                manager.openTeamEditor(team)
            }
        } else {
            manager.teamLiveData.value = TwoHeadedGiantOptionsFragment.create()
        }

        stopRefreshing()
    }

    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = TwoHGWaitingFragmentBinding.inflate(layoutInflater)

        binding?.refreshLayout?.setOnRefreshListener { onRefresh() }

        // When the arguments carry a team as JSON under teamFieldData, the player list is built
        // from it and pushed to the view model, but only if auth data is already injected.
        arguments?.getString("teamFieldData")?.let { json ->
            val team = TeamJsonConverter().fromJson(json)
            fieldData?.let { auth ->
                viewModel.updateTeamNames(
                    TwoHeadedGiantManager.buildPlayerList(team, auth, false)
                )
            }
        }

        setupSwitchers()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every binding?. call, such as a late stopRefreshing from the status check,
        // does nothing.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        fetchLobbyImage()
    }

    private fun fetchLobbyImage() {
        // Skips the status check and only stops the spinner when the event id is null or the
        // string "0", or when auth data is missing.
        val tournamentId = app.navigation.AppState.eventId.value
        if (tournamentId == null || tournamentId == "0") {
            stopRefreshing()
            return
        }
        val auth = fieldData ?: run {
            stopRefreshing()
            return
        }
        // The spinner stops when the status check ends, whichever way.
        val done = object : ResultListener<JoinFlowObject> {
            override fun onSuccess(result: JoinFlowObject) = stopRefreshing()
            override fun onFailure() = stopRefreshing()
        }
        // The check needs the application from the attached activity, so nothing starts while the
        // fragment is detached.
        activity?.let { act ->
            app.eventjoin.DeepLinkJoiner.checkEventStatus(
                act.application, auth, tournamentId, done
            )
        }
    }

    private fun onRefresh() {
        fetchLobbyImage()
    }

    private fun stopRefreshing() {
        // runOnUiThread lets this be called from any thread, including the status-check listener.
        // With no activity, nothing runs.
        activity?.runOnUiThread { hideRefreshIndicator() }
    }

    private fun hideRefreshIndicator() {
        binding?.refreshLayout?.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.let { toolbar ->
            toolbar.headerText.setText(R.string.join_event_title)
            toolbar.backToHomeButton.setOnClickListener { onHomeClicked(it) }
        }

        // Each observer updates its own text view. Tying the observers to viewLifecycleOwner stops
        // them when the view is destroyed.
        viewModel.format.observe(viewLifecycleOwner) { setTopText(it) }
        viewModel.bestOf.observe(viewLifecycleOwner) { setMiddleText(it) }
        viewModel.pairingType.observe(viewLifecycleOwner) { setBottomText(it) }
        viewModel.teams.observe(viewLifecycleOwner) { setSwitcherText(it) }

        val tournamentId = app.navigation.AppState.eventId.value
        // Uses the same rule as fetchLobbyImage: a null id or "0" means there is no event to load.
        if (tournamentId != null && tournamentId != "0") {
            activity?.let { viewModel.loadEvent(it, fieldData, tournamentId) }
        }
    }

    /**
     * A null value leaves the current text in place. The three setters below follow the same rule.
     */
    private fun setTopText(value: String?) {
        if (value != null) binding?.formatText?.setText(value)
    }

    private fun setMiddleText(value: String?) {
        if (value != null) binding?.gamesPerMatchText?.setText(value)
    }

    private fun setBottomText(value: String?) {
        if (value != null) binding?.pairingTypeText?.setText(value)
    }

    private fun setSwitcherText(value: String?) {
        if (value != null) binding?.waitingText?.setText(value)
    }

    private fun onHomeClicked(view: View) {
        val homeActivity = activity as? HomeViewActivity
        homeActivity?.handleBackNavigation()
    }

    private fun setupSwitchers() {
        // Both switchers share one fade-in and one fade-out of 1000 ms each, so the old and new
        // child views crossfade over one second.
        val inAnim = AlphaAnimation(0f, 1f).apply { duration = 1000 }
        val outAnim = AlphaAnimation(1f, 0f).apply { duration = 1000 }

        // Each factory builds the child views that the switcher alternates between.
        binding?.waitingBackground?.setFactory { createImageView() }
        binding?.waitingBackground?.inAnimation = inAnim
        binding?.waitingBackground?.outAnimation = outAnim

        binding?.waitingText?.setFactory { createTextView() }
        binding?.waitingText?.inAnimation = inAnim
        binding?.waitingText?.outAnimation = outAnim

        ManaRandomizer.INSTANCE.colorState.observe(viewLifecycleOwner) { state ->
            onLobbyChanged(state)
        }
    }

    private fun onLobbyChanged(lobbyObject: LobbyBackground) {
        // Shows the drawable for the new colour and restarts the timer, so every change pushes the
        // next refresh back to ten seconds from now.
        binding?.waitingBackground?.setImageDrawable(
            DrawableLoader.getDrawable(
                resources,
                backgroundForColor(lobbyObject.background),
                null
            )
        )
        scheduleNextSwap()
    }

    private fun createImageView(): View {
        return ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    private fun createTextView(): View {
        return TextView(context).apply {
            setTextAppearance(R.style.waiting_and_lobby_header)
            gravity = Gravity.CENTER
        }
    }

    /**
     * Any value other than the four named colours falls back to the green background, so "GREEN"
     * and unknown values look the same.
     */
    private fun backgroundForColor(colorIdentity: String): Int = when (colorIdentity) {
        "RED" -> R.drawable.red_land_background_expedited
        "BLUE" -> R.drawable.blue_land_background_expedited
        "BLACK" -> R.drawable.black_land_background_expedited
        "WHITE" -> R.drawable.white_land_background_expedited
        else -> R.drawable.green_land_background_expedited
    }

    /**
     * The handler posts to the main looper, so swapRunnable always runs on the UI thread.
     */
    private val swapHandler = android.os.Handler(android.os.Looper.getMainLooper())
    private val swapRunnable = Runnable {
        // isAdded stops a refresh when the callback fires after the fragment has been removed.
        if (isAdded) {
            Logger.log("ImageSwap: Waiting")
            ManaRandomizer.INSTANCE.refreshMana()
        }
    }

    private fun scheduleNextSwap() {
        // Removing first keeps at most one pending swap. For example, three changes within two
        // seconds produce a single refreshMana call 10000 ms after the last change.
        swapHandler.removeCallbacks(swapRunnable)
        swapHandler.postDelayed(swapRunnable, 10000)
    }

    companion object {
        fun create() = LobbyWaitFragment()
    }
}
