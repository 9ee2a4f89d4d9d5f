/*
 * Builds a JsonObject of event properties and sends the same event name and properties to both
 * SwarmReporter and BrazeManager, creating a new BrazeManager on each call. logVideoEvent sits in
 * the companion object and can be called on the class, while the other methods need an instance.
 * Each method adds only its own keys, and no state is shared between calls.
 */
package com.misatix.winter_orb.features.common.dradaria

import android.content.Context
import analytics.BrazeManager
import app.auth.AuthModel
import com.google.gson.JsonObject
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReporter

class DradaRiaAnalytics {
    companion object{
    /**
     * model may be null here, unlike the other methods, and is passed on as it is to both
     * reporters.
     */
    fun logVideoEvent(chapter: String, subchapter: String, videoEvent: String, model: AuthModel?, context: Context){
        val properties = JsonObject()
        properties.addProperty("chapter", chapter)
        properties.addProperty("subchapter", subchapter)
        properties.addProperty("video_event", videoEvent)
        SwarmReporter.reportWithMetadata(context,"dltp-video-event", model, properties)
        BrazeManager().sendEvent(context,"dltp-video-event", model, properties)
    }}

    fun logChapterStart(chapter: String, subchapter: String, model: AuthModel, context: Context){
        val properties = JsonObject()
        properties.addProperty("chapter", chapter)
        properties.addProperty("subchapter", subchapter)
        SwarmReporter.reportWithMetadata(context,"dltp-chapter-start", model, properties)
        BrazeManager().sendEvent(context,"dltp-chapter-start", model, properties)
    }

    /**
     * Time values arrive as strings and are sent unchanged; no parsing or formatting happens here.
     */
    fun logChapterEnd(chapter: String,
                      subchapter: String,
                      timeOnSubchapter: String,
                      timeOnChapter: String?,
                      repeatCompletion: Boolean?,
                      model: AuthModel,
                      context: Context){
        val properties = JsonObject()
        properties.addProperty("chapter", chapter)
        properties.addProperty("subchapter", subchapter)
        properties.addProperty("time_on_subchapter", timeOnSubchapter)
        // Null optional values are left out rather than sent, so the event then carries only
        // chapter, subchapter and time_on_subchapter.
        if(timeOnChapter != null)
            properties.addProperty("time_on_chapter", timeOnChapter)
        if(repeatCompletion != null)
            properties.addProperty("repeat_completion", repeatCompletion)
        SwarmReporter.reportWithMetadata(context,"dltp-chapter-end", model, properties)
        BrazeManager().sendEvent(context,"dltp-chapter-end", model, properties)
    }

    fun logClickedTab(clickSource: String, model: AuthModel, context: Context){
        val properties = JsonObject()
        // tab_id is fixed to learn; only click_source depends on the caller.
        properties.addProperty("tab_id", "learn")
        properties.addProperty("click_source", clickSource)
        SwarmReporter.reportWithMetadata(context,"clicked-tab", model, properties)
        BrazeManager().sendEvent(context,"clicked-tab", model, properties)
    }

    fun logWtpItemClicked(source: String, model: AuthModel, context: Context){
        val properties = JsonObject()
        properties.addProperty("source", source)
        SwarmReporter.reportWithMetadata(context,"dltp-wtp-item-clicked", model, properties)
        BrazeManager().sendEvent(context,"dltp-wtp-item-clicked", model, properties)
    }
}
