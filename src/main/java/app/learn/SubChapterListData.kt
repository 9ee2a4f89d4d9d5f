package app.learn

/**
 * viewed is a var, so this object's equals and hashCode change once viewed is set.
 */
data class SubChapterListData (
    val subChapterTitle: Int,
    val subChapterType: SubChapterType,
    var viewed: Boolean,
    val subChapterNumber: Int
)
