// Stand-in for the swarm intelligence collector of SwarmReportApi (app/swarm/reporting): POST / with one
// SwarmReportDto as JSON, kept in memory in the order received; a body that is no report (no event) is refused.
package servers

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import java.util.concurrent.CopyOnWriteArrayList

class SwarmServer : Dispatcher() {
    /** The reports received, each as the JSON object sent. */
    val reports: MutableList<JsonObject> = CopyOnWriteArrayList()

    /** The event names of the reports received, in order. */
    val events: List<String> get() = reports.map { it.get("event").asString }

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.method != "POST" || request.url.encodedPath != "/") return MockResponse(code = 404)
        val report = runCatching { JsonParser.parseString(request.body?.utf8().orEmpty()).asJsonObject }.getOrNull()
        if (report?.get("event")?.takeIf { it.isJsonPrimitive } == null) return MockResponse(code = 400)
        reports += report
        return MockResponse()
    }
}
