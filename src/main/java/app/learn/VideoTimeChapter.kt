/*
 * Holds a section name, a start time as text, and a seconds count.
 */
package app.learn

data class VideoTimeChapter (
    val sectionName: String,
    val timeStart: String,
    val seconds: Int
)
