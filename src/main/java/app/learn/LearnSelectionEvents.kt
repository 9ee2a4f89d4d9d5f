package app.learn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.misatix.winter_orb.features.common.magicacademy.MagicAcademyEvent
import com.misatix.winter_orb.features.common.magicacademy.MagicAcademyNorbeNix

/**
 * What the user picks on the Learn screen, passed from the lists and item views that record it to
 * the fragments that act on it: the sub-chapter to open, the video time to seek to, the academy
 * sub-quest to show and its action, the Ways to learn action, and whether each chapter's
 * sub-chapter list is expanded. Every call comes from a click, so values are set on the main
 * thread.
 */
object LearnSelectionEvents {

    private val subChapterSelection = MutableLiveData<SubChapterListData?>()
    private val seekToTime = MutableLiveData<VideoTimeChapter?>()
    private val norbeNixSelection = MutableLiveData<MagicAcademyNorbeNix?>()
    private val magicAcademyEvent = MutableLiveData<MagicAcademyEvent?>()
    private val actionEvent = MutableLiveData<Int?>()

    /**
     * The sub-chapter LearnFragment opened last; null until one is opened.
     */
    private var currentSubChapter: SubChapterListData? = null

    /**
     * The expanded state a toggle left on each chapter's list; null until the list is toggled.
     */
    private var chapterOneExpanded: Boolean? = null
    private var chapterTwoExpanded: Boolean? = null

    val instance: LearnSelectionEvents
        get() = this

    fun getSubChapterTracker(): LearnSelectionEvents = this

    fun getTimeTracker(): LearnSelectionEvents = this

    /**
     * A tap on a sub-chapter row: LearnFragment opens that sub-chapter's video.
     */
    fun trackSubChapterClick(subChapter: SubChapterListData) {
        subChapterSelection.value = subChapter
    }

    /**
     * A tap on a time in a chapter's description: ChapterVideoFragment seeks the video there.
     */
    fun trackTimeClick(time: VideoTimeChapter) {
        seekToTime.value = time
    }

    /**
     * A tap on an academy sub-quest: LearnFragment shows it.
     */
    fun trackNorbeNixSelected(norbeNix: MagicAcademyNorbeNix) {
        norbeNixSelection.value = norbeNix
    }

    /**
     * A tap on a sub-quest's action: LearnFragment carries out the sub-quest's event.
     */
    fun trackNorbeNixAction(norbeNix: MagicAcademyNorbeNix) {
        magicAcademyEvent.value = norbeNix.norbeNixAction
    }

    /**
     * A tap on a Ways to learn item: LearnFragment follows the action code (1 arena, 2 locator,
     * 3 spelltable site, 4 latest products, 5 video list).
     */
    fun navigateTo(action: Int?) {
        actionEvent.value = action
    }

    fun getSubChapterSelection(): MutableLiveData<SubChapterListData?> = subChapterSelection

    fun getSeekToTime(): LiveData<VideoTimeChapter?> = seekToTime

    fun getNorbeNixSelection(): MutableLiveData<MagicAcademyNorbeNix?> = norbeNixSelection

    fun getMagicAcademyEvent(): MutableLiveData<MagicAcademyEvent?> = magicAcademyEvent

    fun getActionEvent(): MutableLiveData<Int?> = actionEvent

    fun getSelectedSubChapter(): SubChapterListData? = currentSubChapter

    fun setCurrentSubChapter(subChapter: SubChapterListData?) {
        currentSubChapter = subChapter
    }

    fun trackChapterOneToggle(expanded: Boolean) {
        chapterOneExpanded = expanded
    }

    fun trackChapterTwoToggle(expanded: Boolean) {
        chapterTwoExpanded = expanded
    }

    /**
     * Until its list is toggled, a chapter counts as started once one of its sub-chapters was
     * read. After a toggle, the list keeps the state the user left it in.
     */
    fun isChapterOneStarted(): Boolean =
        chapterOneExpanded ?: (DradaRiaManager.getSubChapterCount(1) > 0)

    fun isChapterTwoStarted(): Boolean =
        chapterTwoExpanded ?: (DradaRiaManager.getSubChapterCount(2) > 0)
}
