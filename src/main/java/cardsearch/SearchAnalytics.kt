/*
 * Builds Gson JSON event payloads for card search analytics and sends each one to both
 * SwarmReporter.reportWithMetadata and BrazeManager.sendEvent. trackSearch creates a fresh search
 * id and stores it in a private shared-preferences file. The later card-selected and
 * alternate-selected events read that id back, so they carry the id of the most recent search. The
 * private builders turn a card Item, a CardSearchFilter or a plain name into nested objects and
 * arrays, leaving out empty lists and, for cards, empty fields. Nothing is sent when the
 * Application or its context is null.
 */
package cardsearch

import analytics.BrazeManager
import android.app.Application
import android.content.Context
import app.auth.AuthModel
import app.carddetail.ManaTextFormatter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReporter
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Item
import java.util.UUID

class SearchAnalytics {

    /**
     * Reads the last stored search id, sort and result count; a missing key or a null application
     * yields an empty string, so the event still goes out with blank values. card_details is added
     * only for a non-null item.
     */
    fun trackCardSelected(viewType : String, queryText : String?, item : Item?, authModel: AuthModel?, application: Application?) {
        // Get the Search ID and other info
        val searchId = readPref(application, "SearchID") ?: ""
        val sortQuery = readPref(application, "SortInput") ?: ""
        val resultsCount = readPref(application, "DisplayResultsCount") ?: ""

        // Create a properties object
        val props = JsonObject().apply {
            addProperty("sort", sortQuery)
            addProperty("view", viewType)
            addProperty("display_results_count", resultsCount)
            addProperty("search_id", searchId)
        }

        item?.let {
            val cardProps = buildCardDetails(it)
            props.add("card_details", cardProps)
        }

        // The payload is always built, but it is sent only when both the application and its
        // context are non-null.
        application?.applicationContext?.let {
            SwarmReporter.reportWithMetadata(it, "card-selected", authModel, props)
            val blz = BrazeManager()
            blz.sendEvent(it, "card-selected", authModel, props)
        }
    }

    fun trackAlternateSelected(textSelected : String, item : Item?, authModel: AuthModel?, application: Application?) {
        // Create a properties object
        val searchId = readPref(application, "SearchID") ?: ""
        // Empty when either the item or its set code is null.
        val set = item?.setCode ?: ""
        val props = JsonObject().apply {
            addProperty("text_selected", textSelected)
            addProperty("set_selected", set)
            addProperty("search_id", searchId)
        }
        item?.let {
            val cardProps = buildCardDetails(it)
            props.add("card_details", cardProps)
        }

        application?.applicationContext?.let { context ->
            SwarmReporter.reportWithMetadata(context, "card-alternate-selected", authModel, props)
            val blz = BrazeManager()
            blz.sendEvent(context, "card-alternate-selected", authModel, props)
        }
    }

    fun trackSearch(searchType: String, totalResults: Int,
        cardSearchFilter: CardSearchFilter?, simpleTextSearchText: String?,
        authModel: AuthModel?,
        application: Application?) {

        // A new id for each search, saved before sending so that selections made afterwards report
        // it. Because it persists in preferences, every selection carries this id until the next
        // trackSearch replaces it.
        val searchId = UUID.randomUUID().toString()
        savePref(application, "SearchID", searchId)
        // Create a properties object
        val props = JsonObject().apply {
            addProperty("search_type", searchType)
            // Sent as a string, so a count of 42 becomes "42".
            addProperty("total_results_count", totalResults.toString())
            addProperty("search_id", searchId)
        }

        if (simpleTextSearchText != null) {
            val nameParameterObject = buildNameParameter(simpleTextSearchText)
            props.add("parameters", nameParameterObject)
        }
        // Both blocks write the same "parameters" key, and JsonObject.add replaces an existing
        // member, so when both inputs are non-null the filter parameters replace the name
        // parameter.
        if (cardSearchFilter != null) {
            val parametersObj = buildSearchParameters(cardSearchFilter)
            props.add("parameters", parametersObj)
        }
        application?.applicationContext?.let { context ->
            SwarmReporter.reportWithMetadata(context, "card-search", authModel, props)
            val blz = BrazeManager()
            blz.sendEvent(context, "card-search", authModel, props)
        }
    }

    /**
     * Each scalar is added only when it is non-null and non-empty, and each array only when its
     * source list is non-empty, so absent data leaves the key out rather than sending blanks.
     */
    private fun buildCardDetails(card: Item): JsonObject {
        // name, id, legalities, artist_credit, collector_number, mana_cost, converted_mana_cost, colors,
        // set_name, set_abbreviation, rarity, supertypes, types, subtypes, power, toughness
        val cardProps = JsonObject()
        if ((card.oracleName?.length?:0)>0) cardProps.addProperty("name", card.oracleName)
        // id is written only inside this branch, so a card with no legalities has no id key, while
        // a null id becomes an empty string.
        if (card.formatLegalities?.isEmpty() == false) {
            cardProps.addProperty("id", card.id ?: "")
            val legalFormats = JsonArray()
            card.formatLegalities?.forEach {
                // Keeps a format only if its name is non-empty and its legality equals "legal"
                // ignoring case. For example, a card with one legal format and one banned format
                // gives a one-element array.
                if (it.formatName?.length?:0 > 0 && it.legality?.equals("legal", ignoreCase = true) == true) {
                    it.formatName?.let { formatName -> legalFormats.add(formatName) }
                }
            }
            cardProps.add("legalities", legalFormats)
        }
        if ((card.artistName?.length?:0)>0) cardProps.addProperty("artist_credit", card.artistName)

        if ((card.cardNumber?.length?:0)>0) cardProps.addProperty("collector_number", card.cardNumber)

        card.oracleManaText?.let { oracleManaCost ->
            val manaArray = JsonArray()
            // Each token from the tokenizer becomes one array element, in order: a generic token
            // adds its amount, and every other token adds its key.
            val manaCostKeyAmounts = ManaTextFormatter().tokenizeManaCost(oracleManaCost,false)
            manaCostKeyAmounts.forEach {
                if (it.key.equals("generic", ignoreCase = true)) manaArray.add(it.amount) else manaArray.add(it.key)
            }
            cardProps.add("mana_cost",manaArray)
        }

        // Sent as the string form of the value rather than as a JSON number.
        if (null != card.convertedManaCost) cardProps.addProperty("converted_mana_cost", card.convertedManaCost.toString())
        if (card.colors?.isNotEmpty() == true) {
            val colorArray = JsonArray()
            card.colors?.forEach {
                colorArray.add(it.colorName)
            }
            cardProps.add("colors", colorArray)
        }
        if ((card.setName?.length?:0)>0) cardProps.addProperty("set_name", card.setName)
        if ((card.setCode?.length?:0)>0) cardProps.addProperty("set_abbreviation", card.setCode)
        if ((card.rarityName?.length?:0)>0) cardProps.addProperty("rarity", card.rarityName)

        if (card.oracleSupertypes?.isNotEmpty() == true) {
            val array = JsonArray()
            card.oracleSupertypes?.forEach {
                array.add(it)
            }
            cardProps.add("supertypes", array)
        }

        if (card.oracleTypes?.isNotEmpty() == true) {
            val array = JsonArray()
            card.oracleTypes?.forEach {
                array.add(it)
            }
            cardProps.add("types", array)
        }

        if (card.oracleSubtypes?.isNotEmpty() == true) {
            val array = JsonArray()
            card.oracleSubtypes?.forEach {
                array.add(it)
            }
            cardProps.add("subtypes", array)
        }

        if ((card.oraclePower?.length?:0)>0) cardProps.addProperty("power", card.oraclePower)
        if ((card.oracleToughness?.length?:0)>0) cardProps.addProperty("toughness", card.oracleToughness)

        return cardProps
    }
    /**
     * readPref and savePref use the same file, named by the package name plus a fixed suffix and
     * opened in private mode. A null application makes readPref return null and makes savePref do
     * nothing.
     */
    private fun readPref(application: Application?, key: String) : String? {
        val prefs = application?.getSharedPreferences(application.packageName +
                "_card_database_bi_data",
            Context.MODE_PRIVATE)
        return prefs?.getString(key, null)
    }
    fun savePref(application: Application?, key: String, value: String) {
        val prefs = application?.getSharedPreferences(application.packageName +
                "_card_database_bi_data",
            Context.MODE_PRIVATE)
        prefs?.edit()?. let {
            it.putString(key, value)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a readPref made right afterwards already sees the value.
            it.apply()
        }
    }

    /**
     * Maps each non-empty part of the filter to its own key, and empty lists leave their key out.
     * Chip lists go through buildFilterList, numeric lists through buildNumericRange, and format
     * and rarity strings are copied as plain string arrays.
     */
    private fun buildSearchParameters(filter: CardSearchFilter) : JsonObject {
        val parametersJson = JsonObject()
        // String filters
        val textSearchChips = filter.cardNameChips
        val rulesTextChips = filter.rulesTextChips
        val superTypeChips = filter.cardSuperTypeChips
        val typeChips = filter.cardTypeChips
        val subTypeChips = filter.cardSubTypeChips
        val colorChips = filter.manaSelectorChips
        // Array filters
        val manaFloatList = filter.mana
        val powerFloatList = filter.power
        val toughnessFloatList = filter.toughness
        val loyaltyFloatList = filter.loyalty
        val formatList = filter.formatList
        val setCodeList = filter.expansionChips
        val rarityList = filter.rarityList
        val artistNames = filter.artistsChips
        val markNames = filter.markChips

        // add string filters to JSON
        if (textSearchChips.isNotEmpty()) {
            val chipFilters = buildFilterList(textSearchChips)
            parametersJson.add("card_name", chipFilters)
        }
        if (rulesTextChips.isNotEmpty()) {
            val chipFilters = buildFilterList(rulesTextChips)
            parametersJson.add("rules_text", chipFilters)
        }
        if (superTypeChips.isNotEmpty()) {
            val chipFilters = buildFilterList(superTypeChips)
            parametersJson.add("card_supertype", chipFilters)
        }
        if (typeChips.isNotEmpty()) {
            val chipFilters = buildFilterList(typeChips)
            parametersJson.add("card_type", chipFilters)
        }
        if (subTypeChips.isNotEmpty()) {
            val chipFilters = buildFilterList(subTypeChips)
            parametersJson.add("card_subtype", chipFilters)
        }
        // Colour is sent only if at least one chip has a non-empty label; chips with null labels
        // still appear, with an operator but no text.
        if (colorChips.isNotEmpty() && colorChips.any { !it.label.isNullOrEmpty() }) {
            val chipFilters = buildFilterList(colorChips, true)
            parametersJson.add("color", chipFilters)
        }
        // add float filters to JSON
        if (manaFloatList.isNotEmpty()) {
            val manaFilters = buildNumericRange(manaFloatList)
            if (!manaFilters.isEmpty) parametersJson.add("mana_value",manaFilters)
        }
        if (powerFloatList.isNotEmpty()) {
            val powerFilter = buildNumericRange(powerFloatList)
            if (!powerFilter.isEmpty) parametersJson.add("power",powerFilter)
        }
        if (toughnessFloatList.isNotEmpty()) {
            val toughnessFilter = buildNumericRange(toughnessFloatList)
            if (!toughnessFilter.isEmpty) parametersJson.add("toughness",toughnessFilter)
        }
        if (loyaltyFloatList.isNotEmpty()) {
            val loyaltyFilter = buildNumericRange(loyaltyFloatList)
            if (!loyaltyFilter.isEmpty) parametersJson.add("loyalty",loyaltyFilter)
        }
        // add string lists to JSON
        if (formatList.isNotEmpty()) {
            val legalesArray = JsonArray()
            formatList.forEach {
                legalesArray.add(it)
            }
            parametersJson.add("format", legalesArray)
        }
        if (setCodeList.isNotEmpty()) {
            val setsArray = buildFilterList(setCodeList)
            parametersJson.add("sets", setsArray)
        }
        if (rarityList.isNotEmpty()) {
            val rarityArray = JsonArray()
            rarityList.forEach {
                rarityArray.add(it)
            }
            parametersJson.add("rarity", rarityArray)
        }
        if (artistNames.isNotEmpty()) {
            val artistArray = buildFilterList(artistNames)
            parametersJson.add("artist", artistArray)
        }
        if (markNames.isNotEmpty()) {
            val markArray = buildFilterList(markNames)
            parametersJson.add("mark", markArray)
        }
        return parametersJson
    }

    /**
     * Produces the same shape as a chip list entry, for example
     * {"card_name":[{"operator":"is","text":name}]}.
     */
    private fun buildNameParameter(name: String) : JsonObject {
        val nameParameterJson = JsonObject()
        // create an array of JSON objects for each common filter
        val nameParameterArray = JsonArray()
        val nameParameterFilter = JsonObject()
        nameParameterFilter.addProperty("operator", "is")
        nameParameterFilter.addProperty("text", name)
        nameParameterArray.add(nameParameterFilter)

        nameParameterJson.add("card_name",nameParameterArray)
        return nameParameterJson
    }
    /**
     * Each filter becomes an object of operator and text, taken from its name and label, with an
     * empty string standing in for either one when it is null.
     */
    private fun buildFilterList(filters: List<SearchFilterParcel>, isColorText : Boolean = false) : JsonArray {
        // create an array of JSON objects for each common filter
        val chipFiltersArray = JsonArray()
        filters.forEach { filter ->
            val chipFilter = JsonObject()
            chipFilter.addProperty("operator", filter.name ?: "")
            // In colour mode the label is split on comma-space into an array, so "Red, Green"
            // gives ["Red","Green"], and a null label adds no text key.
            if (isColorText) {
                val colors = JsonArray()
                val parts = filter.label?.split(", ")
                if (parts != null) {
                    parts.forEach {
                        colors.add(it)
                    }
                    chipFilter.add("text", colors)
                }
            } else {
                chipFilter.addProperty("text", filter.label?.toString() ?: "")
            }
            chipFiltersArray.add(chipFilter)
        }
        return chipFiltersArray
    }
    /**
     * Callers pass only non-empty arrays, since min() and max() throw on an empty one. Values are
     * truncated to whole numbers before they are sent as strings, so 2.7 is sent as "2".
     */
    private fun buildNumericRange(filters: FloatArray): JsonArray {
        val numericFilterArray = JsonArray()
        val lowerCap = filters.min()
        val upperCap = filters.max()
        var numericFilter: JsonObject

        // A single value, or several equal values, gives one equalTo entry; for example, [3.0,
        // 3.0] sends "3".
        if (lowerCap == upperCap) {
            numericFilter = JsonObject()
            numericFilter.addProperty("operator", "equalTo")
            numericFilter.addProperty("value", lowerCap.toInt().toString())
            numericFilterArray.add(numericFilter)
        } else {
            // Otherwise a lower bound is sent only when the minimum is at most 10, and an upper
            // bound only when the maximum is at least 0. For example, [2.0, 5.0] gives
            // greaterThanEqualTo "2" and lessThanEqualTo "5", while [11.0, 15.0] gives only
            // lessThanEqualTo "15".
            if (lowerCap <= 10.0F) {
                numericFilter = JsonObject()
                numericFilter.addProperty("operator", "greaterThanEqualTo")
                numericFilter.addProperty("value", lowerCap.toInt().toString())
                numericFilterArray.add(numericFilter)
            }
            if (upperCap >= 0.0F) {
                numericFilter = JsonObject()
                numericFilter.addProperty("operator", "lessThanEqualTo")
                numericFilter.addProperty("value", upperCap.toInt().toString())
                numericFilterArray.add(numericFilter)
            }
        }
        if (numericFilterArray.isEmpty) {
            numericFilter = JsonObject()
            numericFilter.addProperty("operator", "anyValue")
            numericFilterArray.add(numericFilter)
        }
        return numericFilterArray
    }

}
