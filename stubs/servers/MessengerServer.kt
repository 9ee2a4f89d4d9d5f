// Stand-in for the push messenger of MessengerApi: POST device registers the push token (regToken) of the
// caller's device for the signed-in account (or the guest), POST unregister takes it off again. Only
// access tokens that the platform issued are accepted.
package servers

import com.google.gson.JsonParser
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import java.util.Collections

class MessengerServer(private val platform: PlatformServer) : Dispatcher() {
    /** The account (null for a guest) that each registered push token is registered for. */
    private val devices: MutableMap<String, PlatformServer.Account?> = Collections.synchronizedMap(HashMap())

    /** The push tokens registered for the account (a guest's for null). */
    fun devicesOf(account: PlatformServer.Account?): List<String> =
        synchronized(devices) { devices.filterValues { it == account }.keys.toList() }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val token = request.headers["Authorization"]?.removePrefix("Bearer ")
        if (token == null || !platform.issued(token)) return MockResponse(code = 401)
        val account = platform.accountOf(token)
        val regToken = runCatching {
            JsonParser.parseString(request.body?.utf8().orEmpty()).asJsonObject.get("regToken").asString
        }.getOrNull()
        if (regToken.isNullOrEmpty()) return MockResponse(code = 400)
        return when ("${request.method} ${request.url.encodedPath}") {
            "POST $PREFIX/device" -> {
                devices[regToken] = account
                MockResponse(code = 200)
            }
            "POST $PREFIX/unregister" -> synchronized(devices) {
                if (devices.containsKey(regToken) && devices[regToken] == account) {
                    devices.remove(regToken)
                    MockResponse(code = 200)
                } else {
                    MockResponse(code = 404)
                }
            }
            else -> MockResponse(code = 404)
        }
    }

    companion object {
        /** The path of AppDispatchers' messenger URL. */
        const val PREFIX = "/messenger"
    }
}
