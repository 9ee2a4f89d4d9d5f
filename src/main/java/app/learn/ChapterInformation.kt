package app.learn

/**
 * Represents each subchapter element.
 * @param videoUrl URL for the subchapter video
 * @param chapterVideoImage Image of the subchapter video
 * @param subChapterTitle Title of the subChapter.
 * @param subChapterDescription Description of the subChapter.
 */
data class ChapterInformation(val videoUrl: String,
                              val chapterVideoImage: Int,
                              val subChapterDescription: Int,
                              val subChapterTitle: Int)
