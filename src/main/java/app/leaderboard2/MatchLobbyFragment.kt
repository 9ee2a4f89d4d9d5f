/*
 * Shows a standings screen that switches between a single player's stats page and a ranking page
 * made of two parallel lists. The fragment arguments choose the data source: host-flow or
 * join-flow objects from SessionStore, which seed the view model's entry count and round number.
 * After that, the view model's LiveData streams drive the UI. Rank entries fill the player page
 * and are cached in RankingCache, standing lists build both adapters, and error flags toggle a
 * toast or an error panel. The toggle buttons and lists are wired up only when fitsInPage() is
 * true. Injection in onAttach must finish before onCreateView reads session.
 */
package app.leaderboard2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.AuthModel
import app.databinding.LeaderboardStandingsBinding
import app.eventjoin.HostFlowObject
import app.eventjoin.JoinFlowObject
import app.eventjoin.StandingItem
import app.leaderboard.StandingsAdapter
import app.leaderboard.StatsAdapter
import app.navigation.SessionStore
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import javax.inject.Inject

class MatchLobbyFragment : Fragment() {

    companion object {
        /**
         * The stored key is "isHost", and onCreateView inverts it into viewModel.isFromSecondary.
         */
        private const val ARG_IS_PRIMARY = "isHost"
        private const val ARG_EVENT_ID = "eventId"

        @JvmStatic
        fun newInstance(isPrimary: Boolean, eventId: String?): MatchLobbyFragment {
            return MatchLobbyFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_PRIMARY, isPrimary)
                    // A null eventId leaves the key absent, and onCreateView reads it back with a
                    // null default.
                    eventId?.let { putString(ARG_EVENT_ID, it) }
                }
            }
        }
    }

    /**
     * Cleared in onDestroyView, so every access goes through safe calls and does nothing once the
     * view is gone.
     */
    private var binding: LeaderboardStandingsBinding? = null
    private val viewModel: LeaderboardViewModel by viewModels()

    /**
     * SessionStore is read again on every call rather than cached, so onResume sees the current
     * round number.
     */
    private fun getMatchData(): HostFlowObject? = SessionStore.hostFlow.value
    private fun getPlayerProfile(): JoinFlowObject? = SessionStore.joinFlow.value

    /**
     * Filled by setter injection from the Dagger component in onAttach, and stays null if no
     * activity is present then.
     */
    @set:Inject
    var session: AuthModel? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so session is set before any later lifecycle step
        // reads it.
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
        binding = LeaderboardStandingsBinding.inflate(layoutInflater, container, false)

        arguments?.let { args ->
            viewModel.isFromSecondary = !args.getBoolean(ARG_IS_PRIMARY, false)
            viewModel.setPlayer(session, args.getString(ARG_EVENT_ID, null))

            // On the host side, 16 registered players in round 3 give totalEntries 16 and rank 3,
            // while the join side sets only rank.
            if (!viewModel.isFromSecondary) {
                getMatchData()?.eventObject?.registeredPlayers?.let {
                    viewModel.totalEntries = it.size
                }
                getMatchData()?.gameStateV2Object?.let {
                    viewModel.rank = it.currentRoundNumber
                }
            } else {
                getPlayerProfile()?.gameStateV2Object?.let {
                    viewModel.rank = it.currentRoundNumber
                }
            }
        }

        // The player page is the default. Passing false means loadData runs only when matches() is
        // true, and otherwise a full load with the spinner.
        selectPlayerStanding(false)

        viewModel.rankEntryLiveData.observe(viewLifecycleOwner) { onRankEntryChanged(it) }

        // When this is false the actions container is hidden, entriesLiveData is never observed
        // and the ranking lists stay unpopulated.
        if (viewModel.fitsInPage()) {
            binding?.standingsActionsContainer?.visibility = View.VISIBLE
            binding?.playerSelectorButton?.setOnClickListener { onPlayerStandingClick(it) }
            binding?.rankingSelectorButton?.setOnClickListener { onGeneralStandingClick(it) }
            viewModel.entriesLiveData.observe(viewLifecycleOwner) { onPlayersLoaded(it) }

            binding?.let {
                // Built with both ranking lists, and the instance is not kept in a field here.
                RecyclerScrollSync(
                    it.rankingPage.firstRecyclerView,
                    it.rankingPage.secondRecyclerView,
                )
            }
        } else {
            binding?.standingsActionsContainer?.visibility = View.GONE
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) { onLoadingChanged(it) }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers are detached using the view lifecycle owner before the binding reference is
        // dropped.
        viewModel.detachObservers(viewLifecycleOwner)
        binding = null
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // Uses the same host-or-join choice as onCreateView, and rank is null when the flow or
            // its game state is missing.
            val rank = if (!viewModel.isFromSecondary)
                getMatchData()?.gameStateV2Object?.currentRoundNumber
            else
                getPlayerProfile()?.gameStateV2Object?.currentRoundNumber

            // When isRankBelow(rank) is true, the player page is forced with autoSelect, which
            // always takes the loadData path.
            if (viewModel.isRankBelow(rank)) {
                selectPlayerStanding(true)
            } else {
                // Only the full load(application) path shows the loading indicator, which later
                // LiveData callbacks hide.
                if (!viewModel.matches()) {
                    binding?.loadingIndicator?.visibility = View.VISIBLE
                    viewModel.load(it.application)
                } else {
                    viewModel.loadData()
                }
            }
        }
    }

    /**
     * Switches to another event id with a full reload, and does nothing when the fragment has no
     * activity.
     */
    fun bindEvent(id: String?) {
        activity?.let {
            binding?.loadingIndicator?.visibility = View.VISIBLE
            viewModel.setPlayer(session, id)
            viewModel.load(it.application)
        }
    }

    /**
     * Hides only the error container, while callers hide the loading indicator separately.
     */
    private fun hideSpinner() {
        binding?.loadingErrorContainer?.visibility = View.GONE
    }

    /**
     * A true value routes to showLoading for toast-or-panel error display, and the loading
     * indicator is hidden in both cases.
     */
    private fun onLoadingChanged(it: Boolean) {
        if (it) {
            showLoading()
        } else {
            hideSpinner()
        }
        binding?.loadingIndicator?.visibility = View.GONE
    }

    /**
     * Null entries are ignored. A non-null entry goes into the primary or secondary RankingCache
     * slot before the text fields are filled.
     */
    private fun onRankEntryChanged(it: RankEntry?) = it?.let { nonNullEntry ->
        if (!viewModel.isFromSecondary) RankingCache.setPrimaryEntry(nonNullEntry)
        else RankingCache.setSecondaryEntry(nonNullEntry)

        binding?.playerPage?.playersName?.text = nonNullEntry.playerInformation.name
        binding?.playerPage?.playersPoints?.text = nonNullEntry.playerInformation.points
        binding?.playerPage?.playersRank?.text = nonNullEntry.playerInformation.rank
        binding?.playerPage?.playersRecord?.text = nonNullEntry.playerInformation.record
        binding?.playerPage?.playersWinPercentage?.text = nonNullEntry.playerInformation.winPercentage
        binding?.playerPage?.opponentGameWinPercentage?.text = nonNullEntry.opponentsInformation.gameWinPercentage
        binding?.playerPage?.opponentMatchWinPercentage?.text = nonNullEntry.opponentsInformation.matchWinPercentage
    }

    private fun onPlayerStandingClick(view: View) {
        selectPlayerStanding(false)
    }

    private fun onGeneralStandingClick(view: View) {
        selectGeneralStanding()
    }

    /**
     * A null or empty list keeps any existing adapters, but the spinner is still hidden.
     */
    private fun onPlayersLoaded(it: List<StandingItem>?) {
        if (!it.isNullOrEmpty()) {
            setupAdapters(it)
            scrollListsToTop()
        }
        binding?.loadingIndicator?.visibility = View.GONE
    }

    private fun scrollListsToTop() {
        // Both lists scroll to the same userIndexInList, so their rows stay at matching positions.
        binding?.rankingPage?.firstRecyclerView?.scrollToPosition(viewModel.userIndexInList)
        binding?.rankingPage?.secondRecyclerView?.scrollToPosition(viewModel.userIndexInList)
    }

    private fun showLoading() {
        // When matches() is true the error is shown as a short toast, and otherwise the full error
        // container appears.
        if (viewModel.matches()) {
            showIssueToast()
        } else {
            binding?.loadingErrorContainer?.visibility = View.VISIBLE
        }
    }

    private fun showIssueToast() {
        activity?.let {
            Toast.makeText(
                it,
                getString(R.string.sorry_currently_experiencing_issues),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    /**
     * With autoSelect true, loadData runs even if matches() is false, which skips the spinner and
     * load(application).
     */
    private fun selectPlayerStanding(autoSelect: Boolean) {
        binding?.rankingPage?.headerLayout?.visibility = View.GONE
        binding?.playerPage?.leaderboardPlayerLayoutContainer?.visibility = View.VISIBLE
        viewModel.setStandingType(StandingSelection.PLAYER_STANDING)

        context?.let {
            binding?.playerSelectorButton?.setBackgroundColor(ContextCompat.getColor(
                it,
                R.color.selected_purple_background,
            ))

            binding?.rankingSelectorButton?.setBackgroundColor(ContextCompat.getColor(
                it,
                R.color.button_unselected_background,
            ))
        }

        activity?.let {
            val isUsingServerData = viewModel.matches()
            if (isUsingServerData || autoSelect) {
                viewModel.loadData()
            } else {
                binding?.loadingIndicator?.visibility = View.VISIBLE
                viewModel.load(it.application)
            }
        }
    }

    /**
     * Mirrors selectPlayerStanding with the pages and button colours swapped, but has no
     * autoSelect override.
     */
    private fun selectGeneralStanding() {
        binding?.rankingPage?.headerLayout?.visibility = View.VISIBLE
        binding?.playerPage?.leaderboardPlayerLayoutContainer?.visibility = View.GONE
        viewModel.setStandingType(StandingSelection.GENERAL_STANDING)

        context?.let {
            binding?.playerSelectorButton?.setBackgroundColor(ContextCompat.getColor(
                it,
                R.color.button_unselected_background,
            ))

            binding?.rankingSelectorButton?.setBackgroundColor(ContextCompat.getColor(
                it,
                R.color.selected_purple_background,
            ))
        }

        activity?.let {
            if (!viewModel.matches()) {
                binding?.loadingIndicator?.visibility = View.VISIBLE
                viewModel.load(it.application)
            } else {
                viewModel.loadData()
            }
        }
    }

    /**
     * Each adapter gets its own mutable copy of the list, and the persona id becomes an empty
     * string when there is no session player.
     */
    private fun setupAdapters(items: List<StandingItem>) {
        val firstStandingsAdapter = StandingsAdapter(
            items.toMutableList(),
            session?.player?.getPersonaId() ?: "",
            !viewModel.isFromSecondary,
        )
        binding?.rankingPage?.firstRecyclerView?.adapter = firstStandingsAdapter
        binding?.rankingPage?.firstRecyclerView?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Overscroll effects are turned off on both lists.
        binding?.rankingPage?.firstRecyclerView?.overScrollMode = View.OVER_SCROLL_NEVER


        val secondStandingsAdapter = StatsAdapter(items.toMutableList(), session?.player?.getPersonaId() ?: "")
        binding?.rankingPage?.secondRecyclerView?.adapter = secondStandingsAdapter
        binding?.rankingPage?.secondRecyclerView?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.rankingPage?.secondRecyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
