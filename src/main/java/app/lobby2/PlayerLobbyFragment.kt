/*
 * Runs the player's lobby screen while they wait in an event. It fills the format, games-per-match
 * and pairing-type text from a view model, and cross-fades a background image and title each time
 * ManaRandomizer's color state changes. Each applied state queues a refreshMana call 10 seconds
 * later, and the call runs only while the fragment is still added. The join flow for AppState's
 * event id restarts on every resume and on pull-to-refresh. It does a full join when SessionStore
 * already holds a join flow, and only a status check when it does not.
 */
package app.lobby2

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.AuthModel
import app.config.ConfigRepository
import app.resources.DrawableLoader
import app.event.query.PairingType
import app.eventjoin.DeepLinkJoiner
import app.home.BackgroundBinder
import logging.Logger
import app.match.MatchSubscriptionManager
import app.navigation.AppState
import app.navigation.SessionStore
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import javax.inject.Inject
import registration.BaseStepFragment

class PlayerLobbyFragment : BaseStepFragment() {

    override fun onPreviousStep() {
        super.onPreviousStep()
        // The refresh listener clears the spinner after restarting the join flow, and
        // stepping back clears it here as well. The view may already be null.
        view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
    }

    @Inject
    lateinit var repository: ConfigRepository

    /**
     * Nullable. startJoinFlow does nothing without it, while updateExpeditedLobby and loadEvent
     * receive it as it is.
     */
    @JvmField
    @Inject
    var playerSession: AuthModel? = null

    /**
     * Scoped to this fragment, so it survives view re-creation but not the fragment itself.
     */
    private val viewModel: PlayerWaitingViewModel by viewModels()


    companion object {

        fun newInstance(): PlayerLobbyFragment = PlayerLobbyFragment()

        // Runs from the delayed callback. The isAdded check stops a callback that fires after
        // removal from refreshing the shared randomizer.
        private fun swapBackgroundIfAdded(fragment: PlayerLobbyFragment ) {
            if (fragment.isAdded) {
                Logger.log("ImageSwap: Lobby")
                ManaRandomizer.INSTANCE.refreshMana()
            }
        }

        // The spinner is cleared right after the join is started, not when it finishes, because
        // startJoinFlow passes no callback.
        private fun refreshJoinFlow(fragment: PlayerLobbyFragment ) {
            fragment.startJoinFlow()
            fragment.view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
        }

        // This and the next two setters ignore a null view or value, so the previous text stays on
        // screen.
        private fun setFormatText(view: View?, value: String?) {
            if (view != null && value != null) {
                view.findViewById<TextView>(R.id.format).text = value
            }
        }

        private fun setGamesPerMatchText(view: View?, value: String?) {
            if (view != null && value != null) {
                view.findViewById<TextView>(R.id.games_per_match).text = value
            }
        }

        private fun setPairingTypeText(view: View?, value: String?) {
            if (view != null && value != null) {
                view.findViewById<TextView>(R.id.pairing_type).text = value
            }
        }

        // Removes this fragment with a transaction that is not added to the back stack. If the
        // fragment has no activity, nothing happens.
        private fun navigateBackToHome(fragment: PlayerLobbyFragment, view: View) {
            fragment.activity?.supportFragmentManager?.beginTransaction()?.remove(fragment)?.commit()
        }

        // The switcher calls this factory for each of its child views, and each child crops its
        // image to fill the screen.
        private fun createBackgroundImage(fragment: PlayerLobbyFragment): View {
            return ImageView(fragment.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        private fun createWaitingText(fragment: PlayerLobbyFragment): View {
            return TextView(fragment.context).apply {
                setTextAppearance(R.style.waiting_and_lobby_header)
                gravity = Gravity.CENTER
            }
        }

        // switcher shows the image and switcher1 shows the text. The color name is mapped to a
        // drawable through backgroundForColor, and then the next swap is queued.
        private fun applyWaitingState(
            switcher: ImageSwitcher,
            fragment: PlayerLobbyFragment,
            switcher1: TextSwitcher,
            state: LobbyBackground
        ) {
            switcher.setImageDrawable(
                DrawableLoader.getDrawable(
                    fragment.resources,
                    fragment.backgroundForColor(state.background),
                    null
                )
            )
            switcher1.setText(fragment.resources.getString(state.textResId))
            fragment.scheduleBackgroundSwap()
        }
    }

    /**
     * Reads the join flow once, at view creation. It scans every queue's players for the session's
     * persona id, ignoring case. For example, "abc" in a queue matches persona "ABC". With a null
     * persona id nothing matches.
     */
    private fun updateExpeditedLobby(view: View) {

        val joinFlowObject = SessionStore.joinFlow.value

        if (joinFlowObject != null) {

            var found = false

            val queues = joinFlowObject.joinEventObject.eventQueues

            if (queues != null) {
                for (queuePair in queues) {
                    val players = queuePair.players
                    if (players != null) {
                        for (player in players) {
                            if (player.equals(playerSession?.player?.getPersonaId(), ignoreCase = true)) {
                                found = true
                            }
                        }
                    }
                }
            }

            // found is never reset, so one match anywhere is enough. A null queue list or player
            // list counts as no match.
            if (found) {

                // The player is already in a queue: show the connecting state.
                view.findViewById<TextView>(R.id.expeditedLobbyTitle).setText(R.string.connecting_players)
                view.findViewById<TextView>(R.id.expeditedLobbyDescription).setText(R.string.connecting_players_description)


                val eventId = joinFlowObject.joinEventObject.eventId

                MatchSubscriptionManager.requestMatch(activity, eventId, playerSession)
            }
        }
    }

    /**
     * Unlike PairingTypeLabels, this comparison ignores case, so "queued" in any case hides the
     * row.
     */
    private fun hideGamesPerMatchIfQueued(view: View) {

        val joinedEvent = SessionStore.joinFlow.value

        if (joinedEvent != null) {

            if (joinedEvent.joinEventObject.pairingType.equals(PairingType.QUEUED.rawValue, ignoreCase = true)) {

                view.findViewById<View>(R.id.games_per_match).visibility = View.GONE
            }
        }

    }

    /**
     * Only the exact uppercase names match. For example, "red" or an empty value falls to green.
     */
    private fun backgroundForColor(background: String): Int {
        return when (background) {
            "RED" -> R.drawable.red_land_background_registered
            "BLUE" -> R.drawable.blue_land_background_registered
            "BLACK" -> R.drawable.black_land_background_registered
            "WHITE" -> R.drawable.white_land_background_registered
            else -> R.drawable.green_land_background_registered
        }
    }

    /**
     * Posts to the main looper, so the swap runs on the UI thread.
     */
    private val swapHandler = Handler(Looper.getMainLooper())
    /**
     * Created once per instance, so removeCallbacks in scheduleBackgroundSwap matches the same
     * object that was posted.
     */
    private val swapRunnable = Runnable { PlayerLobbyFragment.swapBackgroundIfAdded(this) }

    private fun scheduleBackgroundSwap() {
        // 10000 ms is 10 s. One Handler and callback are shared, and any pending callback is
        // replaced, so only one swap is queued at a time.
        swapHandler.removeCallbacks(swapRunnable)
        swapHandler.postDelayed(swapRunnable, 10000)
    }

    /**
     * Injection happens before super, so the injected fields are set before any later lifecycle
     * callback reads them.
     */
    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.player_lobby_fragment_remake, container, false)
        val refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)

        refreshLayout.setOnRefreshListener { PlayerLobbyFragment.refreshJoinFlow(this) }

        // These reads of SessionStore and the background binding happen only once per view and are
        // not observed afterwards.
        hideGamesPerMatchIfQueued(view)

        updateExpeditedLobby(view)
        setupWaitingSwitchers(view)
        BackgroundBinder().bindBackground(view, resources, activity)

        // Observers are tied to viewLifecycleOwner, so they stop when this view is destroyed even
        // if the fragment lives on.
        viewModel.format.observe(viewLifecycleOwner) { PlayerLobbyFragment.setFormatText(view, it) }
        viewModel.bestOf.observe(viewLifecycleOwner) { PlayerLobbyFragment.setGamesPerMatchText(view, it) }
        viewModel.pairingType.observe(viewLifecycleOwner) { PlayerLobbyFragment.setPairingTypeText(view, it) }

        activity?.let { activity ->

            val id = AppState.eventId.value

            // "0" is treated as no event, which matches the check in startJoinFlow.
            if (id != null && id != "0") {
                viewModel.loadEvent(
                    activity = activity,
                    authModel = playerSession,
                    eventId = id
                )
            }
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including the first one after the view is created, so the join is
        // attempted again whenever the screen returns.
        startJoinFlow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.headerText).setText(R.string.join_event_title)
        view.findViewById<ImageView>(R.id.backToHomeFlowButton).setOnClickListener { PlayerLobbyFragment.navigateBackToHome(this, it) }
    }

    /**
     * Needs a non-null event id other than "0", an attached activity and a session. If any of
     * these is missing, it silently does nothing.
     */
    private fun startJoinFlow() {
        val eventId = AppState.eventId.value
        if (eventId != null && eventId != "0") {
            val joinFlowObject = SessionStore.joinFlow.value
            activity?.let { a ->
                playerSession?.let { auth ->
                    if (joinFlowObject != null) {
                        // An existing join flow means a full join is attempted with it, using the
                        // application context rather than the activity.
                        DeepLinkJoiner.joinEventFlow(
                            a.application,
                            auth,
                            eventId,
                            joinFlowObject,
                            null
                        )
                    } else {
                        DeepLinkJoiner.checkEventStatus(a.application, auth, eventId, null)
                    }
                }
            }
        }
    }

    private fun setupWaitingSwitchers(view: View) {
        val backgroundImage = view.findViewById<ImageSwitcher>(R.id.waitingBackgroundScreen)
        val title = view.findViewById<TextSwitcher>(R.id.waitingText)

        // Each 1000 ms fade object is shared by both switchers, so the image and the title fade
        // together.
        val inAnimation = AlphaAnimation(0f, 1f).apply { duration = 1000 }
        val outAnimation = AlphaAnimation(1f, 0f).apply { duration = 1000 }

        backgroundImage.setFactory { PlayerLobbyFragment.createBackgroundImage(this) }
        backgroundImage.setInAnimation(inAnimation)
        backgroundImage.setOutAnimation(outAnimation)

        title.setFactory { PlayerLobbyFragment.createWaitingText(this) }
        title.setInAnimation(inAnimation)
        title.setOutAnimation(outAnimation)

        // Each emitted color state updates both switchers and queues the next swap. Observation
        // ends with the view.
        ManaRandomizer.INSTANCE.colorState.observe(viewLifecycleOwner) { state ->
            PlayerLobbyFragment.applyWaitingState(backgroundImage, this, title, state)
        }
    }
}
