// Stand-in for the organized play GraphQL server: answers the app's operations by name from the events it
// holds in memory, with the variables the app sends.
package servers

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import java.util.concurrent.ConcurrentHashMap

class GraphQLServer : Dispatcher() {
    /** Events by id, each as the JSON object of its fields. */
    val events = ConcurrentHashMap<String, JsonObject>()

    /** Adds an event that the player with the persona id created. */
    fun addEvent(id: String, createdBy: String) {
        events[id] = JsonObject().apply {
            addProperty("id", id)
            addProperty("createdBy", createdBy)
        }
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val body = JsonParser.parseString(request.body?.utf8().orEmpty()).asJsonObject
        val variables = body.getAsJsonObject("variables") ?: JsonObject()
        val data: JsonElement = when (body.get("operationName")?.asString) {
            "getEventCreator" -> JsonObject().apply {
                val event = events[variables.get("eventId").asString]
                add("event", event?.let { JsonObject().apply { add("createdBy", it.get("createdBy")) } } ?: JsonNull.INSTANCE)
            }
            else -> return MockResponse(body = """{"errors":[{"message":"Unknown operation"}]}""")
        }
        return MockResponse(body = JsonObject().apply { add("data", data) }.toString())
    }
}
