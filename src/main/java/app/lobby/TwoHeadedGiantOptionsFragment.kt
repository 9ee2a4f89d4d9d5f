/*
 * Shows a registration step for two-headed giant team options and routes the user's team to the
 * editor or to an update, depending on whether it is locked. The team is looked up in the current
 * join-flow event's team list when the view is created and again on the previous step.
 * Pull-to-refresh asks DeepLinkJoiner to re-check the event status. Results posted to
 * TwoHeadedGiantManager.statusLiveData show a spinner and a toast and are handed to the view
 * model, while error string ids from the view model appear as snackbars. The team is injected in
 * onAttach, before onCreateView and onViewCreated read it.
 */
package app.lobby

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.AuthModel
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.JoinFlowObject
import app.events4.EventSpinnerFragment
import app.events4.LoadingState
import app.navigation.AppState
import app.navigation.SessionStore
import app.shared.SnackbarHelper
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import registration.BaseStepFragment
import javax.inject.Inject

class TwoHeadedGiantOptionsFragment : BaseStepFragment() {

    // Fragment-scoped view model
    private val viewModel: TeamSetupViewModel by viewModels()

    /**
     * Set by setter injection in onAttach and null until then, so every use goes through a null
     * check.
     */
    @set:Inject
    var team : AuthModel? = null

    private val currentUser: JoinFlowObject?
        get() = SessionStore.joinFlow.value

    companion object {
        fun create() = TwoHeadedGiantOptionsFragment()
    }

    /**
     * A matching locked team is posted as an update and an unlocked one opens the editor. If no
     * team matches, nothing is routed but the refresh spinner is still stopped.
     */
    private fun updateTeamLock(team: AuthModel) {
        val user = currentUser ?: return
        val players = user.joinEventObject.twoHeadedGiantTeams
        val foundTeam = TwoHeadedGiantManager.findTeamForUser(players,team)

        foundTeam?.let {
            if (it.isLocked) {
                TwoHeadedGiantManager.postTeamUpdate(it)
            } else {
                TwoHeadedGiantManager.openTeamEditor(it)
            }
        }
        stopRefreshOnUiThread()
    }
    /**
     * Posted to the UI thread because the SwipeRefreshLayout may only be changed there.
     */
    private fun stopRefreshOnUiThread() {
        activity?.runOnUiThread {
            stopRefreshing()
        }
    }
    private fun stopRefreshing() {
        // view is null once the fragment's view is destroyed, and the spinner reset is then
        // skipped.
        view?.let {
            it.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        }
    }
    private fun refreshTeam(){
        //get the team
        val t = team
        val gameId = AppState.eventId.value
        // An event id of "0" counts as no event. With eventId "0", no status check runs, but the
        // refresh spinner is still cleared.
        if (gameId != null && gameId != "0" && t != null ) {
            activity?.let { act ->
                DeepLinkJoiner.checkEventStatus(act.application, t, gameId, null)
            }
        }
        stopRefreshOnUiThread()
    }
    private fun onRefresh() {
        refreshTeam()
    }

    private fun onBackClicked(view: View) {
        (activity as? HomeViewActivity)?.handleBackNavigation()
    }
    private fun handleJoinResult(activity: FragmentActivity, team: AuthModel, result: String?) {

        // Null is the cleared state. Any text containing "failed" in any letter case, such as
        // "Join FAILED", is ignored.
        if(result == null || result.contains("failed", ignoreCase = true)){
            return
        }
        navigateToHome()
        Toast.makeText(context, result, Toast.LENGTH_SHORT).show()
        // Clear the status after showing the toast
        TwoHeadedGiantManager.statusLiveData.value = null
        // The toast's result string is passed on to the view model together with the team.
        viewModel.joinTeam(activity, team, result)
    }

    private fun handleErrorCode(errorCode: Int?) {
        errorCode?.let {
            // Resetting to null re-fires this observer with null, which the let block then skips.
            viewModel.getToastMessages().value = null
            // Only can_not_dissolve_team gets a long snackbar, and every other id gets a short
            // one.
            if(it  == R.string.can_not_dissolve_team){
                SnackbarHelper.showLongSnackbar(view, it)
            }
            else{
                SnackbarHelper.showShortSnackbar(view, it)
            }
        }
    }
    private fun navigateToHome() {
        activity?.let { activity ->
            LoadingState.loading.value =true
            // Adds the spinner on top of the home container instead of replacing it. The loading
            // flag set just above is cleared again in onViewCreated.
            activity.supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainerHomeScreen, EventSpinnerFragment.newInstance())
                .commit()
        }
    }
    override fun onPreviousStep() {
        super.onPreviousStep()
        // Repeats the locked or unlocked routing when the user steps back.
        team?.let { updateTeamLock(it) }
    }
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so team is set before the view is built.
        activity?.let {
            (it.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        }
        super.onAttach(context)
    }
//region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            inflater.inflate(
                R.layout.two_headed_giant_join_screen_fragment,
                container,
                false
            )
        // Setup refresh handling
        rootView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener { onRefresh() }
        //initialize the view model
        team?.let { team ->
            activity?.let {act->
                viewModel.bindViews(rootView, act, team)
            }
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.headerText)
            .setText(R.string.two_headed_giant_options_title)

        val headerBackButton = view.findViewById<ImageView>(R.id.backToHomeFlowButton)
        headerBackButton.setOnClickListener { onBackClicked(it) }
        // If the activity, the team or the join flow is missing, no routing happens and loading
        // stays as it was.
        activity?.let {activity->
            team?.let { team ->
                currentUser?.let { user ->
                    val players = user.joinEventObject.twoHeadedGiantTeams
                    val foundTeam = TwoHeadedGiantManager.findTeamForUser(players, team)
                    foundTeam?.let {
                        if (!it.isLocked) {
                            TwoHeadedGiantManager.openTeamEditor(it)
                        } else {
                            TwoHeadedGiantManager.postTeamUpdate(it)
                        }
                    }
                    LoadingState.loading.value = false
                }
                // This observer is only registered when both the activity and the team exist.
                TwoHeadedGiantManager.statusLiveData.observe(viewLifecycleOwner) { result ->
                    handleJoinResult(activity, team, result)
                }
            }
        }
        // Unlike the status observer, this one is registered even when team is null.
        viewModel.getToastMessages().observe(viewLifecycleOwner) { errorCode ->
            handleErrorCode(errorCode)
        }
    }
//endregion Lifecycle
}
