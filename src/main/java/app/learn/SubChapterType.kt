package app.learn

/**
 * The chapter a sub-chapter belongs to. The ordinal is the chapter's position in the Learn list:
 * CHAPTER_ONE is position 0 and CHAPTER_TWO position 1.
 */
enum class SubChapterType {
    CHAPTER_ONE,
    CHAPTER_TWO
}
