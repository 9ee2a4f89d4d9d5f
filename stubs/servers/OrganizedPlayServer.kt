// Stand-in for the organized play gateway of OrganizedPlayApi (playerprofile): the signed-in player's event
// history (GET .../mtg/organized-play/history, paged), the summary counted from it (GET .../summary) and the
// player's report on an event of it (PUT .../history/events/{id}/report?submit=), and the player's saved
// stores and events (GET stores/list and events/list, paged; POST stores/save and events/save; DELETE
// stores/{id} and events/{id}), from the results and saved ids held in memory per player, none for a new
// player or a guest. Its stores and events are those of the GraphQL stand-in, so that each one the profile
// shows opens there. Only calls with the app's API key and an access token that the platform issued are
// accepted.
package servers

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import java.time.Instant
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class OrganizedPlayServer(private val platform: PlatformServer, private val graphql: GraphQLServer) : Dispatcher() {
    /** A player's result at one event of the GraphQL stand-in (its id a number, as the history's ids are). */
    class Result(val event: Event, val wins: Int, val losses: Int, val draws: Int, val rank: Int) {
        /** When the player reported the event; null while no report stands. */
        var reportedAt: String? = null
    }

    /** The x-api-key of the app, the only key the gateway accepts. */
    var apiKey = "YOUR_API_KEY"

    /** Results by persona id, oldest first. */
    val results = ConcurrentHashMap<String, MutableList<Result>>()

    /** Saved store and event ids by persona id, in the order saved, each with its notifications switch. */
    val savedStores = ConcurrentHashMap<String, MutableMap<String, Boolean>>()
    val savedEvents = ConcurrentHashMap<String, MutableMap<String, Boolean>>()

    fun addResult(personaId: String, result: Result) {
        results.computeIfAbsent(personaId) { CopyOnWriteArrayList() } += result
    }

    private fun saved(of: ConcurrentHashMap<String, MutableMap<String, Boolean>>, player: String) =
        of.computeIfAbsent(player) { Collections.synchronizedMap(LinkedHashMap()) }

    /** Answers on the GraphQL stand-in's lock, as its stores and events are read. */
    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(graphql) { answer(request) }

    private fun answer(request: RecordedRequest): MockResponse {
        if (request.headers["x-api-key"] != apiKey) return MockResponse(code = 403, body = """{"message":"Forbidden"}""")
        val token = request.headers["Authorization"]?.removePrefix("Bearer ")
        if (token == null || !platform.issued(token)) {
            return MockResponse(code = 401, body = """{"message":"Unauthorized"}""")
        }
        val player = platform.accountOf(token)?.personaId
        val played = player?.let { results[it] }.orEmpty()
        val call = "${request.method} ${request.url.encodedPath.removePrefix(PREFIX)}"
        return when {
            call == "GET /mtg/organized-play/summary" -> summary(played)
            call == "GET /mtg/organized-play/history" -> history(player, played, request)
            call == "GET /stores/list" -> listStores(player, request)
            call == "GET /events/list" -> listEvents(player, request)
            player == null -> MockResponse(code = 403, body = """{"message":"Forbidden"}""")
            call == "POST /stores/save" -> saveStore(player, json(request))
            call == "POST /events/save" -> saveEvent(player, json(request))
            call.startsWith("DELETE /stores/") -> delete(saved(savedStores, player), call.removePrefix("DELETE /stores/"))
            call.startsWith("DELETE /events/") -> delete(saved(savedEvents, player), call.removePrefix("DELETE /events/"))
            REPORT.matches(call) -> report(player, played, REPORT.find(call)!!.groupValues[1], request)
            else -> notFound()
        }
    }

    private fun summary(played: List<Result>): MockResponse {
        val body = JsonObject().apply {
            addProperty("totalMatches", played.sumOf { it.wins + it.losses + it.draws })
            addProperty("totalWins", played.sumOf { it.wins })
            addProperty("totalLosses", played.sumOf { it.losses })
            addProperty("totalDraws", played.sumOf { it.draws })
            addProperty("totalEvents", played.size)
            addProperty("mostPlayedFormat", played.groupingBy { it.event.format.name }.eachCount().maxByOrNull { it.value }?.key)
        }
        return MockResponse(body = body.toString())
    }

    /** One page of the results, newest first. */
    private fun history(player: String?, played: List<Result>, request: RecordedRequest): MockResponse {
        val body = page(played.reversed(), request.url, 25) { historyItem(player, it) }
        return MockResponse(body = body.toString())
    }

    private fun historyItem(player: String?, result: Result) = JsonObject().apply {
        addProperty("id", result.event.id)
        addProperty("accountId", player)
        addProperty("matchPoints", result.wins * 3 + result.draws)
        addProperty("rank", result.rank)
        addProperty("roundsPlayed", result.wins + result.losses + result.draws)
        addProperty("wins", result.wins)
        addProperty("losses", result.losses)
        addProperty("draws", result.draws)
        addProperty("hasPlayerReport", result.reportedAt != null)
        addProperty("playerReportStatus", if (result.reportedAt != null) "SUBMITTED" else null)
        addProperty("playerReportedAt", result.reportedAt)
        add("event", JsonObject().apply {
            addProperty("eventId", result.event.id.toInt())
            addProperty("name", result.event.title)
            addProperty("format", result.event.format.name)
            addProperty("startDate", time(result.event.scheduledStartTime))
            result.event.store?.let { add("store", storeFields(it).apply { addProperty("organizationId", it.id) }) }
        })
    }

    /** The player's report on an event of their history is filed (submit=true) or withdrawn. */
    private fun report(player: String, played: List<Result>, eventId: String, request: RecordedRequest): MockResponse {
        val result = played.firstOrNull { it.event.id == eventId } ?: return notFound()
        result.reportedAt = if (request.url.queryParameter("submit") == "true") Instant.now().toString() else null
        return MockResponse(body = historyItem(player, result).toString())
    }

    private fun listStores(player: String?, request: RecordedRequest): MockResponse {
        val saved = player?.let { saved(savedStores, it).toMap() }.orEmpty()
        val body = page(saved.keys.mapNotNull { graphql.stores[it] }, request.url, 25) { storeItem(player, it, saved[it.id]) }
        return MockResponse(body = body.toString())
    }

    private fun listEvents(player: String?, request: RecordedRequest): MockResponse {
        val saved = player?.let { saved(savedEvents, it).toMap() }.orEmpty()
        val body = page(saved.keys.mapNotNull { graphql.events[it]?.takeIf { event -> event.store != null } }, request.url, 25) { eventItem(player, it, saved[it.id]) }
        return MockResponse(body = body.toString())
    }

    /** Saves the store, or sets the notifications switch of a saved one. */
    private fun saveStore(player: String, body: JsonObject): MockResponse {
        val store = graphql.stores[text(body, "storeId")] ?: return notFound()
        val notify = notifications(body)
        saved(savedStores, player)[store.id] = notify
        return saveReply("stores.save", storeItem(player, store, notify))
    }

    private fun saveEvent(player: String, body: JsonObject): MockResponse {
        val event = graphql.events[text(body, "eventId")]?.takeIf { it.store != null } ?: return notFound()
        val notify = notifications(body)
        saved(savedEvents, player)[event.id] = notify
        return saveReply("events.save", eventItem(player, event, notify))
    }

    private fun delete(saved: MutableMap<String, Boolean>, id: String): MockResponse =
        if (saved.remove(id) != null) MockResponse(code = 204) else notFound()

    private fun storeItem(player: String?, store: Store, notify: Boolean?) = JsonObject().apply {
        addProperty("kind", "store")
        addProperty("id", "${player}-${store.id}")
        addProperty("organizationId", store.id)
        addProperty("accountId", player)
        addProperty("name", store.name)
        add("location", storeFields(store).apply { remove("name") })
        add("options", options(notify))
        addProperty("postalAddress", store.postalAddress)
        addProperty("isPremium", store.isPremium)
    }

    private fun eventItem(player: String?, event: Event, notify: Boolean?) = JsonObject().apply {
        val store = event.store!!
        addProperty("kind", "event")
        addProperty("id", "${player}-${event.id}")
        addProperty("organizationId", store.id)
        addProperty("accountId", player)
        addProperty("eventId", event.id)
        addProperty("name", event.title)
        addProperty("latitude", store.latitude)
        addProperty("longitude", store.longitude)
        addProperty("street", store.postalAddress)
        addProperty("startDateTime", time(event.scheduledStartTime))
        addProperty("formatName", event.format.name)
        add("store", storeFields(store).apply {
            addProperty("postalAddress", store.postalAddress)
            addProperty("isPremium", store.isPremium)
        })
        add("options", options(notify))
    }

    private fun storeFields(store: Store) = JsonObject().apply {
        addProperty("name", store.name)
        addProperty("address", store.postalAddress)
        addProperty("latitude", store.latitude)
        addProperty("longitude", store.longitude)
    }

    private fun options(notify: Boolean?) = JsonObject().apply { addProperty("enableNotifications", notify) }

    private fun saveReply(method: String, data: JsonObject) = MockResponse(body = JsonObject().apply {
        addProperty("apiVersion", "1")
        addProperty("context", "profile")
        addProperty("method", method)
        add("data", data)
    }.toString())

    private fun notifications(body: JsonObject): Boolean =
        body.getAsJsonObject("options")?.get("enableNotifications")?.takeUnless { it.isJsonNull }?.asBoolean ?: false

    private fun text(body: JsonObject, name: String): String =
        body.get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

    private fun json(request: RecordedRequest): JsonObject =
        runCatching { JsonParser.parseString(request.body?.utf8().orEmpty()).asJsonObject }.getOrDefault(JsonObject())

    private fun notFound() = MockResponse(code = 404, body = """{"message":"Not found"}""")

    companion object {
        const val PREFIX = "/prod/v/1"
        private val REPORT = Regex("PUT /mtg/organized-play/history/events/([^/]+)/report")
    }
}
