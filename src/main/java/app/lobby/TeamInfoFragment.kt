/*
 * Shows a team's details during a registration step: its code and QR image, the player list, join
 * and leave buttons, and a submit button that is enabled only when the team has more than one
 * player. onCreateView decodes team JSON from the arguments and seeds the view model's team list.
 * The observers added in onViewCreated then bind the list, switch layouts and turn error or
 * message string resources into snackbars. Resume, previous-step and pull-to-refresh all reload
 * through viewModel.loadTeam, whose callback stops the refresh spinner. Two flags keep the "all
 * set" and "share code" messages from repeating on every list update.
 */
package app.lobby

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.AuthModel
import app.databinding.CreateTeamFragmentBinding
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.EventJoinCallback
import app.events4.LoadingState
import app.navigation.AppState
import app.shared.SnackbarHelper
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import javax.inject.Inject
import logging.Logger
import registration.BaseStepFragment
import app.resources.DrawableLoader

class TeamInfoFragment : BaseStepFragment() {

    /**
     * Set to null in onDestroyView, so every access goes through ?. and late callbacks do nothing
     * once the view is gone.
     */
    private var binding: CreateTeamFragmentBinding? = null
    private val viewModel: TeamSettingsViewModel by viewModels()

    /**
     * Filled by injection in onAttach; while null, the join and leave buttons, the player list and
     * the event status check are all skipped.
     */
    @JvmField
    @Inject
    var session: AuthModel? = null

    /**
     * True while the last list seen had more than one player; each change of this flag decides
     * which message updateTeamState posts.
     */
    private var showedAlSetToast = false
    private var firstLoad = true
    companion object {
        fun create(): TeamInfoFragment {
            return TeamInfoFragment()
        }
    }


    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CreateTeamFragmentBinding.inflate(layoutInflater)
        // A pull reloads the team and checks the event status; the spinner is cleared only from
        // the loadTeam callback.
        binding?.refreshLayout?.setOnRefreshListener {
            refreshTeamUpdates()
            shareTeamCode()
        }

        // If this argument is absent, nothing is seeded here and the list first fills from the
        // reload in onResume.
        val json = arguments?.getString("teamFieldData")

        json?.let {
            val adapter = TeamJsonConverter()
            val team = adapter.fromJson(json)
            binding?.let { teamBinding ->
                viewModel.generateQrCode(team.teamCode, teamBinding)
                session?.let {
                    viewModel.bindJoinButton(activity, it, teamBinding, team)
                    viewModel.bindLeaveButton(activity, it, teamBinding, team)

                    teamBinding.teamCode.text = team.teamCode
                    // The value set here is delivered to the observer added in onViewCreated once
                    // it becomes active, so the first bind happens there.
                    val teamPreview = TwoHeadedGiantManager.buildPlayerList(team, it, true)
                    viewModel.updateTitle(teamPreview)
                    viewModel.teamListLiveData.value = teamPreview
                }
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        //call api to get the most recent copy of the team.
        refreshTeamUpdates()
        super.onResume()
    }

    override fun onPreviousStep() {
        super.onPreviousStep()
        refreshTeamUpdates()
        Logger.instance.log("We Got AN Update")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LoadingState.loading.value = false
        val leftAvatar = view.findViewById<TextView>(R.id.headerText)
        leftAvatar.setText(R.string.team_info_title_label)

        view.findViewById<ImageView>(R.id.backToHomeFlowButton).setOnClickListener {
            activity?.let {
                if (it is HomeViewActivity) {
                    it.handleBackNavigation()
                }
            }
        }


        viewModel.teamListLiveData.observe(viewLifecycleOwner) {
            it?.let {
                bindTeamList(it)
                updateTeamState(it)
            }
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            it?.let {
                // Cleared before showing, so a re-attached observer is not replayed the same
                // message; the resulting null emission is skipped by the let.
                viewModel.errorLiveData.value = null

                when (it) {
                    // Only the dissolve-team error gets a long snackbar; every other message is
                    // short.
                    R.string.can_not_dissolve_team -> {
                        SnackbarHelper.showLongSnackbar(this.view, it)
                    }

                    else -> {
                        SnackbarHelper.showShortSnackbar(this.view, it)
                    }
                }
            }
        }

        viewModel.titleLiveData.observe(viewLifecycleOwner) {
            it?.let {
                binding?.teamName?.text = it
            }
        }

        //Show toast if there is only one person on the team.
        val teamListItemList = viewModel.teamListLiveData.value
        // Read once at view creation: with 0 or 1 players the share-code snackbar appears.
        teamListItemList?.let {
            if (it.size < 2) {
                binding?.let { teamBinding ->
                    SnackbarHelper.showShortSnackbar(teamBinding.root, R.string.share_code_with_teammate_toast_message)
                }
            }
        }
    }

    private fun updateTeamState(teamList: List<TeamRecyclerObject>) {

        // Guards against list updates that arrive after the view is destroyed.
        if (view == null) {
            return
        }

        // Example: a list of 2 enables submit, shows the team name and posts "all set" once; if it
        // then drops to 1, the flag is still true, so share-code is posted and the flag is reset.
        // firstLoad makes the first single-player list post share-code too.
        if (teamList.size > 1) {
            //team is full
            setActionButtonEnabled(true)
            binding?.rootLayout?.visibility = View.GONE
            binding?.teamNameLayout?.visibility = View.VISIBLE

            if(!showedAlSetToast) {
                showedAlSetToast = true
                viewModel.errorLiveData.value = R.string.team_all_set_toast_message
            }
        } else {

            if(showedAlSetToast || firstLoad) {
                firstLoad = false
                showedAlSetToast = false
                viewModel.errorLiveData.value = R.string.share_code_with_teammate_toast_message
            }

            //team is not full.
            setActionButtonEnabled(false)
            binding?.rootLayout?.visibility = View.VISIBLE
            binding?.teamNameLayout?.visibility = View.GONE
        }
    }

    private fun stopRefreshOnUiThread() {
        // The loadTeam callback's thread is not assumed, so the spinner change is posted to the UI
        // thread and skipped if the view is gone.
        activity?.runOnUiThread {
            if (view != null) {
                binding?.refreshLayout?.let {
                    it.isRefreshing = false
                }
            }
        }
    }

    private fun bindTeamList(teamList: List<TeamRecyclerObject>) {
        // Returns without binding when the fragment is detached or there is no session; a fresh
        // adapter is built on each emission.
        val context = activity ?: return
        val user = session ?: return
        binding?.teamList?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = TeamPlayerAdapter(teamList, context, user, viewModel)
        }
    }

    private fun setActionButtonEnabled(enabled: Boolean) {
        if(view == null) {
            return
        }

        // Enabled means orange with white text; disabled means dark blue with light grey text.
        if (enabled) {
            binding?.submitTeam?.let {
                it.isEnabled = true
            }
            binding?.submitTeam?.let {
                it.setButtonColor(
                    DrawableLoader.getColor(resources, R.color.mtg_orange, null)
                )

            }
            binding?.submitTeam?.let {
                it.setTextColor(DrawableLoader.getColor(resources, R.color.white, null))
            }
        } else {
            binding?.submitTeam?.let {
                it.isEnabled = false
            }
            binding?.submitTeam?.let {
                it.setButtonColor(
                    DrawableLoader.getColor(resources, R.color.dark_blue, null)
                )
            }
            binding?.submitTeam?.let {
                it.setTextColor(DrawableLoader.getColor(resources, R.color.light_grey, null))
            }
        }
    }

    private fun refreshTeamUpdates() {

        val appContext = activity ?: return

        // Both outcomes only stop the spinner; the new team data is expected to arrive through the
        // view model's LiveData.
        viewModel.loadTeam(appContext, session, object : EventJoinCallback {
            override fun onSuccess(eventJoined: Boolean) {
                stopRefreshOnUiThread()
            }

            override fun onFailure(t: Throwable) {
                stopRefreshOnUiThread()
            }
        })
    }

    private fun shareTeamCode() {

        // Returns quietly when there is no event id, activity or session.
        val eventId = AppState.eventId.value ?: return
        val host = activity ?: return
        val user = session ?: return

        // "0" means no current event
        if (eventId != "0") {
            DeepLinkJoiner.checkEventStatus(host.application, user, eventId, null)
        }
    }

}
