package app.learn

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DltpChapterBindingBase
import app.listing.ItemListAdapter
import com.misatix.winter_orb.R

object ChapterViews {
    fun updateArrow(binding: DltpChapterBindingBase, visibility: Int) {
        setArrowIcon(binding, visibility)
    }

    fun toggleView(view: View) {
        flipVisibility(view)
    }

    fun showSubChapters(holder: ChapterAdapter.ChapterViewHolder) {
        holder.binding.dltpSubChapterList.visibility = View.VISIBLE
        setArrowIcon(holder.binding, holder.binding.dltpSubChapterList.visibility)
    }

    fun bindSubChapters(
        binding: DltpChapterBindingBase,
        chapterNumber: Int,
        subChapters: List<SubChapterListData>
    ) {
        setupSubChapters(binding, chapterNumber, subChapters)
    }

    private fun setArrowIcon(binding: DltpChapterBindingBase, visibility: Int) {
        // Only GONE counts as collapsed. VISIBLE and INVISIBLE both show the up arrow.
        if (visibility == View.GONE) {
            binding.chapterIcon.setImageResource(R.drawable.ic_white_drop_down_expandable)
        } else {
            binding.chapterIcon.setImageResource(R.drawable.ic_white_up_arrow_expandable)
        }
    }

    private fun flipVisibility(view: View) {
        // INVISIBLE also flips to GONE, so the toggle only switches between GONE and VISIBLE.
        if (view.visibility == View.GONE) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    private fun setupSubChapters(
        binding: DltpChapterBindingBase,
        chapterNumber: Int,
        subChapters: List<SubChapterListData>
    ) {
        // Mark sub-chapters of this chapter that were already read as viewed
        for (subChapter in DradaRiaManager.getReadSubChapters()) {
            for (subData in subChapters) {
                // Sets viewed on the passed items in place. It only ever sets it to true and never
                // clears it.
                if (subChapter.chapterNumber == chapterNumber && subData.subChapterNumber == subChapter.subChapterNumber) {
                    subData.viewed = true
                }
            }
        }
        // Each bind builds a new adapter and layout manager for the sub-chapter list.
        val itemListAdapter = ItemListAdapter(subChapters)
        binding.dltpSubChapterList.adapter = itemListAdapter
        binding.dltpSubChapterList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.dltpSubChapterList.overScrollMode = View.OVER_SCROLL_NEVER
        // The inner list does not take part in nested scrolling with the outer list.
        binding.dltpSubChapterList.isNestedScrollingEnabled = false
    }

}
