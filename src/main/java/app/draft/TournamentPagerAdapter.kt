package app.draft

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.leaderboard2.MatchLobbyFragment
import app.tournament.flow.TournamentRoundContract

/**
 * Keeps one round list and one bracket fragment, each created once and handed out by
 * createFragment. bracketOnly makes every page the bracket.
 */
class TournamentPagerAdapter(private val fragment: Fragment, private val bracketOnly: Boolean, s: String?) :
    FragmentStateAdapter(fragment) {
    val bracketFragment: MatchLobbyFragment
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
        roundFragment.setRoundData(tournamentRoundModel, round)
        notifyDataSetChanged()
    }
}
