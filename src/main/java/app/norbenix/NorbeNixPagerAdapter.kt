/*
 * Supplies one page fragment per MagicAcademyNorbeNix item to a ViewPager2, with the page count
 * equal to the list size.
 */
package app.norbenix

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.misatix.winter_orb.features.common.magicacademy.MagicAcademyNorbeNix

class NorbeNixPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val listOfSubQuests: List<MagicAcademyNorbeNix>
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount() = listOfSubQuests.size

    override fun createFragment(position: Int): Fragment {
        // The bundle carries the item's own norbeNixNumber, not the page position, under the key
        // "norbeNixSelectedNumber".
        val bundle = Bundle().apply { putInt("norbeNixSelectedNumber", listOfSubQuests[position].norbeNixNumber) }
        return NorbeNixFragment2.create().apply { arguments = bundle }
    }

}
