package com.misatix.winter_orb.features.common.magicacademy

import app.achievements.AchievementDictionary
import app.achievements.AchievementState
import app.achievements.DictionaryObject
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.misatix.winter_orb.features.common.magicacademy.entitlements.AchievementsDTO
import logging.Logger

// Helper class for tracking magic academy progress
object MagicAcademyHelper {
    /**
     * In-memory list of completed sub quest ids shared by all callers. loadProgress and
     * updateCompletedSubQuests replace it wholesale.
     */
    private val completedSubQuests = ArrayList<String>()

    // Convert the saved progress string to the list of completed sub quests
    private fun parseCompletedSubQuests(serializedQuestList: String) {
        // Cleared first, so a parse failure leaves the list empty rather than holding older
        // entries.
        completedSubQuests.clear()
        try {
            val gson = Gson()
            val itemType = object : TypeToken<List<String>>() {}.type
            val completedSubQuestsTemp: List<String> =
                gson.fromJson(serializedQuestList, itemType)
            completedSubQuests.addAll(completedSubQuestsTemp)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    // Function for saving a sub quests progress
    private fun saveProgress(context: Context?) {
        if (context == null) return
        val sharedPreferences =
            context.getSharedPreferences(context.packageName + "_magic_academy", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        val serializedCompletedSubQuests = serializeCompletedSubQuests()
        // An empty list serializes to "" and removes the stored value, so loadProgress reads it
        // as empty.
        if (!serializedCompletedSubQuests.isBlank()) {
            editor.putString("completedNorbeNix", serializedCompletedSubQuests)
        } else {
            editor.remove("completedNorbeNix")
        }
        // apply() writes to disk asynchronously and reports no failure.
        editor.apply()
    }

    // Function for serializing the completed sub quest data
    private fun serializeCompletedSubQuests(): String {
        val gson = Gson()
        val completedSubQuestsTemp: List<String> = completedSubQuests

        return if (completedSubQuests.isNotEmpty()) {
            gson.toJson(completedSubQuestsTemp)
        } else {
            ""
        }
    }

    // Function for checking if current sub quest is completed
    fun isKnownAchievement(achievementId: String): Boolean {
        // Reads AchievementState, not completedSubQuests, so the result can differ from
        // getCompletedCount.
        return AchievementState.isCompleted(achievementId)
    }

    // Function for checking if the dictionary contains an achievement id
    fun containsAchievementId(
        dictionary: java.util.ArrayList<DictionaryObject>,
        achievementId: String
    ): Boolean {
        for (item in dictionary) {
            if (item.achievementId == achievementId) {
                return true
            }
        }
        return false
    }

    // Clears all saved magic academy progress
    fun clearProgress(context: Context?) {
        if (context == null) return
        val sharedPreferences =
            context.getSharedPreferences(context.packageName + "_magic_academy", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.clear().apply()
    }

    // Getter for completed sub quest count
    fun getCompletedCount(): Int {
        return completedSubQuests.size
    }

    // Gets the current sub quest index
    fun getCurrentNorbeNixIndex(context: Context?): Int {
        val achievementState = AchievementState.achievements
        val dictionary = AchievementDictionary.parseDictionary(context)
        var currentIndex = 0

        // Only ids found in the dictionary are counted, in AchievementState order. The first
        // incomplete one wins.
        for (item in achievementState) {
            if (containsAchievementId(dictionary, item.achievementId)) {
                if (!item.completed) {
                    return currentIndex
                } else {
                    currentIndex++
                }
            }
        }

        // When every entry is completed, the index is clamped to the last item. With 2 entries
        // both done, 2 becomes 1.
        currentIndex =
            if (currentIndex >= dictionary.size) dictionary.size - 1 else currentIndex
        return currentIndex
    }

    // Function for updating and saving the completed sub quests
    fun updateCompletedSubQuests(achievementsDTOs: List<AchievementsDTO>, context: Context?) {
        // Rebuilt from scratch: only completed DTOs whose id is in the dictionary, with duplicates
        // dropped.
        completedSubQuests.clear()
        val parsedDictionary = AchievementDictionary.parseDictionary(context)
        for (sub in achievementsDTOs) {
            if (sub.completed) {
                if (containsAchievementId(parsedDictionary, sub.achievementId)) {
                    if (!completedSubQuests.contains(sub.achievementId)) {
                        completedSubQuests.add(sub.achievementId)
                        // Saved after each added id, and once more after the loop.
                        saveProgress(context)
                    }
                }
            }
        }
        saveProgress(context)
    }

    // Function for loading current sub quest progress
    fun loadProgress(context: Context?) {
        if (context == null) return
        val sharedPreferences =
            context.getSharedPreferences(context.packageName + "_magic_academy", Context.MODE_PRIVATE)
        // A missing key reads as "", which clears the in-memory list below.
        val questData = sharedPreferences.getString("completedNorbeNix", "") ?: ""

        if (questData.isNotBlank()) {
            parseCompletedSubQuests(questData)
        } else {
            completedSubQuests.clear()
        }
    }
}
