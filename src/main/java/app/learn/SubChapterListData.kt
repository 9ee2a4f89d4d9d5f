package app.learn

/**
 * isViewed is a var, so this object's equals and hashCode change once isViewed is set.
 */
data class SubChapterListData (
    val subChapterTitle: Int,
    val subChapterType: SubChapterType,
    var isViewed: Boolean,
    val subChapterNumber: Int
)
