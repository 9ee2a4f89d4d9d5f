/*
 * Converts Chapter objects and ChapterProgress lists to and from JSON strings with Gson, making a
 * new Gson instance on each call. The two read methods log any parse exception and return null
 * instead of throwing, so callers must handle null.
 */
package com.misatix.winter_orb.features.common.dradaria

import app.learn.ChapterProgress
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import logging.Logger

class ChapterGsonHelper() {
    val infoKey = "CHAPTER_INFO"
    private val videosKey = "VIDEOS"
    fun chapterToJson(chapter: Chapter): String {
        val chapterInfoAsJson = Gson().toJson(chapter)
        return chapterInfoAsJson
    }

    fun chapterFromJson(chapterString: String): Chapter? {
        return try{
            Gson().fromJson(chapterString, Chapter::class.java)
        }catch(e: Exception){
            Logger.instance.error(e)
            null
        }
    }

    fun getSubChapterReadFromJson(subChapterRead: String): MutableList<ChapterProgress>? {
        try{
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // ChapterProgress items rather than untyped maps.
            return Gson().fromJson(subChapterRead, object : TypeToken<List<ChapterProgress>>() {}.type)
        }catch(e: Exception){
            Logger.instance.error(e)
        }
        return null
    }

    fun subChapterReadToJson(readSubChapter: MutableList<ChapterProgress>): String {
        val chapterInfoAsJson = Gson().toJson(readSubChapter)
        return chapterInfoAsJson
    }
}
