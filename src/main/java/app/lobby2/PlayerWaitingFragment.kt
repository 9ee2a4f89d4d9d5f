/*
 * Shows the screen a player sees while joining an event. Creating the view inflates the layout,
 * hides the games-per-match row for queued events, sets pull-to-refresh to rerun the join and
 * starts the cycling background. Once the view exists, the view model fills in the format, best-of
 * and pairing-type text, but only if AppState holds an event id other than "0". Every resume and
 * every refresh goes through joinSelectedEvent, which clears the refresh spinner whether the join
 * succeeds or fails. Injection in onAttach must happen before authModel is read.
 */
package app.lobby2

import android.app.Application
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
import app.event.query.PairingType
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.JoinFlowObject
import app.home.BackgroundBinder
import app.navigation.AppState
import app.navigation.SessionStore
import app.resources2.ResultListener
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import app.config.ConfigRepository
import app.resources.DrawableLoader
import javax.inject.Inject
import logging.Logger
import registration.BaseStepFragment

internal class PlayerWaitingFragment : BaseStepFragment() {

    private val viewModel: PlayerWaitingViewModel by viewModels()

    @JvmField
    @Inject
    var configRepository: ConfigRepository? = null

    @JvmField
    @Inject
    var authModel: AuthModel? = null

    /**
     * Injection runs before the superclass onAttach, so both injected fields are set before any
     * later lifecycle step. The cast throws ClassCastException if the application is not a
     * DaggerBaseApplication.
     */
    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super<BaseStepFragment>.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.player_waiting_fragment_remake, container, false)

        // A pull-to-refresh repeats the same join path that onResume uses.
        view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener { joinSelectedEvent() }

        // SessionStore is read only once, when the view is created, so a join flow that arrives
        // later does not hide the row.
        hideGamesPerMatchIfQueued(view)
        setupSwitchers(view)
        BackgroundBinder().bindBackground(view, resources, activity)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.headerText).setText(R.string.join_event_title)

        val backButton = view.findViewById<ImageView>(R.id.backToHomeFlowButton)
        backButton.setOnClickListener {
            // The fragment is removed in a fresh transaction and is not added to the back stack.
            activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
        }

        // Null values are skipped, so the text already shown stays in place.
        viewModel.format.observe(viewLifecycleOwner) { formatText ->
            if (formatText != null) {
                view.findViewById<TextView>(R.id.format).text = formatText
            }
        }
        viewModel.bestOf.observe(viewLifecycleOwner) { gamesPerMatchText ->
            if (gamesPerMatchText != null) {
                view.findViewById<TextView>(R.id.games_per_match).text = gamesPerMatchText
            }
        }
        viewModel.pairingType.observe(viewLifecycleOwner) { typeDisplayName ->
            if (typeDisplayName != null) {
                view.findViewById<TextView>(R.id.pairing_type).text = typeDisplayName
            }
        }

        // An id of "0" counts as no event, the same rule joinEvent applies.
        activity?.let { activity ->
            val eventId = AppState.eventId.value
            if (eventId != null && eventId != "0") {
                viewModel.loadEvent(activity, authModel, eventId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen starts a new join attempt.
        joinSelectedEvent()
    }

    override fun onPreviousStep() {
        super.onPreviousStep()
        view?.let { it.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false }
    }

    private fun hideGamesPerMatchIfQueued(view: View) {
        val joinFlowObject = SessionStore.joinFlow.value
        // The pairing type is compared case-insensitively with the raw QUEUED value. Queued events have
        // no games-per-match row.
        if (joinFlowObject != null &&
            joinFlowObject.joinEventObject.pairingType
                .equals(PairingType.QUEUED.rawValue, ignoreCase = true)
        ) {
            view.findViewById<View>(R.id.games_per_match).visibility = View.GONE
        }
    }

    /**
     * With no activity or no event id, nothing runs and the spinner keeps its state.
     */
    private fun joinSelectedEvent() {
        val eventId = AppState.eventId.value
        val activity = activity
        if (activity != null && eventId != null) {
            joinEvent(activity.application, eventId)
        }
    }

    private fun joinEvent(application: Application, eventId: String) {
        // "0" is treated as no selected event, so the spinner stops and no request is made.
        if (eventId == "0") {
            stopRefreshing()
            return
        }

        val cachedFlowObject = SessionStore.joinFlow.value
        // With no injected authModel, there is no join attempt and only the spinner is cleared.
        val token = authModel ?: run {
            stopRefreshing()
            return
        }

        // A cached join flow lets the join go ahead directly. Without one, the event status is
        // checked instead. The spinner stops when either ends.
        val done = object : ResultListener<JoinFlowObject> {
            override fun onSuccess(result: JoinFlowObject) = stopRefreshing()
            override fun onFailure() = stopRefreshing()
        }
        if (cachedFlowObject != null) {
            DeepLinkJoiner.joinEventFlow(application, token, eventId, cachedFlowObject, done)
        } else {
            DeepLinkJoiner.checkEventStatus(application, token, eventId, done)
        }
    }

    private fun stopRefreshing() {
        // If the view has been destroyed, view is null and the call does nothing.
        view?.let { it.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false }
    }

    // region Background Switchers

    private fun setupSwitchers(view: View) {
        val assets = view.findViewById<ImageSwitcher>(R.id.waitingBackgroundScreen)
        val text = view.findViewById<TextSwitcher>(R.id.waitingText)

        // Both switchers share these two animations, each 1000 ms long, so images and text fade
        // together.
        val fadeIn = AlphaAnimation(0f, 1f).apply { duration = 1000 }
        val fadeOut = AlphaAnimation(1f, 0f).apply { duration = 1000 }

        // Each factory builds the child views that its switcher alternates between.
        assets.setFactory {
            ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        }
        assets.inAnimation = fadeIn
        assets.outAnimation = fadeOut

        text.setFactory {
            TextView(context).apply {
                setTextAppearance(R.style.waiting_and_lobby_header)
                gravity = Gravity.CENTER
            }
        }
        text.inAnimation = fadeIn
        text.outAnimation = fadeOut

        // Each emission sets a new image and text and then schedules the next refresh, so the
        // background keeps cycling as long as new states arrive.
        ManaRandomizer.INSTANCE.colorState.observe(viewLifecycleOwner) { lobbyState ->
            assets.setImageDrawable(
                DrawableLoader.getDrawable(resources, landBackgroundFor(lobbyState.background), null)
            )
            text.setText(resources.getString(lobbyState.textResId))
            scheduleImageSwap()
        }
    }

    /**
     * Matching is exact and case-sensitive. Any other value, for example "red" or "PURPLE", falls
     * back to the green background.
     */
    private fun landBackgroundFor(background: String): Int =
        when (background) {
            "RED" -> R.drawable.red_land_background_expedited
            "BLUE" -> R.drawable.blue_land_background_expedited
            "BLACK" -> R.drawable.black_land_background_expedited
            "GREEN" -> R.drawable.green_land_background_expedited
            "WHITE" -> R.drawable.white_land_background_expedited
            else -> R.drawable.green_land_background_expedited
        }

    /**
     * The handler uses the main looper, so refreshMana and the resulting UI updates run on the UI
     * thread.
     */
    private val swapHandler = Handler(Looper.getMainLooper())

    private val swapRunnable = Runnable {
        if (isAdded) {
            Logger.log("ImageSwap: Waiting")
            ManaRandomizer.INSTANCE.refreshMana()
        }
    }

    private fun scheduleImageSwap() {
        // One Handler and callback are shared, and any pending callback is replaced. The isAdded
        // check stops a detached fragment from triggering a refresh.
        swapHandler.removeCallbacks(swapRunnable)
        // The delay is 10000 ms, so each state stays on screen for about 10 seconds before the
        // next refresh.
        swapHandler.postDelayed(swapRunnable, 10000)
    }

    // endregion

    companion object {
        /**
         * The fragment takes no arguments. Its event comes from AppState and SessionStore.
         */
        fun newInstance(): PlayerWaitingFragment = PlayerWaitingFragment()
    }
}
