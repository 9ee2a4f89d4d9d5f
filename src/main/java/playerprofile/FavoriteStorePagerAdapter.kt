/*
 * Supplies the two pages of a ViewPager2 inside the given fragment: match history at position 0
 * and favorite stores at position 1.
 */
package playerprofile

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FavoriteStorePagerAdapter(private val fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> MatchHistoryFragment.newInstance()
            1 -> FavoriteStoreFragment.create()
            else -> MatchHistoryFragment.newInstance()
        }
    }
}
