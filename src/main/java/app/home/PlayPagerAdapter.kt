/*
 * Supplies the two pages of a pager: position 0 creates the join page, 1 the host page, and any
 * other position falls back to the join page.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class PlayPagerAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> PlayJoinFragment.createInstance()
            1 -> PlayHostFragment.create()
            else -> PlayJoinFragment.createInstance() // Default fallback
        }
    }
}
