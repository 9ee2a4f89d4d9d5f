// Stand-in for the achievements service of AchievementApi (app/achievements): a player's achievements with
// their rewards (GET /achievements/player/{accountId}/achievements/all), from the state held in memory per
// account, none until a run sets them. Only access tokens that the platform issued to that account are accepted.
package servers

import com.google.gson.Gson
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import java.util.concurrent.ConcurrentHashMap

class AchievementsServer(private val platform: PlatformServer) : Dispatcher() {
    class Reward(val rewardId: String, val name: String, val description: String, var redemptionStatus: String)

    class Achievement(
        val achievementId: String,
        val name: String,
        val description: String,
        var completed: Boolean = false,
        val rewards: List<Reward> = emptyList(),
    )

    /** Achievements by account id, in the order the service lists them. */
    val achievements = ConcurrentHashMap<String, List<Achievement>>()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val token = request.headers["Authorization"]?.removePrefix("Bearer ")
        if (token == null || !platform.issued(token)) {
            return MockResponse(code = 401, body = """{"message":"Unauthorized"}""")
        }
        val match = PATH.matchEntire(request.url.encodedPath)
        if (request.method != "GET" || match == null) return MockResponse(code = 404, body = """{"message":"Not found"}""")
        val accountId = match.groupValues[1]
        if (platform.accountOf(token)?.accountId != accountId) {
            return MockResponse(code = 403, body = """{"message":"Forbidden"}""")
        }
        val body = mapOf("accountId" to accountId, "achievements" to achievements[accountId].orEmpty())
        return MockResponse(body = Gson().toJson(body))
    }

    companion object {
        const val PREFIX = "/achievements"
        private val PATH = Regex("$PREFIX/player/([^/]+)/achievements/all")
    }
}
