/*
 * Reports magic academy quest events to both SwarmReporter and Braze, each built as a JsonObject
 * of properties. trackCompletedQuests walks AchievementState.achievements and keeps completed ids
 * found in the parsed AchievementDictionary. A per-persona boolean in AchievementSync's
 * preferences makes each completion report once: the flag is checked, then set, then the event is
 * sent. The viewed and external-click trackers send at once with no such flag.
 */
package com.misatix.winter_orb.features.common.magicacademy

import app.achievements.AchievementDictionary
import app.achievements.AchievementState
import app.achievements.AchievementSync
import analytics.BrazeManager
import android.content.Context
import android.content.SharedPreferences
import app.auth.AuthModel
import com.google.gson.JsonObject
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReporter

// Class for handling per-user achievement tracking and analytics events for magic academy quests
class AchievementRewarder {
    // Function for checking if the current user has already been tracked for current achievement
    private fun isAchievementTracked(context: Context, personaId: String, achievementId: String): Boolean {
        // TODO - Check here if we should automatically return true
        if (personaId.isEmpty()) {
            // An empty persona id counts as already tracked, so trackCompletedQuests sends nothing
            // for it.
            return true
        }
        val sharedPreferences: SharedPreferences = AchievementSync.getPrefs(context)
        // The key joins both ids with no separator, e.g. persona "p7" and "MA1" give
        // "achievement_tracking_p7MA1"; markAchievementTracked must build the same key.
        return sharedPreferences.getBoolean("achievement_tracking_$personaId$achievementId", false)
    }

    /**
     * Sends "ma-quest-complete". A null authModel sends nothing, and a null context builds the
     * properties but reports nothing.
     */
    private fun sendQuestComplete(context: Context?, achievementId: String, authModel: AuthModel?) {
        if (authModel == null) return
        val properties = JsonObject()
        properties.addProperty("season", "1")
        // "quest" starts as "1" and addProperty replaces an existing key, so "MA2" ends with "2"
        // and any other id keeps "1".
        properties.addProperty( "quest","1")
        if (achievementId == "MA1") {
            properties.addProperty("quest","1")
        } else if (achievementId == "MA2") {
            properties.addProperty("quest","2")
        }
        properties.addProperty("achievementId", achievementId)

        if (context != null) {
            SwarmReporter.reportWithMetadata(context, "ma-quest-complete", authModel, properties)
            BrazeManager().sendEvent(context, "ma-quest-complete", authModel, properties)
        }
    }

    // Function for marking an achievement as tracked for the current user
    private fun markAchievementTracked(context: Context, personaId: String, achievementId: String) {
        if (personaId.isEmpty()) {
            return
        }
        val sharedPreferences: SharedPreferences = AchievementSync.getPrefs(context)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putBoolean("achievement_tracking_" + personaId + achievementId, true)
        // apply writes the flag to disk in the background, so the caller does not wait on storage.
        editor.apply()
    }

    /**
     * The persona id is read from authModel.player on every check and mark. Ids that are not
     * completed, or that are absent from the dictionary, are skipped.
     */
    fun trackCompletedQuests(authModel: AuthModel, context: Context) {
        val parsedDictionary = AchievementDictionary.parseDictionary(context)
        val achievementsDTOs = AchievementState.achievements
        for (item in achievementsDTOs) {
            if (MagicAcademyHelper.containsAchievementId(parsedDictionary, item.achievementId) && item.completed) {
                if (!isAchievementTracked(context, authModel.player.getPersonaId(), item.achievementId)) {
                    // The flag is set before the event is sent, so if sending throws, the id stays
                    // marked and is not reported again.
                    markAchievementTracked(context, authModel.player.getPersonaId(), item.achievementId)
                    sendQuestComplete(context, item.achievementId, authModel)
                }
            }
        }
    }

    /**
     * Sends "ma-quest-viewed" with the same season and quest mapping as a completion, plus
     * clickSource "learn-page". Null handling matches sendQuestComplete.
     */
    fun trackNorbeNixViewed(context: Context?, magicAcademyNorbeNix: MagicAcademyNorbeNix, authModel: AuthModel?) {
        if (authModel == null) return
        val properties = JsonObject()
        properties.addProperty("season", "1")
        properties.addProperty( "quest","1")
        if (magicAcademyNorbeNix.achievementId == "MA1") {
            properties.addProperty("quest","1")
        } else if (magicAcademyNorbeNix.achievementId == "MA2") {
            properties.addProperty("quest","2")
        }
        properties.addProperty("achievementId", magicAcademyNorbeNix.achievementId)
        properties.addProperty("clickSource", "learn-page")
        if (context != null) {
            SwarmReporter.reportWithMetadata(context, "ma-quest-viewed", authModel, properties)
            BrazeManager().sendEvent(context, "ma-quest-viewed", authModel, properties)
        }
    }

    /**
     * Sends "ma-external-clicked" with only a link property and no season or quest.
     */
    fun trackExternalClick(context: Context?, magicAcademyNorbeNix: MagicAcademyNorbeNix, authModel: AuthModel?) {
        if (authModel == null) return
        val properties = JsonObject()
        // Only "MA1" maps to "sel-event-1"; "MA2" and every other id get "sel-event-2".
        if (magicAcademyNorbeNix.achievementId == "MA1") {
            properties.addProperty("link", "sel-event-1")
        } else {
            properties.addProperty("link", "sel-event-2")
        }
        if (context != null) {
            SwarmReporter.reportWithMetadata(
                context,
                "ma-external-clicked",
                authModel,
                properties
            )
            BrazeManager().sendEvent(context, "ma-external-clicked", authModel, properties)
        }
    }
}
