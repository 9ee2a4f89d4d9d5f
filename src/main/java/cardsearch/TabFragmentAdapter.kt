package cardsearch

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

// Adapter class for managing the tab layout fragments
class TabFragmentAdapter(
    private val list: List<Fragment>,   // The fragments associated with the tab layout
    private val fragment: Fragment, // The host fragment of the adapter
) : FragmentStateAdapter(fragment) {

    // Returns the fragment for the given tab position
    override fun createFragment(position: Int): Fragment {
        // Positions 2 and up can only occur when the list holds more than two fragments, and they
        // all return list[1].
        return when (position) {
            0 -> list[0]
            1 -> list[1]
            else -> list[1]
        }
    }

    // Returns the number of fragments
    override fun getItemCount(): Int {
        // The tab count follows the list size, not the two positions handled above.
        return list.size
    }
}
