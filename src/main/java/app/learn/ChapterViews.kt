/*
 * Stateless helpers that ChapterAdapter calls to show, hide and fill a chapter row's nested
 * sub-chapter list. The arrow icon is derived from the list's current visibility, so it must be
 * updated after any visibility change. Before a new ItemListAdapter is attached, items are marked
 * viewed from DradaRiaManager's read list.
 */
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
        holder.binding.subChapterList.visibility = View.VISIBLE
        setArrowIcon(holder.binding, holder.binding.subChapterList.visibility)
    }

    fun bindSubChapters(
        binding: DltpChapterBindingBase,
        chapterNumber: Int,
        subChapters: List<SubChapterListData>
    ) {
        setupSubChapters(binding, chapterNumber, subChapters)
    }

    private fun setArrowIcon(binding: DltpChapterBindingBase, visibility: Int) {
        // Only GONE counts as collapsed; VISIBLE or INVISIBLE shows the up arrow.
        if (visibility == View.GONE) {
            binding.expandIcon.setImageResource(R.drawable.ic_white_drop_down_expandable)
        } else {
            binding.expandIcon.setImageResource(R.drawable.ic_white_up_arrow_expandable)
        }
    }

    private fun flipVisibility(view: View) {
        // Any state other than GONE, including INVISIBLE, becomes GONE.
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
            // Every read entry is checked against every item, so the work grows with read entries
            // times items.
            for (subData in subChapters) {
                // Sets isViewed on the passed items in place. It only ever sets it to true and never
                // clears it.
                if (subChapter.chapterNumber == chapterNumber && subData.subChapterNumber == subChapter.subChapterNumber) {
                    subData.isViewed = true
                }
            }
        }
        // A new adapter and layout manager are created on each bind, replacing the previous ones.
        val itemListAdapter = ItemListAdapter(subChapters)
        binding.subChapterList.adapter = itemListAdapter
        binding.subChapterList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.subChapterList.overScrollMode = View.OVER_SCROLL_NEVER
        // Disabling nested scrolling leaves scroll gestures to the enclosing list.
        binding.subChapterList.isNestedScrollingEnabled = false
    }

}
