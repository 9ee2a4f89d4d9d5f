/*
 * Fetches a registered player's achievements from the server, stores them in AchievementState and
 * persists them as JSON in shared preferences. syncOnAppOpen and syncOnSelection gate
 * syncAchievements behind CooldownPrefs windows of a day and an hour. A successful response
 * updates state first, then quest progress, Braze attributes and rewards, and saves to preferences
 * last. restoreAchievements reads that saved JSON back into state, and clearAll empties both state
 * and the preferences file.
 */
package app.achievements

import android.content.Context
import android.content.SharedPreferences
import app.auth.AuthInterceptor
import app.auth.AuthModel
import httpclient.ClientConfigurer
import app.config.AppDispatchers
import app.network2.NetworkConnectivityInterceptor
import com.google.gson.Gson
import com.misatix.winter_orb.features.common.magicacademy.AchievementRewarder
import com.misatix.winter_orb.features.common.magicacademy.MagicAcademyHelper
import com.misatix.winter_orb.features.common.magicacademy.entitlements.AchievementResponse
import com.misatix.winter_orb.features.common.magicacademy.entitlements.AchievementToSave
import com.misatix.winter_orb.features.common.magicacademy.entitlements.AchievementsDTO
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object AchievementSync {
    /**
     * An empty list counts as not completed, so a player with no loaded achievements is still
     * synced. Only achievements that MagicAcademyHelper.containsAchievementId finds in the
     * dictionary are checked. Any such achievement that is not completed returns false.
     */
    private fun allAchievementsCompleted(context: Context?): Boolean {
        if (AchievementState.achievements.isEmpty()) return false

        val dictionary = AchievementDictionary.parseDictionary(context)

        for (achievement in AchievementState.achievements) {
            if (MagicAcademyHelper.containsAchievementId(dictionary, achievement.achievementId) && !achievement.completed) {
                return false
            }
        }

        return true
    }

    /**
     * Resets state to an empty list and blank account, and posts true to both flags. It refreshes
     * quest progress from the empty list, then clears every key in the player-activities
     * preferences, including the saved achievements JSON.
     */
    fun clearAll(context: Context) {
        val editor = getPrefs(context).edit()


        AchievementState.achievements = ArrayList()
        AchievementState.accountId = ""
        AchievementState.registered.postValue(true)
        AchievementState.synced.postValue(true)
        MagicAcademyHelper.updateCompletedSubQuests(AchievementState.achievements, context)
        MagicAcademyHelper.loadProgress(context)

        editor.clear()
        editor.apply()
    }

    @JvmStatic
    fun syncAchievements(context: Context?, authModel: AuthModel?) {
        // This check runs before the null guards and receives the possibly null context. Once
        // every dictionary achievement is completed, no request is made.
        if (allAchievementsCompleted(context)) return
        if (context == null || authModel == null) return
        // Only accounts whose type is exactly "REGISTERED" are synced.
        if (authModel.accountType != "REGISTERED") return

        val api = buildApi(context, authModel)
        // enqueue makes the call asynchronous, so this method returns before any state changes.
        // The callback below applies the result later.
        api.fetchAchievements(authModel.player.accountId).enqueue(object : Callback<AchievementResponse?> {
            override fun onResponse(call: Call<AchievementResponse?>, response: Response<AchievementResponse?>) {
                Timber.d("Achievements /n %s", response)
                // Non-2xx responses and empty bodies are dropped without logging, leaving the
                // current state untouched.
                if (response.isSuccessful) {
                    val achievementsResponse = response.body() as AchievementResponse?
                    if (achievementsResponse != null) {
                        val achievementsList: List<AchievementsDTO> =
                            achievementsResponse.achievements

                        // State is assigned before the helper calls below, because
                        // applyBrazeAttributes and saveAchievements read AchievementState rather
                        // than the local list.
                        AchievementState.accountId = achievementsResponse.accountId
                        AchievementState.achievements = achievementsList
                        AchievementState.registered.postValue(true)
                        AchievementState.synced.postValue(true)

                        MagicAcademyHelper.updateCompletedSubQuests(AchievementState.achievements, context)

                        AchievementState.applyBrazeAttributes(context)

                        AchievementRewarder().trackCompletedQuests(authModel, context)

                        // Persisting here is what lets restoreAchievements reload this list on a
                        // later start.
                        saveAchievements(context)
                    }
                }
            }

            // Network or parsing failures are only logged. The state and the saved JSON keep their
            // previous values.
            override fun onFailure(call: Call<AchievementResponse?>, throwable: Throwable) {
                Timber.e(throwable)
            }
        })
    }

    fun syncOnAppOpen(context: Context?, authModel: AuthModel?) {
        if (authModel == null) return
        if (authModel.accountType != "REGISTERED") return

        if (context == null) return
        // The open time is recorded before the request, so a request that fails still uses up the
        // 24-hour window.
        if (CooldownPrefs().isAppOpenBlockExpired(context)) {
            CooldownPrefs().recordAppOpen(context)
            syncAchievements(context, authModel)
        }
    }

    fun syncOnSelection(context: Context?, authModel: AuthModel?) {
        if (authModel == null) return
        if (authModel.accountType != "REGISTERED") return

        if (context == null) return
        // Same pattern as syncOnAppOpen, but with the one-hour academy UI cooldown.
        if (CooldownPrefs().isAcademyUiBlockExpired(context)) {
            CooldownPrefs().recordAcademyUiSelection(context)
            syncAchievements(context, authModel)
        }
    }

    /**
     * Serializes the current account id and list together, so both are restored as a pair.
     */
    private fun buildSaveJson(): String {
        val gson = Gson()
        return gson.toJson(AchievementToSave(AchievementState.accountId, AchievementState.achievements))
    }

    /**
     * A missing key reads as "", and an empty string skips restoring. Any exception, such as
     * malformed JSON, is logged and leaves state unchanged.
     */
    fun restoreAchievements(context: Context) {
        try {
            val prefs = getPrefs(context)

            val savedAchievements = prefs.getString("playerAchievements", "")

            savedAchievements?.let {
                if (savedAchievements.isNotEmpty()) {
                    val gson = Gson()

                    val restoreAchievements: AchievementToSave =
                        gson.fromJson<AchievementToSave>(savedAchievements, AchievementToSave::class.java)

                    AchievementState.accountId = restoreAchievements.accountId
                    AchievementState.achievements = restoreAchievements.achievements
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun getPrefs(context: Context): SharedPreferences {
        // For package name p, the file is named "p_player_activities". clearAll and
        // saveAchievements share this file.
        return context.getSharedPreferences(context.packageName + "_player_activities", Context.MODE_PRIVATE)
    }

    fun saveAchievements(context: Context) {
        val prefs = getPrefs(context)
        val editor = prefs.edit()

        val playerAchievements = buildSaveJson()

        editor.putString("playerAchievements", playerAchievements)
        editor.apply()
    }

    /**
     * A new OkHttp client and Retrofit service are built on every sync. The interceptors run in
     * the order added: logging, connectivity, then auth for the given model.
     */
    private fun buildApi(context: Context, authModel: AuthModel): AchievementApi {
        val logger = HttpLoggingInterceptor()

        val okHttpClient: OkHttpClient = ClientConfigurer().configure(OkHttpClient.Builder())
            .addInterceptor(logger)
            .addInterceptor(NetworkConnectivityInterceptor(context))
            .addInterceptor(AuthInterceptor(authModel))
            .build()

        // Service bound to the app's base URL with the JSON converter
        return Retrofit.Builder().client(okHttpClient)
            .baseUrl(AppDispatchers.achievementsBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(AchievementApi::class.java)
    }
}
