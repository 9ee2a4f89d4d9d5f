package com.misatix.winter_orb.features.homescreen.cardsearch.service

import android.app.Application
import android.content.Context
import com.google.gson.Gson

/**
 * Saves the card server's lists held by GathererRunTimeObjects in the card database preferences
 * ("<packageName>_gatherer_saved_data"), each list as JSON under its own key.
 */
object GathererStore {
    private val gson = Gson()

    @JvmStatic
    fun persist(application: Application?) {
        // A null application skips the save. apply() writes asynchronously.
        if (application == null) return
        val data = GathererRunTimeObjects.runtimeData()
        application.getSharedPreferences(
            "${application.packageName}_gatherer_saved_data",
            Context.MODE_PRIVATE
        ).edit()
            .putString("GathererArtists", gson.toJson(data.artists))
            .putString("GathererCardTypes", gson.toJson(data.cardTypes))
            .putString("GathererCardSubTypes", gson.toJson(data.cardSubTypes))
            .putString("GathererCardSuperTypes", gson.toJson(data.cardSuperTypes))
            .putString("GathererSetInformation", gson.toJson(data.setInformation))
            .putString("GathererMagicCardSets", gson.toJson(data.magicCardSets))
            .apply()
    }
}
