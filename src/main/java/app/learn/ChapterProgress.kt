package app.learn

/**
 * One read sub-chapter, by its 1-based chapter and sub-chapter numbers. DradaRiaManager keeps the
 * read list and saves it as JSON, so the property names are the JSON keys.
 */
data class ChapterProgress(
    val chapterNumber: Int,
    val subChapterNumber: Int
)
