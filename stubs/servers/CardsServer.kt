// Stand-in for the card database service of CardSearchApi (app/cards): the card search (POST /Cards/search,
// filtered by the filters SearchFilterBuilder writes, sorted and paged as asked), the set list (GET /Sets,
// paged and sorted as asked), the supertype, type, subtype and artist lists (GET /Cards/...) and the cards'
// images (GET /Cards/images/..., each the one placeholder picture card.png), each worked out from an
// in-memory card list that starts empty; load() puts in the small card data file cards.json beside this file.
package servers

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import okio.Buffer
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class CardsServer : Dispatcher() {
    /** The cards, each in the shape of the search's items (with its loyalty, which only the search reads). */
    val cards: MutableList<JsonObject> = CopyOnWriteArrayList()

    /** Puts in the cards of the data file. */
    fun load(): CardsServer {
        JsonParser.parseString(File(DIR, "cards.json").readText()).asJsonArray.mapTo(cards) { it.asJsonObject }
        return this
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.url.encodedPath
        if (request.method == "POST" && path == "/Cards/search") return search(request)
        if (request.method != "GET") return MockResponse(code = 404)
        return when {
            path == "/Sets" -> sets(request)
            path == "/Cards/supertypes" -> names { strings(it, "oracleSupertypes") }
            path == "/Cards/types" -> names { strings(it, "oracleTypes") }
            path == "/Cards/subtypes" -> names { strings(it, "oracleSubtypes") }
            path == "/Cards/artists" -> names { strings(it, "artistName") }
            cards.any { strings(it, "imageUrls").contains(path) } ->
                MockResponse.Builder().addHeader("Content-Type", "image/png").body(Buffer().write(File(DIR, "card.png").readBytes())).build()
            else -> MockResponse(code = 404)
        }
    }

    /** The distinct values the cards have, sorted, as the list endpoints' data. */
    private fun names(of: (JsonObject) -> List<String>): MockResponse {
        val data = JsonArray().apply { cards.flatMap(of).distinct().sorted().forEach { add(it) } }
        return MockResponse(body = JsonObject().apply { add("data", data) }.toString())
    }

    /** One page of the sets the cards belong to, each with its card count, by name. */
    private fun sets(request: RecordedRequest): MockResponse {
        val url = request.url
        // The app sorts sets by name only.
        if ((url.queryParameter("sortBy") ?: "SetName") != "SetName") return MockResponse(code = 400)
        var sets = cards.groupBy { text(it, "setCode") }.values.map { it.first() to it.size }.sortedBy { text(it.first, "setName") }
        if (url.queryParameter("sortOrder") == "Descending") sets = sets.reversed()
        val data = page(sets, url, 1000) { (card, count) ->
            JsonObject().apply {
                for (field in listOf("setName", "setCode", "setReleaseDate")) add(field, card[field])
                addProperty("calculatedCardsCount", count)
                addProperty("totalCardCount", count)
            }
        }
        return MockResponse(body = JsonObject().apply { add("data", data) }.toString())
    }

    /**
     * The cards that pass every filter (a filter's values joined by its operator, "Or" or else "And"),
     * sorted, one page of them. An unknown filter key, comparer or sort field is refused.
     */
    private fun search(request: RecordedRequest): MockResponse {
        val query = JsonParser.parseString(request.body!!.utf8()).asJsonObject
        val filters = query["filters"]?.asJsonArray.orEmpty().map { it.asJsonObject }
        val found = cards.filter { card ->
            filters.all { filter ->
                val have = values(card, filter["key"].asString) ?: return MockResponse(code = 400)
                val tests = filter["values"].asJsonArray.map { compare(have, it.asJsonObject) ?: return MockResponse(code = 400) }
                if (filter["operator"]?.asString == "Or") tests.any { it } else tests.all { it }
            }
        }
        val key = sortKey(query["sortBy"]?.asString ?: "CardName") ?: return MockResponse(code = 400)
        var sorted = found.sortedWith(compareBy<JsonObject>(key).thenBy { text(it, "oracleName") })
        if (query["sortOrder"]?.asString == "Descending") sorted = sorted.reversed()
        val paging = request.url.newBuilder()
            .setQueryParameter("pageIndex", query["pageIndex"]?.asString)
            .setQueryParameter("itemsPerPage", query["itemsPerPage"]?.asString).build()
        val data = page(sorted, paging, 20) { card ->
            card.deepCopy().apply {
                // A card's printed name, type line and text are its oracle ones unless the data gives others.
                for (field in listOf("Name", "TypeLine", "Text", "ManaText")) if (!has("instance$field")) add("instance$field", get("oracle$field"))
                getAsJsonObject("imageUrls")?.let { urls -> urls.keySet().toList().forEach { urls.addProperty(it, request.url.resolve(urls[it].asString).toString()) } }
            }
        }
        return MockResponse(body = JsonObject().apply { add("data", data) }.toString())
    }

    /** What a filter key tests of a card, as text; null for a key the service doesn't know. */
    private fun values(card: JsonObject, key: String): List<String>? = when (key) {
        "CardColor" -> card["colors"]?.asJsonArray.orEmpty().map { it.asJsonObject["colorCode"].asString }.ifEmpty { listOf("C") }
        "FormatLegality" -> card["formatLegalities"]?.asJsonArray.orEmpty().map { "${text(it.asJsonObject, "formatName")}: ${text(it.asJsonObject, "legality")}" }
        else -> FIELDS[key]?.let { strings(card, it) }
    }

    /** Whether the card's values pass one filter value; null for a comparer the service doesn't know. */
    private fun compare(have: List<String>, value: JsonObject): Boolean? {
        val text = value["value"]?.asString.orEmpty()
        val number = value["numValue"]?.asInt ?: 0
        return when (value["comparer"]?.asString) {
            "Inc" -> have.any { it.contains(text, ignoreCase = true) }
            "Eq" -> have.any { it.equals(text, ignoreCase = true) }
            "Neq" -> have.none { it.equals(text, ignoreCase = true) }
            "Gte" -> have.any { (it.toIntOrNull() ?: Int.MIN_VALUE) >= number }
            "Lte" -> have.any { (it.toIntOrNull() ?: Int.MAX_VALUE) <= number }
            else -> null
        }
    }

    /** The value a sort field orders the cards by; null for a field the service doesn't know. */
    private fun sortKey(sortBy: String): ((JsonObject) -> Comparable<*>)? = when (sortBy) {
        "CardName" -> { card -> text(card, "oracleName").lowercase() }
        "ArtistName" -> { card -> text(card, "artistName").lowercase() }
        "CardColor" -> { card -> values(card, "CardColor")!!.joinToString("") { "WUBRGC".indexOf(it).toString() } }
        "Rarity" -> { card -> "CURM".indexOf(text(card, "rarityCode")) }
        else -> SORT_FIELDS[sortBy]?.let { field -> { card: JsonObject -> text(card, field).toIntOrNull() ?: -1 } }
    }

    private fun text(card: JsonObject, field: String): String = strings(card, field).firstOrNull().orEmpty()

    /** A field's value, or the values of a list or an object field, as text. */
    private fun strings(card: JsonObject, field: String): List<String> {
        val value = card[field] ?: return emptyList()
        return when {
            value.isJsonArray -> value.asJsonArray.map { it.asString }
            value.isJsonObject -> value.asJsonObject.entrySet().map { it.value.asString }
            else -> listOf(value.asString)
        }
    }

    private fun JsonArray?.orEmpty(): List<com.google.gson.JsonElement> = this?.toList() ?: emptyList()

    private companion object {
        val DIR = File("stubs/servers")

        /** The card field each plain filter key tests. */
        val FIELDS = mapOf(
            "CardName" to "oracleName", "RulesText" to "oracleText", "CardSupertype" to "oracleSupertypes",
            "CardType" to "oracleTypes", "CardSubtype" to "oracleSubtypes", "ConvertedManaCost" to "convertedManaCost",
            "Power" to "oraclePower", "Toughness" to "oracleToughness", "Loyalty" to "loyalty",
            "SetCode" to "setCode", "rarityCode" to "rarityCode", "artistName" to "artistName",
        )

        /** The numeric card field each numeric sort field orders by. */
        val SORT_FIELDS = mapOf(
            "ConvertedManaCost" to "convertedManaCost", "CollectorNumber" to "cardNumber",
            "Power" to "oraclePower", "Toughness" to "oracleToughness",
        )
    }
}
