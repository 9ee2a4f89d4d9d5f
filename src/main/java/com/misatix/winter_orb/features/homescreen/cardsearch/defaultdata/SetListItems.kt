package com.misatix.winter_orb.features.homescreen.cardsearch.defaultdata

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.setobjects.SetObject

/**
 * One entry of the sets list of the advanced search: the set code on the first line and the set
 * name on the last. The sets panel sends the first line as the set code and shows the last line on
 * its chip. A missing part stays empty.
 */
fun createSetListItem(setName: String?, setCode: String?): String = "${setCode ?: ""}\n${setName ?: ""}"

/**
 * The sets last saved by GathererStore in "<packageName>_gatherer_saved_data", as set list
 * entries sorted by set name; empty when none were saved.
 */
fun getListOfDataSets(context: Context): List<String> {
    val json = context.getSharedPreferences(
        "${context.packageName}_gatherer_saved_data",
        Context.MODE_PRIVATE
    ).getString("GathererMagicCardSets", null) ?: return emptyList()
    val sets: List<SetObject?> =
        Gson().fromJson(json, object : TypeToken<List<SetObject?>>() {}.type) ?: return emptyList()
    return sets.filterNotNull()
        .sortedBy { it.setName ?: "" }
        .map { createSetListItem(it.setName, it.setCode) }
}
