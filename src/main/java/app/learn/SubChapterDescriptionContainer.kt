/*
 * Pairs a description text with its chapter and sub-chapter numbers.
 */
package app.learn

data class SubChapterDescriptionContainer(
    val description: String,
    val chapterNumber: Int,
    val subChapterNumber: Int
)
