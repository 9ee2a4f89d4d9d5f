package app.draft

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.leaderboard2.MatchLobbyFragment
import app.tournament.flow.TournamentRoundContract

/**
 * Keeps one round list and one bracket fragment, each created once and handed out by
 * createFragment. bracketOnly makes every page the bracket. After a recreation the pager shows
 * the fragments it restored, so bindRound and bracketFragment reach those.
 */
class TournamentPagerAdapter(private val fragment: Fragment, private val bracketOnly: Boolean, s: String?) :
    FragmentStateAdapter(fragment) {
    val bracketFragment: MatchLobbyFragment
        get() = shownFragment<MatchLobbyFragment>(if (bracketOnly) 0 else 1) ?: field
    private val roundFragment: PairingsFragment = PairingsFragment()
    private var itemCount = 1
    private var showRoundList = true

    init {
        bracketFragment =
            MatchLobbyFragment.newInstance(true, s)
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun createFragment(position: Int): Fragment {
        if (bracketOnly) return bracketFragment
        if (showRoundList) return roundFragment
        return when (position) {
            0 -> roundFragment
            1 -> bracketFragment
            else -> bracketFragment
        }
    }

    /**
     * Only fields change here; the pager sees the new count after the next notifyDataSetChanged,
     * as in bindRound.
     */
    fun showBracketPage() {
        itemCount = 2
        showRoundList = false
    }

    fun showRoundPage() {
        itemCount = 1
        showRoundList = true
    }

    fun bindRound(tournamentRoundModel: TournamentRoundContract, round: Int) {
        (shownFragment<PairingsFragment>(0) ?: roundFragment).setRoundData(tournamentRoundModel, round)
        notifyDataSetChanged()
    }

    /** The fragment the pager holds at position, found by the tag FragmentStateAdapter gives it. */
    private inline fun <reified T : Fragment> shownFragment(position: Int): T? =
        fragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}") as? T
}
