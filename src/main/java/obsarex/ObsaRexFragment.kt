/*
 * Lets a host pick players from the current event and drop them after a confirmation screen.
 * onViewCreated fills the list from SessionStore.hostFlow, and PlayerListAdapter records ticked
 * players in the ObsaRexSelection view model that this fragment also reads. Pressing confirm puts
 * an AlertScreens fragment into the areYouSure container, and its answer comes back through the
 * AlertScreens.confirmEvents and cancelEvents streams that onCreateView observes. A confirm runs
 * obsaRex, which hands the selection to PlayerDropService, re-enables the drawer and navigates
 * back, while a cancel only re-enables the drawer.
 */
package obsarex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alert.AlertScreens
import app.alert.ConfirmAction
import app.alert.ScreenConfigData
import app.auth.AuthModel
import app.event.ui.MatchStatus
import app.eventjoin.HostFlowObject
import app.navigation.AppState
import app.navigation.SessionStore
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity
import com.misatix.winter_orb.features.common.services.graphql.PlayerData
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import javax.inject.Inject

class ObsaRexFragment : Fragment() {
    /**
     * Filled by the Dagger component in onAttach; it stays null if activity is null at that point,
     * and PlayerDropService then sends nothing.
     */
    @Inject
    @JvmField
    var authModel: AuthModel? = null

    /**
     * Scoped to this fragment through viewModels, and the same instance is handed to the adapter,
     * so ticked rows are what getSelectedPlayers later returns.
     */
    private val viewModel: ObsaRexSelection by viewModels<ObsaRexSelection>()


    override fun onAttach(context: Context) {
        activity?.let {
            (it.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.drop_players_fragment, container, false)

        val constraintLayout = view.findViewById<View>(R.id.obsaRexConstraintLayout)

        constraintLayout.setOnClickListener { view: View? ->
            // This will prevent any click events from propagating
            // to the fragment layout underneath
        }

        val backToHomeFlowButton = view.findViewById<View>(R.id.backToHomeFlowButton)
        backToHomeFlowButton.setOnClickListener { this.handleReturnToHome() }

        val throwPlayersTitle = getString(R.string.drop_players_title_all_caps)
        val areYouSure = getString(R.string.are_you_sure)
        val canNotUndone = getString(R.string.this_cannot_be_undone)
        val cancelLabel = getString(R.string.cancel)
        val confirmLabel = getString(R.string.confirm)
        // Both action arguments are DROP_PLAYERS, and the two observers below act only on that
        // value, so events carrying any other action are ignored.
        val screenConfig: ScreenConfigData = AlertScreens.createScreenConfig(
            R.drawable.feetchur_draw_bg,
            throwPlayersTitle,
            areYouSure,
            canNotUndone,
            cancelLabel,
            confirmLabel,
            false,
            false,
            ConfirmAction.DROP_PLAYERS,
            ConfirmAction.DROP_PLAYERS
        )

        AlertScreens.confirmEvents.observe(viewLifecycleOwner) { action: ConfirmAction ->
            if (action == ConfirmAction.DROP_PLAYERS) {
                // Resetting to NONE before detaching keeps the stored DROP_PLAYERS from being
                // handled again by an observer registered later, for example after the view is
                // recreated.
                AlertScreens.confirmEvents.value = ConfirmAction.NONE

                // This removes only this view's observers on confirmEvents; the cancelEvents
                // observer stays registered until the view lifecycle ends.
                AlertScreens.confirmEvents.removeObservers(viewLifecycleOwner)
                obsaRex()
            }
        }

        AlertScreens.cancelEvents.observe(viewLifecycleOwner) { action: ConfirmAction ->
            if (action == ConfirmAction.DROP_PLAYERS) {
                // Same reset and detach as the confirm branch; a cancel drops nobody and leaves
                // the selection as it was.
                AlertScreens.cancelEvents.value = ConfirmAction.NONE
                AlertScreens.cancelEvents.removeObservers(viewLifecycleOwner)
                unlockDrawer()
            }
        }

        val confirmButton = view.findViewById<View>(R.id.confirmButton)

        confirmButton.setOnClickListener {
            // Each tap replaces whatever fragment sits in the areYouSure container, so repeated
            // taps still show a single alert.
            showAreYouSureDialog(screenConfig)
        }

        return view
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(R.id.registeredPlayersList)
        // The list is only set up when a host flow exists; otherwise the RecyclerView gets no
        // adapter and shows nothing.
        SessionStore.hostFlow.value?.let {
            val layoutManager = LinearLayoutManager(activity)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = PlayerListAdapter(mapPlayers(it), viewModel)
        }
    }

    /**
     * Does nothing when the host activity is not a HomeViewActivity.
     */
    private fun handleReturnToHome() {
        (this.activity as? HomeViewActivity)?.handleBackNavigation()
    }

    private fun obsaRex() {
        val eventId = AppState.eventId.value
        val playerDropService = PlayerDropService()
        // The drop request is sent only when both the activity and the event id exist; unlocking
        // the drawer and going back run either way.
        this.activity?.let {
            if (eventId != null) {
                playerDropService.notifyPlayersDropped(it.application, this.authModel, eventId, getSelectedPlayers())
            }
        }

        unlockDrawer()
        handleReturnToHome()
    }

    /**
     * Returns null if the view model's list has no value, in which case PlayerDropService skips
     * the request.
     */
    private fun getSelectedPlayers(): MutableList<PlayerData>? {
        return viewModel.selectedPlayers.value
    }

    /**
     * The order of this list sets the 1-based numbers shown in the rows.
     */
    private fun mapPlayers(event: HostFlowObject): List<PlayerData> {
        // Obtain the list of players from the event
        val playerList: List<PlayerData> = MatchStatus.collectActivePlayers(event)

        return playerList
    }

    private fun showAreYouSureDialog(screenConfig: ScreenConfigData) {
        activity?.let {
            it.supportFragmentManager.beginTransaction()
                .replace(R.id.areYouSure, AlertScreens.createFragment(screenConfig))
                .commit()
        }
    }

    /**
     * Does nothing when the activity is null or is not a NavigationDrawerActivity.
     */
    private fun unlockDrawer() {
        if (activity != null && activity is NavigationDrawerActivity) {
            (activity as NavigationDrawerActivity).setDrawerEnabled(true)
        }
    }


    companion object {
        fun newInstance(): ObsaRexFragment {
            return ObsaRexFragment()
        }
    }
}
