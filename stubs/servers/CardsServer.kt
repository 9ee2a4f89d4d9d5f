// Stand-in for the card database service of CardSearchApi (app/cards): the set list (GET /Sets, paged and
// sorted as asked) and the supertype, type, subtype and artist lists (GET /Cards/...), each worked out from
// an in-memory card list that starts empty, in the shapes SetsReturnObject and CardTypeReturnObject read.
package servers

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import java.util.concurrent.CopyOnWriteArrayList

class CardsServer : Dispatcher() {
    class Card(
        val name: String,
        val setCode: String,
        val setName: String,
        val setReleaseDate: String,
        val supertypes: List<String> = emptyList(),
        val types: List<String> = emptyList(),
        val subtypes: List<String> = emptyList(),
        val artist: String? = null,
    )

    val cards: MutableList<Card> = CopyOnWriteArrayList()

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.method != "GET") return MockResponse(code = 404)
        return when (request.url.encodedPath) {
            "/Sets" -> sets(request)
            "/Cards/supertypes" -> names { it.supertypes }
            "/Cards/types" -> names { it.types }
            "/Cards/subtypes" -> names { it.subtypes }
            "/Cards/artists" -> names { listOfNotNull(it.artist) }
            else -> MockResponse(code = 404)
        }
    }

    /** The distinct values the cards have, sorted, as the list endpoints' data. */
    private fun names(of: (Card) -> List<String>): MockResponse {
        val data = JsonArray().apply { cards.flatMap(of).distinct().sorted().forEach { add(it) } }
        return MockResponse(body = JsonObject().apply { add("data", data) }.toString())
    }

    /** One page of the sets the cards belong to, each with its card count, by name. */
    private fun sets(request: RecordedRequest): MockResponse {
        val url = request.url
        // The app sorts sets by name only.
        if ((url.queryParameter("sortBy") ?: "SetName") != "SetName") return MockResponse(code = 400)
        var sets = cards.groupBy { it.setCode }.values.map { it.first() to it.size }.sortedBy { it.first.setName }
        if (url.queryParameter("sortOrder") == "Descending") sets = sets.reversed()
        val data = page(sets, url, 1000) { (card, count) ->
            JsonObject().apply {
                addProperty("setName", card.setName)
                addProperty("setCode", card.setCode)
                addProperty("setReleaseDate", card.setReleaseDate)
                addProperty("calculatedCardsCount", count)
                addProperty("totalCardCount", count)
            }
        }
        return MockResponse(body = JsonObject().apply { add("data", data) }.toString())
    }
}
