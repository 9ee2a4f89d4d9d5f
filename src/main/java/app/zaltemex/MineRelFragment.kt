/*
 * Runs the game screen for a session held in the MineRelRuntime singleton: if the runtime has no
 * format, it restores saved state, then inflates a layout chosen by player count and orientation,
 * binds up to six player views and wires timer observers. Timer events come from two
 * NotificationCenter streams observed with the view lifecycle, and TimerManager starts a timer
 * only when the runtime holds a non-empty timer id. State is written through MineRelPersistence on
 * pause, resume and destroy. Dagger fills the timer callbacks in onAttach, before any view is
 * built.
 */
package app.zaltemex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.AuthModel
import app.chapterlist.HomeOptionsFragment
import app.timer.NotificationCenter
import app.timer.TimerDisplay
import app.timer.TimerDisplayHelper
import app.timer.TimerInfo
import app.timer.TimerManager
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.PlayerLayout
import javax.inject.Inject

/**
 * Fragment that hosts Life Tracker gameplay state, timers, and player widgets.
 *
 * It inflates the layout for the selected player count and orientation, binds the player
 * views, shows timer updates and saves or loads the Life Tracker state.
 */
class MineRelFragment : BasePlayerFragment() {

    /** Passed along when the timer is started. */
    private var timerCallbacks: AuthModel? = null

    companion object

    /**
     * Initializes the round-win panels of all configured players.
     */
    private fun resetPlayerLayouts(root: View) {
        // Player views are reached by fixed ids in order, and each count threshold adds one more.
        // The safe call skips a missing view, so a layout with fewer slots than the count does not
        // throw here.
        val numberOfPlayers = MineRelRuntime.numberOfPlayers
        root.findViewById<PlayerLayout>(R.id.playerOne)?.initRoundWinsPanel()
        if (numberOfPlayers > 1) {
            root.findViewById<PlayerLayout>(R.id.playerTwo)?.initRoundWinsPanel()
        }
        if (numberOfPlayers > 2) {
            root.findViewById<PlayerLayout>(R.id.playerThree)?.initRoundWinsPanel()
        }
        if (numberOfPlayers > 3) {
            root.findViewById<PlayerLayout>(R.id.playerFour)?.initRoundWinsPanel()
        }
        if (numberOfPlayers > 4) {
            root.findViewById<PlayerLayout>(R.id.playerFive)?.initRoundWinsPanel()
        }
        if (numberOfPlayers > 5) {
            root.findViewById<PlayerLayout>(R.id.playerSix)?.initRoundWinsPanel()
        }
    }

    /**
     * @return Layout resource ID matching player count and device orientation.
     */
    private fun getLayoutResId(orientation: Int, numberOfPlayers: Int): Int {
        // Counts 1 to 5 map to their own pair of layouts; any other value, including 0, a negative
        // or anything above 6, falls to the six-player pair. pickValue receives both variants and
        // the orientation.
        return when (numberOfPlayers) {
            1 -> pickValue(
                R.layout.fragment_life_tracker_game_one_player_orientation_one,
                R.layout.fragment_life_tracker_game_one_player_orientation_two,
                orientation
            )
            2 -> pickValue(
                R.layout.fragment_life_tracker_game_two_player_orientation_one,
                R.layout.fragment_life_tracker_game_two_player_orientation_two,
                orientation
            )
            3 -> pickValue(
                R.layout.fragment_life_tracker_game_three_player_orientation_one,
                R.layout.fragment_life_tracker_game_three_player_orientation_two,
                orientation
            )
            4 -> pickValue(
                R.layout.fragment_life_tracker_game_four_player_orientation_one,
                R.layout.fragment_life_tracker_game_four_player_orientation_two,
                orientation
            )
            5 -> pickValue(
                R.layout.fragment_life_tracker_game_five_player_orientation_one,
                R.layout.fragment_life_tracker_game_five_player_orientation_two,
                orientation
            )
            else -> {
                pickValue(
                    R.layout.fragment_life_tracker_game_six_player_orientation_one,
                    R.layout.fragment_life_tracker_game_six_player_orientation_two,
                    orientation
                )
            }
        }
    }

    /** Consumes taps on the game screen without doing anything. */
    private fun ignoreTap(view: View) {}

    /**
     * Shows the home options screen when the bottom options bar is tapped.
     */
    private fun openChapterList(view: View) {
        HomeOptionsFragment()
        // The options fragment is added on top of this one, not in place of it, and no back stack
        // entry is recorded here. With no attached activity nothing happens.
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.fragmentContainerHomeScreen, HomeOptionsFragment.create())
            ?.commit()
    }

    /**
     * Saves the Life Tracker session state.
     */
    private fun clearMineRelState() {
        // This saves rather than clears: it writes the current runtime state through
        // MineRelPersistence, and with no attached activity the save is skipped.
        activity?.let { act ->
            MineRelPersistence().saveState(act.application)
        }
    }

    /**
     * Attaches each player view to a dedicated [PlayerViewBinder].
     */
    private fun setupPlayerViews(view: View) {
        val data = MineRelRuntime
        val numPlayers = data.numberOfPlayers

        // Each binder is constructed and not stored here. It receives the view, the 1-based player
        // slot, the activity, this fragment, the player's mana selection and the player object.
        PlayerViewBinder(view.findViewById(R.id.playerOne), 1, activity, this, data.player1.manaSelection, data.player1)
        // The player's minimizeUI value is set from its profile after that player's binder exists,
        // and this runs again on every view creation.
        data.player1.minimizeUI.setValue(data.player1.profile.simplifyUI)

        if (numPlayers > 1) {
            PlayerViewBinder(view.findViewById(R.id.playerTwo), 2, activity, this, data.player2.manaSelection, data.player2)
            data.player2.minimizeUI.setValue(data.player2.profile.simplifyUI)
        }
        if (numPlayers > 2) {
            PlayerViewBinder(view.findViewById(R.id.playerThree), 3, activity, this, data.player3.manaSelection, data.player3)
            data.player3.minimizeUI.setValue(data.player3.profile.simplifyUI)
        }
        if (numPlayers > 3) {
            PlayerViewBinder(view.findViewById(R.id.playerFour), 4, activity, this, data.player4.manaSelection, data.player4)
            data.player4.minimizeUI.setValue(data.player4.profile.simplifyUI)
        }
        if (numPlayers > 4) {
            PlayerViewBinder(view.findViewById(R.id.playerFive), 5, activity, this, data.player5.manaSelection, data.player5)
            data.player5.minimizeUI.setValue(data.player5.profile.simplifyUI)
        }
        if (numPlayers > 5) {
            PlayerViewBinder(view.findViewById(R.id.playerSix), 6, activity, this, data.player6.manaSelection, data.player6)
            data.player6.minimizeUI.setValue(data.player6.profile.simplifyUI)
        }
    }

    /**
     * Observes timer display updates and applies them to all visible players.
     */
    private fun observeTimerEvents(root: View) {
        // The player count is captured once here, so a later change to
        // MineRelRuntime.numberOfPlayers while this view lives does not change which layouts
        // receive updates.
        val numPlayers = MineRelRuntime.numberOfPlayers
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and a
        // recreated view registers a new one.
        NotificationCenter.timerDisplay.observe(viewLifecycleOwner) { timerToShowObject ->
            updateTimerDisplays(root, numPlayers, timerToShowObject)
        }
    }

    /**
     * Pushes one timer update to each visible player layout when a timer id is set.
     */
    private fun updateTimerDisplays(
        root: View,
        numPlayers: Int,
        timerToShowObject: TimerDisplay,
    ) {
        val context = activity ?: return
        val data = MineRelRuntime
        // Both checks ignore case, so "Undefined" also suppresses updates. The timer id is read on
        // every event, not once.
        if (data.timerId.equals("undefined", true) || data.timerId.equals("", true)) return

        // findViewById is used without a null check, so every player id up to the count must exist
        // in the inflated layout or this call throws.
        root.findViewById<PlayerLayout>(R.id.playerOne).setTimer(timerToShowObject, context)
        if (numPlayers > 1) root.findViewById<PlayerLayout>(R.id.playerTwo).setTimer(timerToShowObject, context)
        if (numPlayers > 2) root.findViewById<PlayerLayout>(R.id.playerThree).setTimer(timerToShowObject, context)
        if (numPlayers > 3) root.findViewById<PlayerLayout>(R.id.playerFour).setTimer(timerToShowObject, context)
        if (numPlayers > 4) root.findViewById<PlayerLayout>(R.id.playerFive).setTimer(timerToShowObject, context)
        if (numPlayers > 5) root.findViewById<PlayerLayout>(R.id.playerSix).setTimer(timerToShowObject, context)
    }

    /**
     * Observes timer events when a timer id is set, then starts the timer.
     */
    private fun initTimers() {
        // Only an empty id is tested here, so an id of "undefined" still registers this observer,
        // while updateTimerDisplays filters that value out.
        if (!MineRelRuntime.timerId.equals("", true)) {
            NotificationCenter.timerInfo.observe(viewLifecycleOwner) { timerInfo ->
                showTimerEvent(timerInfo)
            }
        }
        // expire runs on every view creation, whatever the id, and always before a new timer can
        // be started below.
        TimerManager.expire()
        showTimerNotification()
    }

    /**
     * Starts the timer if a timer id is set for this session.
     */
    private fun showTimerNotification() {
        val context = activity ?: return
        val timerId = MineRelRuntime.timerId
        if (!timerId.equals("", true)) {
            // timerCallbacks holds whatever injection set, which is null if the setter was never
            // called or was given null.
            TimerManager.startSocketTimer(context, timerCallbacks, timerId)
        }
    }

    /**
     * Shows an incoming [TimerInfo] event.
     */
    private fun showTimerEvent(timerInfo: TimerInfo) {
        val context = activity ?: return
        TimerDisplayHelper().updateTimerDisplay(timerInfo, context)
    }

    /** Sets the object passed along when the timer is started. */
    @Inject
    fun setTimerCallbacks(authModel: AuthModel?) {
        this.timerCallbacks = authModel
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach. The application must be a DaggerBaseApplication,
        // or the cast throws ClassCastException; member injection is what calls setTimerCallbacks.
        activity?.applicationContext?.let {
            (it as DaggerBaseApplication).daggerComponent.inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val data = MineRelRuntime
        // An empty format is taken to mean no session is in memory, so saved state is loaded
        // before the layout is chosen. With no attached activity the load is skipped and the
        // current runtime values are used.
        if (data.format.isEmpty()) {
            activity?.let { act ->
                MineRelPersistence().loadState(act.application)
            }
        }

        // The layout is picked from the runtime orientation and player count as they stand after
        // the load above.
        val view = inflater.inflate(
            getLayoutResId(data.orientation, data.numberOfPlayers),
            container,
            false
        )

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        clearMineRelState()
    }

    override fun onPause() {
        // Saving happens on pause, on resume and on destroy alike, so the stored copy is refreshed
        // at each of these points.
        super.onPause()
        clearMineRelState()
    }

    override fun onResume() {
        super.onResume()
        clearMineRelState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the display awake only while this view is attached to the window.
        view.keepScreenOn = true

        initTimers()
        view.setOnClickListener { v -> ignoreTap(v) }
        view.findViewById<ConstraintLayout>(R.id.bottomOptionsBar)
            .setOnClickListener { v -> openChapterList(v) }

        // Round-win panels are reset only for the "custom" format, compared ignoring case, and
        // before the player binders are created.
        if (MineRelRuntime.format.equals("custom", true)) {
            resetPlayerLayouts(view)
        }

        // Binders are attached before the timer display observer is registered, so player views
        // are set up ahead of any timer update.
        setupPlayerViews(view)
        observeTimerEvents(view)
    }
}
