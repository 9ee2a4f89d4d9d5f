// Stand-in for the organized play gateway of OrganizedPlayApi (playerprofile): the signed-in player's event
// history (GET .../mtg/organized-play/history, paged) and the summary counted from it (GET .../summary),
// from the results held in memory per player, none for a new player or a guest. Only access tokens that
// the platform issued are accepted.
package servers

import com.google.gson.JsonObject
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class OrganizedPlayServer(private val platform: PlatformServer) : Dispatcher() {
    /** A player's result at one event. */
    class Result(
        val eventId: Int,
        val eventName: String,
        val format: String,
        val startDate: String,
        val wins: Int,
        val losses: Int,
        val draws: Int,
        val rank: Int,
    )

    /** Results by persona id, oldest first. */
    val results = ConcurrentHashMap<String, MutableList<Result>>()

    fun addResult(personaId: String, result: Result) {
        results.computeIfAbsent(personaId) { CopyOnWriteArrayList() } += result
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val token = request.headers["Authorization"]?.removePrefix("Bearer ")
        if (token == null || !platform.issued(token)) {
            return MockResponse(code = 401, body = """{"message":"Unauthorized"}""")
        }
        val player = platform.accountOf(token)?.personaId
        val played = player?.let { results[it] }.orEmpty()
        return when ("${request.method} ${request.url.encodedPath}") {
            "GET $PREFIX/summary" -> summary(played)
            "GET $PREFIX/history" -> history(player, played, request)
            else -> MockResponse(code = 404, body = """{"message":"Not found"}""")
        }
    }

    private fun summary(played: List<Result>): MockResponse {
        val body = JsonObject().apply {
            addProperty("totalMatches", played.sumOf { it.wins + it.losses + it.draws })
            addProperty("totalWins", played.sumOf { it.wins })
            addProperty("totalLosses", played.sumOf { it.losses })
            addProperty("totalDraws", played.sumOf { it.draws })
            addProperty("totalEvents", played.size)
            addProperty("mostPlayedFormat", played.groupingBy { it.format }.eachCount().maxByOrNull { it.value }?.key)
        }
        return MockResponse(body = body.toString())
    }

    /** One page of the results, newest first. */
    private fun history(player: String?, played: List<Result>, request: RecordedRequest): MockResponse {
        val body = page(played.reversed(), request.url, 25) {
            JsonObject().apply {
                addProperty("id", it.eventId.toString())
                addProperty("accountId", player)
                addProperty("matchPoints", it.wins * 3 + it.draws)
                addProperty("rank", it.rank)
                addProperty("roundsPlayed", it.wins + it.losses + it.draws)
                addProperty("wins", it.wins)
                addProperty("losses", it.losses)
                addProperty("draws", it.draws)
                add("event", JsonObject().apply {
                    addProperty("eventId", it.eventId)
                    addProperty("name", it.eventName)
                    addProperty("format", it.format)
                    addProperty("startDate", it.startDate)
                })
            }
        }
        return MockResponse(body = body.toString())
    }

    companion object {
        const val PREFIX = "/prod/v/1/mtg/organized-play"
    }
}
