package com.misatix.winter_orb.features.homescreen.cardsearch.service

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.setobjects.SetObject

/**
 * The card search start-up load: the card server's lists that GathererStore saved in an earlier
 * run are put back into GathererRunTimeObjects, so the advanced search has them before
 * CardSearch's loads answer. A list that was never saved stays as it is.
 */
object CardSearchService {
    private val gson = Gson()

    @JvmStatic
    fun initialize(application: Application?) {
        if (application == null) return
        val prefs = application.getSharedPreferences(
            "${application.packageName}_gatherer_saved_data",
            Context.MODE_PRIVATE
        )
        val gatherer = GathererRunTimeObjects.getInstance()
        val stringsType = object : TypeToken<List<String?>>() {}.type
        val setsType = object : TypeToken<List<SetObject?>>() {}.type
        prefs.getString("GathererArtists", null)?.let { json ->
            gson.fromJson<List<String?>>(json, stringsType)?.let { gatherer.setArtists(it) }
        }
        prefs.getString("GathererCardTypes", null)?.let { json ->
            gson.fromJson<List<String?>>(json, stringsType)?.let { gatherer.setCardTypes(it) }
        }
        prefs.getString("GathererCardSubTypes", null)?.let { json ->
            gson.fromJson<List<String?>>(json, stringsType)?.let { gatherer.setCardSubTypes(it) }
        }
        prefs.getString("GathererCardSuperTypes", null)?.let { json ->
            gson.fromJson<List<String?>>(json, stringsType)?.let { gatherer.setCardSuperTypes(it) }
        }
        prefs.getString("GathererSetInformation", null)?.let { json ->
            gson.fromJson<List<SetObject?>>(json, setsType)?.let { gatherer.setSetInformation(it) }
        }
        prefs.getString("GathererMagicCardSets", null)?.let { json ->
            gson.fromJson<List<SetObject?>>(json, setsType)?.let { gatherer.setMagicCardSets(it) }
        }
    }
}
