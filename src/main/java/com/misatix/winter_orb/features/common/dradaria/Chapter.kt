/*
 * Data for one chapter; only showFinishedIcon and currentSubChapter can change after construction.
 */
package com.misatix.winter_orb.features.common.dradaria

import app.learn.SubChapterListData

data class Chapter(
    val chapterTitle: String,
    val chapterNumber: Int,
    val numberOfSubChapters: Int,
    val chapterDescription: String,
    var showFinishedIcon: Boolean,
    var currentSubChapter: SubChapterListData? = null
)
