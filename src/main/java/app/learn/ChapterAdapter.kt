/*
 * Binds a fixed list of chapters into RecyclerView rows, each showing a numbered heading, a
 * completed-count line and a nested sub-chapter list. Adapter positions 0 and 1 are treated as
 * chapter one and chapter two. Other positions get an empty title and no sub-chapter binding. The
 * secondary button expands or collapses the nested list and reports the new state to
 * LearnSelectionEvents. The primary button publishes a sub-chapter selection through
 * LearnSelectionEvents, and ChapterViews does the view changes.
 */
package app.learn

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DltpChapterBindingBase
import app.dradaria.ui.TutorialContent
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dradaria.Chapter

class ChapterAdapter(
    private val chapters: List<Chapter>,
    private val resources: Resources,
) : RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder>() {

    class ChapterViewHolder(val binding: DltpChapterBindingBase)
        : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return chapters.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ChapterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DltpChapterBindingBase.inflate(inflater, parent, false)
        return ChapterViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ChapterViewHolder,
        position: Int,
    ) {
        bindChapter(holder, position)
    }

    fun bindChapter(holder: ChapterViewHolder, position: Int) {
        val chapter = chapters[position]
        val numberText =
            resources.getString(R.string.chapter_title, chapter.chapterNumber.toString())
        // The title is chosen by adapter position, not by chapter number: position 1 gives the
        // chapter-two title, and position 2 or later gives an empty string after the number text.
        val titleText = when (position) {
            CHAPTER_ONE -> resources.getString(R.string.chapter_one_title)
            CHAPTER_TWO -> resources.getString(R.string.chapter_two_title)
            else -> ""
        }
        val fullTitleText = "$numberText $titleText"
        holder.binding.chapterSubtitle.text = fullTitleText

        // Fills both placeholders with strings, for example 2 read sub-chapters out of 5 passes
        // "2" and "5".
        val countText = resources.getString(
            R.string.chapters_completed_text,
            DradaRiaManager.getSubChapterCount(chapter.chapterNumber).toString(),
            chapter.numberOfSubChapters.toString()
        )
        holder.binding.chapterTitle.text = countText

        // The list is forced open only when the chapter was started; otherwise it keeps whatever
        // visibility this possibly recycled row already had.
        when (position) {
            CHAPTER_ONE -> {
                ChapterViews.bindSubChapters(
                    holder.binding,
                    CHAPTER_ONE_NUMBER,
                    TutorialContent.chapterOneSubChapters
                )
                if (LearnSelectionEvents.isChapterOneStarted()) {
                    ChapterViews.showSubChapters(holder)
                }
            }
            CHAPTER_TWO -> {
                ChapterViews.bindSubChapters(
                    holder.binding,
                    CHAPTER_TWO_NUMBER,
                    TutorialContent.chapterTwoSubChapters
                )
                if (LearnSelectionEvents.isChapterTwoStarted()) {
                    ChapterViews.showSubChapters(holder)
                }
            }
        }

        // Listeners are set again on every bind, replacing those from an earlier bind of a
        // recycled holder, and they capture the position at bind time.
        holder.binding.secondaryButton.setOnClickListener { view ->
            toggleSubChapters(holder, position, view)
        }

        holder.binding.primaryButton.setOnClickListener { view ->
            selectChapter(this, position, holder, view)
        }
    }

    /**
     * The visibility is flipped first and read afterwards, so the tracked flag and the arrow both
     * reflect the new state: true means the list is now expanded.
     */
    private fun toggleSubChapters(holder: ChapterViewHolder, position: Int, view: View) {
        ChapterViews.toggleView(holder.binding.subChapterList)
        val visibilityFlag = holder.binding.subChapterList.visibility == View.VISIBLE
        when (position) {
            CHAPTER_ONE -> LearnSelectionEvents.trackChapterOneToggle(visibilityFlag)
            CHAPTER_TWO -> LearnSelectionEvents.trackChapterTwoToggle(visibilityFlag)
        }
        ChapterViews.updateArrow(holder.binding, holder.binding.subChapterList.visibility)
    }

    /**
     * Nothing is returned; the chosen sub-chapter is written into the holder returned by
     * getSubChapterSelection.
     */
    private fun selectChapter(
        adapter: ChapterAdapter,
        position: Int,
        holder: ChapterViewHolder,
        view: View
    ) {
        val subChapter = LearnSelectionEvents.getSelectedSubChapter()
        // With no stored selection, this position's sub-chapter from DradaRiaManager is published.
        if (subChapter == null) {
            LearnSelectionEvents.getSubChapterSelection().value =
                DradaRiaManager.getSubChapter(holder.itemView.context, position)
        } else {
            // Reuses the stored selection only when its type ordinal equals this adapter position.
            // Otherwise this position's sub-chapter from DradaRiaManager replaces it.
            if (subChapter.subChapterType.ordinal == position) {
                LearnSelectionEvents.getSubChapterSelection().value = subChapter
            } else {
                LearnSelectionEvents.getSubChapterSelection().value =
                    DradaRiaManager.getSubChapter(holder.itemView.context, position)
            }
        }
    }

    /**
     * Positions are zero-based and chapter numbers one-based, so each chapter's number is its
     * position plus one.
     */
    private companion object {
        // Adapter positions of the chapters
        const val CHAPTER_ONE = 0
        const val CHAPTER_TWO = 1

        // Chapter numbers used to match read sub-chapters
        const val CHAPTER_ONE_NUMBER = 1
        const val CHAPTER_TWO_NUMBER = 2
    }

}
