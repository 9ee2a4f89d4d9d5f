/*
 * Runs the host's add-participants screen: it shows the event short code and the registered
 * players, and it enables the start and rejoin buttons according to the player count and the
 * account type. Dagger injects the event and format objects in onAttach. onViewCreated then binds
 * the view-model LiveData to views and calls refreshShortCode. That call reaches observeViewModel,
 * which loads the players and observes the list. Each list emission passes through
 * handlePlayerListChanged into updatePlayerList, which recomputes the button states and either
 * updates the adapter or rebuilds it. Two SwarmSession flags, isInitialized and isStarted, are
 * shared with other code and decide which of those two paths runs.
 */
package app.hostevent

import analytics.AdjustEventReporter
import analytics.AnalyticsEvent
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.AuthModel
import app.resources2.ResultListener
import com.google.gson.JsonObject
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import app.resources.DrawableLoader
import app.config.ConfigRepository
import de.mustafagercek.materialloadingbutton.LoadingButton
import app.eventjoin.EventNavigator
import app.eventjoin.HostFlowObject
import app.eventjoin.RegisterCallback
import app.eventjoin.TournamentApi2
import app.events3.EventFormatRegistry
import app.graphql.operations.GetEventCreatorQuery
import app.home.BackgroundBinder
import logging.Logger
import app.navigation.AppState
import app.navigation.SessionStore
import app.network2.ConnectionLostFragment
import app.players.PlayerListener
import app.players.PlayerViewModel
import registration.BaseStepFragment
import app.events2.EventReporter
import app.review.PlayerListAdapter
import app.shared.KeyboardHider
import javax.inject.Inject

/**
 * Implements PlayerListener so that the PlayerListAdapter built here can send removal requests
 * back through this fragment to the view model.
 */
class HostEventFragment : BaseStepFragment(), PlayerListener {

    companion object {
        /**
         * A getter with no backing field, so each access builds a new fragment rather than
         * returning a shared one.
         */
        val instance: HostEventFragment
            get() = HostEventFragment()
        /**
         * Player cap for "ANONYMOUS" accounts. "REGISTERED" accounts use the literal 16 in the
         * start, add-player and rejoin checks.
         */
        const val ANONYMOUS_PLAYER_LIMIT: Int = 8
    }

    /**
     * These colors and drawables hold zero or null until onCreateView loads them. The enable and
     * disable helpers apply whatever is stored at the time they run.
     */
    private var disabledTextColor = 0
    private var enabledTextColor = 0
    private var disabledBackground: Drawable? = null
    private var enabledBackground: Drawable? = null
    /**
     * Empty until updateStartState sets it to the start_event string on the first player-list
     * update.
     */
    private var statusText: CharSequence = ""
    /**
     * A one-shot flag. updateStartState sets it when the count is over the limit, and
     * getStatusText clears it after showing the message once.
     */
    private var maxPlayersReached = false
    /**
     * Null until the first player-list update builds it. Whether it is null, together with the
     * SwarmSession flags, decides between updating it in place and rebuilding it.
     */
    private var playerAdapter: PlayerListAdapter? = null

    /**
     * Read by logEventInfo and by startEvent, which takes the format name and player count from it
     * for reporting.
     */
    @Inject
    @JvmField
    public var eventFormat: ConfigRepository? = null

    /**
     * Its accountType decides which limits apply and whether the rejoin button shows. While it is
     * null, most player handling is skipped.
     */
    @Inject
    @JvmField
    public var event: AuthModel? = null

    private val viewModel: PlayerListViewModel by viewModels()

    /**
     * Injection runs before super.onAttach, so both injected fields are set before onCreateView
     * reads them.
     */
    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.host_event_fragment, container, false)

        val playerList = view.findViewById<RecyclerView>(R.id.playerList)
        val refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // A swipe reloads the players and clears the refresh spinner straight away, without
        // waiting for the load to finish.
        refreshLayout.setOnRefreshListener { refreshEvent(refreshLayout) }

        val hostEventLayout = view.findViewById<ConstraintLayout>(R.id.hostEventCL)
        this.activity?.also {
            // Touches on the layout and on the list go to KeyboardHider listeners.
            hostEventLayout.setOnTouchListener(KeyboardHider.create(it))
            playerList.setOnTouchListener(KeyboardHider.create(it))
        }

        val backgroundBinder = BackgroundBinder()
        backgroundBinder.bindBackground(view, resources, activity)

        disabledTextColor = DrawableLoader.getColor(resources, R.color.light_grey, null)
        enabledTextColor = DrawableLoader.getColor(resources, R.color.white, null)
        disabledBackground = DrawableLoader.getDrawable(
            resources,
            R.drawable.black_background_round_corners, null
        )
        enabledBackground =
            DrawableLoader.getDrawable(resources, R.drawable.orange_rounded_corners, null)

        val startButton = view.findViewById<LoadingButton>(R.id.startTournament)
        startButton.setButtonOnClickListener { v -> onStartClicked(startButton, v) }
        showStartButtonDisabled()

        val rejoinButton = view.findViewById<Button>(R.id.rejoinButton)
        // Rejoin does something only for registered events, where it asks the view model to set
        // the player count to 1.
        rejoinButton.setOnClickListener { v -> if (isRegisteredEvent) viewModel.setPlayerCount(1, event) }

        // The first player refresh passes the event id from AppState. It is skipped when no event
        // was injected.
        val event_id = AppState.eventId.value
        val event = this.event
        if (event != null) {
            viewModel.refreshPlayers(
                event, this.activity,
                refreshLayout, event_id
            )
        }
        return view
    }

    /**
     * The button text comes from getStatusText, so calling this can use up a pending max-players
     * message.
     */
    private fun showStartButtonDisabled() {
        this.view?.also {
            val button = it.findViewById<LoadingButton>(R.id.startTournament)
            button.setTextColor(disabledTextColor)
            button.setButtonColor(
                resources.getColor(R.color.cancel_button_color, null)
            )
            button.setButtonText(getStatusText().toString())
            button.isEnabled = false
        }
    }

    private fun disableRejoinButton() {
        this.view?.also {
            val rejoin = it.findViewById<Button>(R.id.rejoinButton)
            rejoin.setTextColor(disabledTextColor)
            rejoin.background = disabledBackground
            rejoin.isEnabled = false
        }
    }

    private fun enableStartButton() {
        this.view?.also {
            val button = it.findViewById<LoadingButton>(R.id.startTournament)
            button.setButtonText(statusText.toString())
            button.setTextColor(enabledTextColor)
            button.setButtonColor(
                resources.getColor(R.color.mtg_orange, null)
            )
            button.isEnabled = true
        }
    }

    private fun enableRejoinButton() {
        this.view?.also {
            val rejoin = it.findViewById<Button>(R.id.rejoinButton)
            rejoin.setTextColor(enabledTextColor)
            rejoin.background = enabledBackground
            rejoin.isEnabled = true
        }
    }

    /**
     * Chooses between the enabled and disabled button states. The shown callers pass the result of
     * updateStartState.
     */
    fun updateStartButton(canStartEvent: Boolean) {
        if (canStartEvent) {
            enableStartButton()
        } else {
            showStartButtonDisabled()
        }
    }

    // Shows the max-players message once, without replacing the stored status text
    private fun getStatusText(): CharSequence {
        var text = statusText
        if (maxPlayersReached) {
            // Example: nine anonymous players set the flag. The next disabled render shows
            // max_players_reached, and the render after that goes back to statusText.
            text = resources.getString(R.string.max_players_reached)
            maxPlayersReached = false
        }
        return text
    }

    private fun updateRejoinButtonState(canRejoin: Boolean) {
        if (canRejoin) {
            enableRejoinButton()
        } else {
            disableRejoinButton()
        }
    }

    public override fun onResume() {
        // The loading indicator is shown on every resume. The player-list handling hides it again
        // through loadingIndicatorVisibility.
        viewModel.loadingIndicatorVisibility.postValue(View.VISIBLE)
        val event_id = AppState.eventId.value
        // "0" counts as no event here, the same as in startEvent. The host flow is opened before
        // the event is fetched.
        if (event_id != null && event_id != "0") {
            activity?.also { hostActivity ->
                event?.also { e ->
                    openHostFlow(hostActivity, e)

                    view?.also { rootView ->
                        val eventPlayerList = rootView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
                        val eventApi = TournamentApi2()
                        // The players are reloaded through loadPlayers both when the fetch by id
                        // succeeds and when it fails. So the list refreshes either way, and the
                        // loading indicator is hidden later by the player-list handling.
                        eventApi.fetchEventById(
                            event_id, e, hostActivity.application, false,
                            object : ResultListener<Any?> {
                                override fun onSuccess(result: Any?) {
                                    handleResult(result as GetEventCreatorQuery.Event?)
                                }

                                override fun onFailure() {
                                    // The callback can arrive after the fragment has left its
                                    // activity, so the reload runs only while an activity is
                                    // attached.
                                    if (this@HostEventFragment.activity != null) {
                                        viewModel.loadPlayers(
                                            this@HostEventFragment.event,
                                            this@HostEventFragment.activity,
                                            eventPlayerList
                                        )
                                    }
                                }

                                fun handleResult(data: GetEventCreatorQuery.Event?) {
                                    if (this@HostEventFragment.activity != null) {
                                        viewModel.loadPlayers(e, hostActivity, eventPlayerList)
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
        super.onResume()
    }

    private fun onStartClicked(startButton: LoadingButton, v: View) {
        // The click acts only while the button is enabled and isInProgress() returns false.
        if (!startButton.isInProgress() && startButton.isEnabled) {
            // onStartLoading puts the button in progress, so further taps are ignored until an
            // isLoading emission calls onStopLoading.
            startButton.onStartLoading()
            startEvent()
        }
    }

    private fun refreshEvent(refreshLayout: SwipeRefreshLayout) {
        if (this.activity != null) {
            viewModel.loadPlayers(event, this.activity, refreshLayout)
        }
        refreshLayout.isRefreshing = false
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // Stores a "background" flag set to true in every saved state.
        outState.putBoolean("background", true)

        super.onSaveInstanceState(outState)
    }

    /**
     * Every observer uses viewLifecycleOwner, so it stops when this view is destroyed and a
     * recreated view registers fresh ones.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.headerText)
        title.setText(R.string.add_participants)

        val backToHomeFlow = view.findViewById<ImageView>(R.id.backToHomeFlowButton)
        backToHomeFlow.setOnClickListener { v -> onBackClicked(v) }

        // subtitleText and maxPlayers drive the event information text and its visibility.
        // headerText, minPlayers and defaultPlayers drive the short code, its visibility and the
        // hint visibility.
        viewModel.subtitleText.observe(viewLifecycleOwner) { moreCodeInfo ->
            showEventInfo(view, moreCodeInfo)
        }
        viewModel.maxPlayers.observe(viewLifecycleOwner) { state ->
            setEventInfoVisibility(view, state)
        }

        viewModel.headerText.observe(viewLifecycleOwner) { shortCode ->
            showShortCode(view, shortCode)
        }
        viewModel.minPlayers.observe(viewLifecycleOwner) { state ->
            setShortCodeVisibility(view, state)
        }

        viewModel.defaultPlayers.observe(viewLifecycleOwner) { state ->
            setShortCodeHintVisibility(view, state)
        }

        viewModel.loadingIndicatorVisibility.observe(viewLifecycleOwner) { state ->
            setLoadingIndicatorVisibility(view, state)
        }

        this.activity?.also { hostActivity ->
            eventFormat?.also {
                viewModel.logEventInfo(hostActivity, it)
            }
        }

        // The connection-lost fragment is created but not shown here. Only its retry state is
        // observed, and a true value reloads the event.
        val connectionLostFragment = ConnectionLostFragment.newInstance(null, null, null)
        val lifecycleOwner = this.getViewLifecycleOwner()
        connectionLostFragment.getRetryState()
            .observe(lifecycleOwner) { b -> handleResetFlag(connectionLostFragment, b) }

        // This runs after the observers are registered, so the values posted by applyShortCode
        // reach the views.
        refreshShortCode()

        val startButton = view.findViewById<LoadingButton>(R.id.startTournament)

        val refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)

        viewModel.isLoading.observe(viewLifecycleOwner) { b -> stopButtonLoading(startButton, b) }
        // A non-empty titleText value triggers a player refresh with that name. Null or empty
        // values are ignored in onPlayerNameSubmitted.
        viewModel.titleText.observe(viewLifecycleOwner) { s ->
            onPlayerNameSubmitted(
                refreshLayout,
                s
            )
        }
    }

    private fun setShortCodeHintVisibility(view: View, state: Int) {
        val hint = view.findViewById<TextView>(R.id.event_short_code_hint)
        hint.visibility = state
    }

    private fun setShortCodeVisibility(view: View, state: Int) {
        val code = view.findViewById<TextView>(R.id.event_short_code)
        code.visibility = state
    }

    private fun showShortCode(view: View, shortCode: String) {
        val code = view.findViewById<TextView>(R.id.event_short_code)
        code.text = shortCode
    }

    private fun refreshShortCode() {
        // Returns early when there is no HostFlowObject in the session, leaving the short code and
        // the player observation unset.
        val eventObject = SessionStore.hostFlow.value as HostFlowObject? ?: return

        applyShortCode(eventObject.eventObject.shortcode)
    }

    /**
     * The retry flag is posted back to false before reloading, so the same true value is not
     * handled again.
     */
    private fun handleResetFlag(connectionLostFragment: ConnectionLostFragment, b: Boolean) {
        if (b) {
            // reset to false
            connectionLostFragment.getRetryState().postValue(false)
            // reload Event
            reloadEvent()
        }
    }

    /**
     * Clears the view model's counts, then applies the short code again, which also starts another
     * player load.
     */
    private fun reloadEvent() {
        viewModel.resetCounts()
        refreshShortCode()
    }

    private fun showEventInfo(view: View, moreCodeInfo: String?) {
        val info = view.findViewById<TextView>(R.id.event_information_tv)
        info.text = moreCodeInfo
    }

    private fun setEventInfoVisibility(view: View, state: Int) {
        val info = view.findViewById<TextView>(R.id.event_information_tv)
        info.visibility = state
    }

    private fun setLoadingIndicatorVisibility(view: View, state: Int) {
        val progress = view.findViewById<ProgressBar>(R.id.loadingIndicator)
        progress.visibility = state
    }

    /**
     * The value of b is not consulted; every isLoading emission reaches onStopLoading().
     */
    private fun stopButtonLoading(startButton: LoadingButton, b: Boolean) {
        startButton.onStopLoading()
    }

    private fun onPlayerNameSubmitted(refreshLayout: SwipeRefreshLayout, newPlayerName: String?) {
        if (newPlayerName != null &&
            newPlayerName.length != 0
        ) {
            val event = this.event
            if (event != null) {
                viewModel.refreshPlayers(
                    event, this.activity,
                    refreshLayout, newPlayerName
                )
            }
        }
    }

    /**
     * Back removes this fragment from the activity's fragment manager instead of popping the back
     * stack.
     */
    private fun onBackClicked(v: View) {
        val activity = this.activity
        activity?.also {
            it.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
        }
    }

    /**
     * Posting false to isLoading reaches stopButtonLoading, which ends the start button's spinner.
     */
    override fun onPreviousStep() {
        super.onPreviousStep()
        viewModel.isLoading.postValue(false)
    }

    override fun removePlayer(position: Int) {
        viewModel.removePlayer(position)
    }

    /**
     * Needs both an attached activity and an event. The current host flow object, which may be
     * null, is passed along with the position.
     */
    override fun removePlayerRegistration(position: Int) {
        activity?.also {
            event?.also { e ->
                viewModel.removePlayerRegistration(
                    it, e,
                    SessionStore.hostFlow.value as HostFlowObject?, position
                )
            }
        }
    }

    /**
     * Navigates only when both the event id and the HostFlowObject are present. Otherwise it does
     * nothing.
     */
    private fun openHostFlow(activity: FragmentActivity, event: AuthModel) {
        val event_id = AppState.eventId.value
        event_id?.also {
            val eventObject = SessionStore.hostFlow.value as HostFlowObject?

            eventObject?.also {
                EventNavigator.navigateTo(
                    activity.application, event, event_id,
                    eventObject, null
                )
            }
        }
    }

    /**
     * The short code is also stored on SwarmSession as lastEvent. A null code is shown as "No
     * Short code". The code and its hint are visible only for registered events, and the event
     * information is always visible.
     */
    private fun applyShortCode(shortCode: String?) {
        SwarmSession.getInstance().lastEvent = shortCode

        viewModel.headerText.postValue(if ((shortCode == null)) "No Short code" else shortCode)

        if (!isRegisteredEvent) {
            viewModel.defaultPlayers.postValue(View.GONE)
            viewModel.minPlayers.postValue(View.GONE)
        } else {
            viewModel.defaultPlayers.postValue(View.VISIBLE)
            viewModel.minPlayers.postValue(View.VISIBLE)
        }
        viewModel.maxPlayers.postValue(View.VISIBLE)

        this.observeViewModel()
    }

    /**
     * Starts a player load and then observes the players list. It does nothing while the fragment
     * has no view.
     */
    private fun observeViewModel() {
        val view = this.view
        view?.also {
            val refreshLayout = it.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)

            viewModel.loadPlayers(event, activity, refreshLayout)

            viewModel.players.observe(viewLifecycleOwner) { players ->
                handlePlayerListChanged(
                    refreshLayout, it,
                    players
                )
            }
        }
    }

    /**
     * Updates are dropped when the fragment is detached, when there is no event, or when the list
     * is null.
     */
    private fun handlePlayerListChanged(
        refreshLayout: SwipeRefreshLayout,
        view: View,
        players: List<PlayerViewModel>?
    ) {
        val activity = this.activity
        if (activity != null) {
            val event = this.event
            if (event != null && players != null) {
                updatePlayerList(activity, event, players, refreshLayout, view)
            }
        }
    }

    private fun updatePlayerList(
        activity: FragmentActivity,
        event: AuthModel,
        players: List<PlayerViewModel>,
        refreshLayout: SwipeRefreshLayout,
        view: View
    ) {
        // These account types are matched exactly, with case counting. updateStartState and the
        // other checks ignore case.
        if (event.accountType == "REGISTERED" ||
            event.accountType == "ANONYMOUS"
        ) {
            val nestedPlayerScroll = view.findViewById<NestedScrollView>(R.id.nestedPlayerScroll)
            val playerList = view.findViewById<RecyclerView>(R.id.playerList)
            val startButton = view.findViewById<LoadingButton>(R.id.startTournament)
            updateStartState(activity, event, players)
            updateAddPlayerVisibility(event, players)
            updateRejoinVisibility(event, players)

            Logger.d("Set Up PlayerList %s", players.size)

            // The adapter is updated in place only when one exists and neither SwarmSession flag
            // is set. Otherwise both flags are cleared and a new adapter is built and bound.
            if (playerAdapter != null && !SwarmSession.getInstance().isInitialized && !SwarmSession.getInstance().isStarted) {
                viewModel.loadingIndicatorVisibility.postValue(View.GONE)
                playerList.visibility = View.VISIBLE
                playerAdapter?.also { adapter ->
                    adapter.updatePlayers(players)

                    // scroll to the end
                    if (adapter.getItemCount() > 0) playerList.scrollToPosition(
                        adapter.getItemCount() - 1
                    )
                }
            } else {
                SwarmSession.getInstance().isStarted = false
                SwarmSession.getInstance().isInitialized = false

                playerAdapter = PlayerListAdapter(activity, players, this, event, this)
                playerList.adapter = playerAdapter
                playerList.layoutManager = LinearLayoutManager(this.activity)
                // playerAdapter was just assigned, so this scrolls to the last index. Example:
                // five players scroll to position 4.
                playerList.scrollToPosition((if (playerAdapter != null) playerAdapter!!.getItemCount() - 1 else 0))

                nestedPlayerScroll.fullScroll(View.FOCUS_DOWN)
                startButton.visibility = View.VISIBLE
                playerList.visibility = View.VISIBLE
                if (playerAdapter != null) {
                    // The view model receives the root view and the new adapter on every rebuild.
                    viewModel.bindView(view, playerAdapter!!)
                }
                if (!SwarmSession.getInstance().isInitialized) {
                    viewModel.loadingIndicatorVisibility.postValue(View.GONE)
                }
            }
            // a newly added player is registered for the event once
            if (players.isNotEmpty() && !players[players.size - 1].isPlayerAdded) {
                val added = players[players.size - 1]
                added.isPlayerAdded = true
                registerHostPlayer(activity, event, refreshLayout, playerList, added)
            }
        }
    }

    /**
     * Registers against the current AppState event id and does nothing when that id is null.
     */
    private fun registerHostPlayer(
        activity: FragmentActivity,
        event: AuthModel,
        refreshLayout: SwipeRefreshLayout,
        playerList: RecyclerView,
        added: PlayerViewModel
    ) {
        val eventId = AppState.eventId.value
        eventId?.also {
            viewModel.registerPlayer(
                activity.application, event, eventId,
                object : RegisterCallback {
                    override fun onSuccess(result: Boolean) {
                        // If SwarmSession was initialized while the request was running, the flag
                        // is cleared and the players are reloaded. Otherwise the loading indicator
                        // is hidden and the list is shown.
                        if (SwarmSession.getInstance().isInitialized) {
                            SwarmSession.getInstance().isInitialized = false
                            viewModel.loadPlayers(event, activity, refreshLayout)
                        } else {
                            viewModel.loadingIndicatorVisibility.postValue(View.GONE)
                            playerList.visibility = View.VISIBLE
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        // The player is unmarked so that a later list update registers it again.
                        added.isPlayerAdded = false
                        Logger.d("Registering player failed %s", throwable.message)
                        viewModel.loadingIndicatorVisibility.postValue(View.GONE)
                        // The list is made visible in a posted runnable on the RecyclerView rather
                        // than directly inside the callback.
                        playerList.post { playerList.visibility = View.VISIBLE }
                    }
                }
            )
        }
    }

    /**
     * Example: three valid players give enabled. One player gives disabled without the max flag.
     * Nine anonymous players pass the first check, since 9 is at most 16, but then exceed 8, so
     * the button is disabled and maxPlayersReached is set. Seventeen registered players hit the
     * second limit in the same way.
     */
    private fun updateStartState(
        activity: FragmentActivity,
        event: AuthModel,
        players: List<PlayerViewModel>?
    ) {
        if (players != null) {
            statusText = activity.getApplicationContext().getResources()
                .getString(R.string.start_event)

            var allPlayers_have_characters = true
            for (i in players.indices) {
                // A single invalid player is enough to keep the start button disabled.
                if (!players[i].isValid) {
                    allPlayers_have_characters = false
                }
            }

            val playersCount = players.size
            var update = (allPlayers_have_characters &&
                    playersCount > 1 &&
                    playersCount <= 16)

            if ((event.accountType.equals("ANONYMOUS", ignoreCase = true) &&
                        playersCount > ANONYMOUS_PLAYER_LIMIT) ||
                (event.accountType.equals("REGISTERED", ignoreCase = true) &&
                        playersCount > 16)
            ) {
                update = false
                maxPlayersReached = true
            }
            updateStartButton(update)
        }
    }

    /**
     * Rejoin is enabled only when the host's persona id is not already in the list and there are
     * fewer than 16 players. The button is visible only for registered events.
     */
    private fun updateRejoinVisibility(event: AuthModel, players: List<PlayerViewModel>) {
        var canJoin = true
        players.forEach {
            if (it.getPersonaId() == event.player.getPersonaId()) {
                canJoin = false
            }
        }
        // Sixteen or more players disable rejoin no matter what canJoin says.
        updateRejoinButtonState(if (players.size >= 16) false else canJoin)
        view?.also {
            val rejoin = it.findViewById<Button>(R.id.rejoinButton)
            if (event.accountType.equals("REGISTERED", ignoreCase = true)) {
                rejoin.visibility = View.VISIBLE
            } else {
                rejoin.visibility = View.GONE
            }
        }
    }

    /**
     * The add-player view stays visible while the count is below the cap. Example: an anonymous
     * event with 8 players hides it, and a registered event hides it at 16.
     */
    private fun updateAddPlayerVisibility(event: AuthModel, players: List<PlayerViewModel>) {
        val view = this.view
        view?.also {
            val errorMessageStub = it.findViewById<ConstraintLayout>(R.id.addPlayerView)
            val permitAddPlayer = if (event.accountType.equals("REGISTERED", ignoreCase = true)) {
                players.size < 16
            } else {
                players.size < ANONYMOUS_PLAYER_LIMIT
            }

            val visibility = if (permitAddPlayer) View.VISIBLE else View.GONE
            errorMessageStub.visibility = visibility
        }
    }

    private fun startEvent() {
        val event_id = AppState.eventId.value
        // Either a missing id or "0" only logs, so nothing is started or reported.
        if (event_id == null || event_id == "0") {
            Logger.d("tried to start an  event without an event. How did this occur ?????")
        } else {
            activity?.also { hostActivity ->
                event?.also {
                    // FlowController starts the event only when both the activity and the injected
                    // event are present. The reporting below runs regardless.
                    FlowController().startEvent(hostActivity, it, viewModel)
                }
            }
            JsonObject()
            val reportedEventId = AppState.eventId.value
            // The count comes from the adapter and is null until the first player list builds one.
            // The format name is resolved through EventFormatRegistry from the injected format's
            // formatName.
            val playerCount: Int? = playerAdapter?.getItemCount()
            val formatName = eventFormat?.let { EventFormatRegistry.findFormat(it.formatName).name }
            val maxPlayer: Int? = eventFormat?.playerCount

            context?.also {
                EventReporter().reportEventStart(
                    reportedEventId,
                    playerCount,
                    formatName,
                    maxPlayer,
                    this.event,
                    it
                )
            }
            // This analytics event is sent on every start with a valid event id, even when there
            // is no context for the EventReporter call.
            AdjustEventReporter.reportEvent(AnalyticsEvent.HOSTED_EVENT)
        }
    }

    /**
     * The String? equals extension makes a null event, or a null account type, give false.
     */
    private val isRegisteredEvent: Boolean
        get() = event?.accountType.equals("REGISTERED", ignoreCase = true)
}
