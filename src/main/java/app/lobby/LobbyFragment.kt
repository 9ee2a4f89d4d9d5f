/*
 * Runs a two-headed giant event lobby screen inside a step flow. It shows the event's format,
 * games per match, pairing type and team names, over a land background that cross-fades on a
 * timer. Injection in onAttach comes first. The view is then built and its observers attached, and
 * the event is loaded once the view exists. On resume and on pull-to-refresh the fragment
 * re-checks the event status. Stepping back hands the next screen to
 * TwoHeadedGiantManager.teamLiveData. The nullable binding is shared by every companion helper.
 */
package app.lobby

import app.config.ConfigRepository
import app.resources.DrawableLoader
import app.auth.AuthModel
import app.databinding.TwoHGLobbyFragmentBinding
import app.eventjoin.DeepLinkJoiner
import app.lobby2.LobbyBackground
import app.lobby2.ManaRandomizer
import app.lobby2.PlayerWaitingViewModel
import logging.Logger
import app.navigation.AppState
import app.navigation.SessionStore
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import javax.inject.Inject
import registration.BaseStepFragment

class LobbyFragment() : BaseStepFragment() {

    /**
     * Fragment-scoped; supplies the format, bestOf, pairingType and teams LiveData and performs
     * the event load.
     */
    private val viewModel by viewModels<PlayerWaitingViewModel>()

    @Inject
    lateinit var factory: ConfigRepository

    /**
     * When this is null, fetchTeamField, loadTeams and the team-name setup skip their work, while
     * loadEvent receives the null as is.
     */
    @JvmField
    @Inject
    var teamField: AuthModel? = null

    /**
     * Non-null only from onCreateView until onDestroyView; every helper reaches views through ?.,
     * so observer, handler or UI-thread callbacks arriving later do nothing.
     */
    private var binding: TwoHGLobbyFragmentBinding? = null

    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // The event status is re-checked on every resume, not only the first.
        fetchTeamField()
    }

    override fun onPreviousStep() {
        super.onPreviousStep()
        // Going back a step recomputes which team screen should follow.
        loadTeams(activity, teamField)
    }

    /**
     * Returns silently, leaving the refresh indicator untouched, when the activity, the join flow
     * or the auth model is missing.
     */
    private fun loadTeams(activity: FragmentActivity?, authModel: AuthModel?) {
        activity ?: return
        val joinFlow = SessionStore.joinFlow.value ?: return
        authModel ?: return

        // Find the user's team among the event's players
        TwoHeadedGiantManager.findTeamForUser(
            joinFlow.joinEventObject.twoHeadedGiantTeams,
            authModel
        )?.let { team ->
            if (team.isLocked) {
                // A locked team whose user is already registered posts nothing; only an
                // unregistered user gets the wait screen carrying the team as arguments.
                if (!TwoHeadedGiantManager.isUserRegistered()) {
                    val lobbyFragment: Fragment = TwoHeadedGiantManager.attachTeamArgs(
                        LobbyWaitFragment.create(),
                        team
                    )
                    TwoHeadedGiantManager.teamLiveData.postValue(lobbyFragment)
                }
            } else {
                // An unlocked team goes to the editor instead of a new fragment.
                TwoHeadedGiantManager.openTeamEditor(team)
            }
        } ?: TwoHeadedGiantManager.teamLiveData.postValue(
            TwoHeadedGiantOptionsFragment.create()
        )
        // Reached only after all three guards pass, whichever branch posted.
        stopRefresh()
    }

    private fun stopRefresh() {
        // The indicator is cleared on the UI thread; without an activity nothing runs.
        activity?.runOnUiThread {
            finishRefreshing(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the parameter; a pull only
        // re-checks the event status and does not reload teams.
        binding = TwoHGLobbyFragmentBinding.inflate(layoutInflater).apply {
            refreshLayout?.setOnRefreshListener {
                onSwipeRefresh(this@LobbyFragment)
            }
        }

        // Team JSON in the navigation args sets the team names
        arguments?.getString("teamFieldData")?.let {
            // Team names are set only when both the argument and teamField are present.
            val team = TeamJsonConverter().fromJson(it)
            teamField?.let { authMode ->
                viewModel.updateTeamNames(TwoHeadedGiantManager.buildPlayerList(team, authMode, false))
            }
        }

        // Setup the background and text switchers
        setupSwitchers()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps no view references alive past the view's lifetime and makes
        // late callbacks no-ops.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.apply {
            headerText?.setText(R.string.join_event_title)
            // The toolbar's button leads to onJoinClicked, which navigates back.
            backToHomeButton?.setOnClickListener { onJoinClicked(this@LobbyFragment, it) }
        }

         viewModel.apply {
             // Each LiveData drives one text: format to formatText, bestOf to gamesPerMatchText,
             // pairingType to pairingTypeText, teams to the animated waiting switcher.
             format.observe(viewLifecycleOwner) { setFirstLineText(this@LobbyFragment, it) }
             bestOf.observe(viewLifecycleOwner) { setSecondLineText(this@LobbyFragment, it) }
             pairingType.observe(viewLifecycleOwner) { setTitleText(this@LobbyFragment, it) }
             teams.observe(viewLifecycleOwner) { setSwitcherText(this@LobbyFragment, it) }
         }

        // "0" is treated as no event, as in fetchTeamField.
        AppState.eventId.value
            ?.takeIf { it != "0" }
            ?.let { eventId ->
                activity?.let {
                    viewModel.loadEvent(
                        it,
                        teamField,
                        eventId
                    )
                }
            }
    }

    private fun fetchTeamField() {
        val eventId = AppState.eventId.value ?: return
        if (eventId == "0") return

        val activity = activity ?: return
        val appState = teamField ?: return
        // Null is passed as the last argument; the result arrives through whatever this call
        // updates, not a return value.
        DeepLinkJoiner.checkEventStatus(activity.application, appState, eventId, null)
    }

    private fun setupSwitchers() {

        // Both switchers share these two fade objects; a 1000 ms out plus a 1000 ms in gives a
        // one-second cross-fade.
        val inAnimation = AlphaAnimation(0f, 1f).apply {
            duration = 1000
        }
        val outAnimation = AlphaAnimation(1f, 0f).apply {
            duration = 1000
        }

        binding?.waitingBackground?.apply {
            // The switcher calls this to create the views it alternates between, so each
            // background image crops to fill.
            setFactory {
                ImageView(this@LobbyFragment.context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
            setInAnimation(inAnimation)
            setOutAnimation(outAnimation)
        }

        binding?.waitingText?.apply {
            setFactory {
                TextView(this@LobbyFragment.context).apply {
                    setTextAppearance(R.style.waiting_and_lobby_header)
                    gravity = Gravity.CENTER
                }
            }
            setInAnimation(inAnimation)
            setOutAnimation(outAnimation)
        }

        // Swap the land background whenever the mana color changes
        ManaRandomizer.INSTANCE.colorState.observe(viewLifecycleOwner) { onLobbyChanged(this, it) }

    }

    /**
     * Unrecognised colours, including "GREEN", fall to the green drawable; for example "blue" in
     * lower case also yields green.
     */
    private fun landBackgroundFor(color: String): Int {
        return when (color) {
            "RED" -> R.drawable.red_land_background_registered
            "BLUE" -> R.drawable.blue_land_background_registered
            "BLACK" -> R.drawable.black_land_background_registered
            "WHITE" -> R.drawable.white_land_background_registered
            else -> R.drawable.green_land_background_registered
        }
    }

    /**
     * Bound to the main looper, so the swap runs on the UI thread.
     */
    private val swapHandler = Handler(Looper.getMainLooper())
    private val swapRunnable = Runnable { swapImageIfAdded(this) }

    private fun scheduleImageSwap() {
        // Rotate the background again after ten seconds. Any pending swap is replaced, so only
        // one swap is queued at a time.
        swapHandler.removeCallbacks(swapRunnable)
        // Example: emissions at 0 s and 4 s leave one swap, due at 14 s, because the second
        // removes the first.
        swapHandler.postDelayed(swapRunnable, 10_000)
    }

    private fun onSwipeRefresh(fragment: LobbyFragment) {
        fragment.fetchTeamField()
    }

    companion object {

        fun create(): LobbyFragment = LobbyFragment()

        /**
         * Sets the background for the new colour, then restarts the ten-second countdown.
         */
        private fun onLobbyChanged(fragment: LobbyFragment, lobby: LobbyBackground) {
            fragment.binding?.waitingBackground?.setImageDrawable(
                DrawableLoader.getDrawable(
                    fragment.resources,
                    fragment.landBackgroundFor(lobby.background),
                    null
                )
            )
            fragment.scheduleImageSwap()
        }

        private fun swapImageIfAdded(fragment: LobbyFragment) {
            // The swap is skipped once the fragment is detached. The runnable never reschedules
            // itself; another swap is queued only when colorState emits again.
            if (fragment.isAdded) {
                Logger.log("ImageSwap: Lobby")
                ManaRandomizer.INSTANCE.refreshMana()
            }
        }

        private fun setFirstLineText(fragment: LobbyFragment, text: String?) {
            text?.apply {
                fragment.binding?.formatText?.text = this
            }
        }

        private fun setSwitcherText(fragment: LobbyFragment, text: String?) {
            text?.apply {
                // The TextSwitcher's setText runs the shared fade, unlike the plain text lines.
                fragment.binding?.waitingText?.setText(this)
            }
        }

        private fun setTitleText(fragment: LobbyFragment, text: String?) {
            text?.apply {
                fragment.binding?.pairingTypeText?.text = this
            }
        }

        private fun onJoinClicked(fragment: LobbyFragment, view: View) {
            // Only a HomeViewActivity host reacts; other hosts ignore the tap.
            fragment.activity?.let { activity ->
                if (activity is HomeViewActivity) {
                    activity.handleBackNavigation()
                }
            }
        }

        private fun setSecondLineText(fragment: LobbyFragment, text: String?) {
            text?.apply {
                fragment.binding?.gamesPerMatchText?.text = this
            }
        }

        private fun finishRefreshing(fragment: LobbyFragment) {
            // Stops the pull-to-refresh spinner; does nothing once the view is destroyed.
            fragment.binding?.refreshLayout?.isRefreshing = false
        }
    }
}
