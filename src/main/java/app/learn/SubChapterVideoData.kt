/*
 * Links a chapter and subchapter number to its timed video sections.
 */
package app.learn

data class SubChapterVideoData (
    val chapterNumber: Int,
    val subChapterNumber: Int,
    val timeChapters: List<VideoTimeChapter>
)
