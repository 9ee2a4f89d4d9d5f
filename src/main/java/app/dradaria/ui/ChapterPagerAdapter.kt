package app.dradaria.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.learn.SubChapterDescriptionContainer
import androidx.viewpager2.adapter.FragmentStateAdapter

class ChapterPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val listOfDescription: List<SubChapterDescriptionContainer>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return listOfDescription.size
    }

    /**
     * These keys must match the ones DradaRiaFragment reads. CHAPTER_SUBCHAPTER_NUMBER is
     * passed 1-based, and the fragment turns it into a list index.
     */
    override fun createFragment(position: Int): Fragment {
        val args = Bundle()
        args.putString("DESCRIPTION", listOfDescription[position].description)
        args.putInt("CHAPTER_NUMBER", listOfDescription[position].chapterNumber)
        args.putInt("CHAPTER_SUBCHAPTER_NUMBER", listOfDescription[position].subChapterNumber)
        return DradaRiaFragment.newInstance().apply {
            arguments = args
        }
    }
}
