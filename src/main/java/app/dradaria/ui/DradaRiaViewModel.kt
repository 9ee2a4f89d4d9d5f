/*
 * Holds the video screen's position as a section and a 1-based subchapter, and maps that pair to a
 * video URL, thumbnail and title from TutorialContent. Section 1 reads chapterOneVideos and
 * section 2 reads chapterTwoVideos. Any other section gives a fixed fallback embed URL, a default
 * drawable or an empty title. loadFromUnit copies the position from dradaRia, and nextSubchapter
 * takes its upper bound from dradaRia, so dradaRia needs to be set before either is called.
 */
package app.dradaria.ui

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModel
import app.learn.ChapterInformation
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dradaria.Chapter
import java.util.Date

class DradaRiaViewModel: ViewModel() {

    fun nextSubchapter() {
        // With dradaRia null the bound is 0, so the subchapter never advances.
        if (subchapter < (dradaRia?.numberOfSubChapters ?: 0)  ) {
            subchapter++
        }
    }

    fun previousSubchapter() {
        if (subchapter > 1) {
            subchapter--
        }
    }

    var shown: Boolean = false

    var section: Int = 1
    var subchapter: Int = 1

    var dradaRia: Chapter? = null
    var timestamp: Date? = null
        private set

    fun updateTimestamp(time: Date) {
        timestamp = time
    }

    fun loadFromUnit() {
        section = dradaRia?.chapterNumber ?: 1
        subchapter = dradaRia?.currentSubChapter?.subChapterNumber ?: 1
    }


    fun getVideoUrl(): String {
        val base = "https://www.youtube.com/embed/"

        return when (section) {
            1 -> chapterAt(subchapter).videoUrl
            2 -> subchapterAt(subchapter).videoUrl
            else -> "${base}GedrMfKcSzI"
        }
    }

    fun getVideoId(): String? {
        val url = getVideoUrl()
        // Captures the ID after youtube.com/embed/, youtu.be/ or v=, up to the first #, & or ?, so
        // …/embed/abc?x=1 gives abc; a URL that does not match gives null.
        val pattern = "^(?:https?://)?(?:www.)?(?:youtube.com/.*v=|youtu.be/|youtube.com/embed/)([^#&?]*).*"
        val regex = pattern.toRegex()
        val matchResult = regex.find(url)
        return matchResult?.groupValues?.get(1)
    }

    private fun chapterAt(position: Int) : ChapterInformation {
        return TutorialContent.chapterOneVideos.let {
            // Maps the 1-based position to an index and clamps it to the last item: on a 3-item
            // list, position 5 gives index 2, and position 0 stays at index 0.
            it[(if (position > 0) position-1 else position).let { index -> (if (index > it.size-1) it.size-1 else index) }]
        }
    }

    private fun subchapterAt(position: Int) : ChapterInformation {
        return TutorialContent.chapterTwoVideos.let {
            it[(if (position > 0) position-1 else position).let { index -> (if (index > it.size-1) it.size-1 else index) }]
        }
    }

    @DrawableRes
    fun getImageRes() : Int {
        return when (section) {
            1 -> chapterAt(subchapter).chapterVideoImage
            2 -> subchapterAt(subchapter).chapterVideoImage
            else -> R.drawable.iframe_video_image
        }
    }

    fun getTitle(resources: Resources) : String {
        return when (section) {
            1 -> getChapterTitle(subchapter, resources)
            2 -> getSubchapterTitle(subchapter, resources)
            else -> ""
        }
    }

    private fun getChapterTitle(position: Int, resources: Resources): String {
        return chapterAt(position).subChapterTitle.let { resources.getString(it) }
    }

    private fun getSubchapterTitle(position: Int, resources: Resources): String {
        return subchapterAt(position).subChapterTitle.let { resources.getString(it) }
    }
}
