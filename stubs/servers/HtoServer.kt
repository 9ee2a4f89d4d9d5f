// Stand-in for the offline tournament service of HTOService (features/tournament): events created with
// their options, started with the players the app sends (one team each, round one paired in the order
// sent), draft pods of up to eight, game results, Swiss rounds paired by match points without rematches
// (a bye to the lowest player who has had none), the minimum rounds per player count and the standings
// (by match points, then the opponents'), all computed in memory. Only access tokens that the platform
// issued are accepted.
package servers

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class HtoServer(private val platform: PlatformServer) : Dispatcher() {
    class Player(val name: String, val personaId: String, val teamId: Int) {
        /** Game wins, losses and draws by match id. */
        val games = HashMap<Int, IntArray>()
    }

    class Match(val id: Int, val table: Int, val teams: List<Player>) {
        val isBye get() = teams.size == 1
    }

    class Event(val id: Long, val gamesToWin: Int, val format: String) {
        val players = mutableListOf<Player>()
        val rounds = mutableListOf<List<Match>>()
    }

    /** Events by id. */
    val events = ConcurrentHashMap<Long, Event>()
    private val ids = AtomicInteger()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val token = request.headers["Authorization"]?.removePrefix("Bearer ")
        if (token == null || !platform.issued(token)) return error(401, "Unauthorized")
        val parts = request.url.encodedPath.removePrefix("$PREFIX/").split("/")
        val body = runCatching { JsonParser.parseString(request.body?.utf8().orEmpty()) }.getOrNull()
        if (request.method == "GET" && parts == listOf("Event", "minimumRounds")) {
            return ok(JsonArray().apply { (2..16).forEach { add(obj("playerNumber" to it, "minRounds" to minRounds(it))) } })
        }
        if (request.method == "POST" && parts == listOf("Event", "Create")) return synchronized(this) { create(body) }
        val event = parts.getOrNull(1)?.toLongOrNull()?.let { events[it] }
        if (parts.size != 3 || parts[0] != "Event" || event == null) return error(404, "Not found")
        return synchronized(event) {
            when ("${request.method} ${parts[2]}") {
                "POST Start" -> start(event, body)
                "POST Draft" -> draft(event, body)
                "POST result" -> result(event, body)
                "POST round" -> nextRound(event)
                "GET leaderboard" -> ok(leaderboard(event))
                else -> error(404, "Not found")
            }
        }
    }

    private fun create(body: JsonElement?): MockResponse {
        val options = body?.takeIf { it.isJsonObject }?.asJsonObject
        val gamesToWin = options?.get("gamesToWin")?.asInt
        val format = options?.get("format")?.asString
        if (gamesToWin !in 1..2 || format !in listOf("CONSTRUCTED", "SEALED", "DRAFT") || options?.get("pairingType")?.asString != "SWISS") {
            return error(400, "Invalid event options")
        }
        val event = Event(ids.incrementAndGet().toLong(), gamesToWin!!, format!!)
        events[event.id] = event
        return ok(obj("eventId" to event.id))
    }

    /** The players sent, each with the persona id of its grant; null when the list is no such list. */
    private fun players(body: JsonElement?): List<Pair<String, String>>? {
        val list = body?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: return null
        val players = list.map { (it.get("displayName")?.asString ?: "") to (it.get("personaId")?.takeIf { p -> !p.isJsonNull }?.asString ?: "") }
        return players.takeIf { it.size in 2..16 && it.none { (name, persona) -> name.isBlank() || persona.isEmpty() } }
    }

    private fun start(event: Event, body: JsonElement?): MockResponse {
        if (event.rounds.isNotEmpty()) return error(400, "Event already started")
        val players = players(body) ?: return error(400, "Each player needs a name and a persona")
        players.forEach { (name, persona) -> event.players += Player(name, persona, ids.incrementAndGet()) }
        event.rounds += pair(event.players.chunked(2))
        return ok(obj("eventId" to event.id, "minRounds" to minRounds(event.players.size), "rounds" to JsonArray().apply { add(round(event)) }))
    }

    private fun draft(event: Event, body: JsonElement?): MockResponse {
        val players = players(body)
        if (event.format != "DRAFT" || players == null) return error(400, "Not a draft")
        val podCount = (players.size + 7) / 8
        val pods = players.withIndex().groupBy { it.index * podCount / players.size }.values.map { pod ->
            obj("players" to JsonArray().apply { pod.forEach { add(obj("displayName" to it.value.first, "personaId" to it.value.second)) } })
        }
        return ok(obj("eventId" to event.id, "pods" to JsonArray().apply { pods.forEach { add(it) } }))
    }

    private fun result(event: Event, body: JsonElement?): MockResponse {
        val matches = event.rounds.lastOrNull()?.associateBy { it.id } ?: return error(400, "Event not started")
        val rows = body?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: return error(400, "No results")
        val entries = rows.map { row ->
            val match = row.get("matchId")?.asInt?.let { matches[it] }
            val team = match?.teams?.firstOrNull { it.teamId == row.get("teamId")?.asInt } ?: return error(400, "Unknown match or team")
            Triple(match, team, intArrayOf(row.get("wins").asInt, row.get("losses").asInt, row.get("draws").asInt))
        }
        entries.forEach { (match, _, _) -> match.teams.forEach { it.games.remove(match.id) } }
        entries.forEach { (match, team, game) ->
            val total = team.games.getOrPut(match.id) { IntArray(3) }
            for (i in 0..2) total[i] += game[i]
        }
        return MockResponse()
    }

    private fun nextRound(event: Event): MockResponse {
        val current = event.rounds.lastOrNull() ?: return error(400, "Event not started")
        if (current.any { match -> !match.isBye && match.teams.any { match.id !in it.games } }) return error(400, "Results missing")
        val ranked = ranked(event).toMutableList()
        val bye = ranked.lastOrNull { player -> ranked.size % 2 == 1 && event.rounds.none { round -> round.any { it.isBye && it.teams[0] == player } } }
            ?: ranked.last().takeIf { ranked.size % 2 == 1 }
        bye?.let { ranked.remove(it) }
        val pairs = mutableListOf<List<Player>>()
        while (ranked.isNotEmpty()) {
            val player = ranked.removeAt(0)
            val opponent = ranked.firstOrNull { !played(event, player, it) } ?: ranked.first()
            ranked.remove(opponent)
            pairs += listOf(player, opponent)
        }
        event.rounds += pair(pairs + listOfNotNull(bye?.let { listOf(it) }))
        return ok(round(event))
    }

    private fun pair(pairs: List<List<Player>>) = pairs.mapIndexed { table, teams -> Match(ids.incrementAndGet(), table + 1, teams) }

    private fun played(event: Event, a: Player, b: Player) = event.rounds.any { round -> round.any { a in it.teams && b in it.teams } }

    /** A player's match wins, losses and draws; a bye counts as a win. */
    private fun record(event: Event, player: Player): IntArray {
        val record = IntArray(3)
        for (match in event.rounds.flatten().filter { player in it.teams }) {
            val own = player.games[match.id]
            val other = match.teams.firstOrNull { it != player }?.games?.get(match.id)
            when {
                match.isBye -> record[0]++
                own == null || other == null -> {}
                own[0] > other[0] -> record[0]++
                own[0] < other[0] -> record[1]++
                else -> record[2]++
            }
        }
        return record
    }

    private fun points(event: Event, player: Player) = record(event, player).let { it[0] * 3 + it[2] }

    /** The players by match points, then by their opponents' match points. */
    private fun ranked(event: Event) = event.players.sortedWith(compareByDescending<Player> { points(event, it) }.thenByDescending { player ->
        event.rounds.flatten().filter { player in it.teams }.flatMap { it.teams }.filter { it != player }.sumOf { points(event, it) }
    })

    private fun leaderboard(event: Event) = JsonArray().apply {
        ranked(event).forEach {
            val record = record(event, it)
            add(obj("matchPoints" to points(event, it), "playerName" to it.name, "wins" to record[0], "losses" to record[1], "draws" to record[2]))
        }
    }

    private fun round(event: Event) = obj(
        "eventId" to event.id, "roundNumber" to event.rounds.size,
        "roundStart" to Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(),
        "matches" to JsonArray().apply {
            event.rounds.last().forEach { match ->
                add(obj("matchId" to match.id, "isBye" to match.isBye, "tableNumber" to match.table.toString(), "teams" to JsonArray().apply {
                    match.teams.forEach { team ->
                        val player = obj("displayName" to team.name, "personaId" to team.personaId)
                        add(obj("teamId" to team.teamId, "teamName" to team.name, "players" to JsonArray().apply { add(player) }))
                    }
                }))
            }
        },
    )

    private fun obj(vararg fields: Pair<String, Any>) = JsonObject().apply {
        fields.forEach { (key, value) ->
            when (value) {
                is JsonElement -> add(key, value)
                is Number -> addProperty(key, value)
                is Boolean -> addProperty(key, value)
                else -> addProperty(key, value.toString())
            }
        }
    }

    private fun ok(body: JsonElement) = MockResponse(body = body.toString())

    private fun error(code: Int, message: String) = MockResponse(code = code, body = obj("message" to message).toString())

    companion object {
        const val PREFIX = "/winter-orb"

        /** Swiss rounds that leave one undefeated player: 2 players 1, up to 4 players 2, up to 8 players 3, up to 16 players 4. */
        fun minRounds(players: Int) = 32 - Integer.numberOfLeadingZeros(players - 1)
    }
}
