// Part of the GraphQL stand-in: its subscriptions over websockets, in the protocol of Apollo's SubscriptionWsProtocol
// (connection_init with the bearer token in its payload, connection_ack; start, data, complete, stop). Each event
// published goes to the subscriptions of its operation whose variables it matches, shaped to their documents.
package servers

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import mockwebserver3.MockResponse
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class GraphQLSockets(private val platform: PlatformServer) {
    private class Started(val operation: String, val variables: JsonObject, val document: GraphQLDocument)

    private inner class Socket : WebSocketListener() {
        val started = ConcurrentHashMap<String, Started>()
        lateinit var webSocket: WebSocket

        override fun onOpen(webSocket: WebSocket, response: Response) {
            this.webSocket = webSocket
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = JsonParser.parseString(text).asJsonObject
            val id = message.text("id").orEmpty()
            val payload = message.getAsJsonObject("payload") ?: JsonObject()
            when (message.text("type")) {
                "connection_init" -> {
                    // The clients name the key either way.
                    val token = (payload.text("Authorization") ?: payload.text("authorization"))?.removePrefix("Bearer ")
                    if (token != null && platform.issued(token)) {
                        sockets += this
                        webSocket.send("""{"type":"connection_ack"}""")
                    } else {
                        webSocket.send("""{"type":"connection_error","payload":{"message":"Unauthorized"}}""")
                        webSocket.close(1008, "Unauthorized")
                    }
                }
                "start" -> if (this in sockets) {
                    val variables = payload.getAsJsonObject("variables") ?: JsonObject()
                    // A start that cannot be used gets no "error" message here, unlike the
                    // protocol, where the server answers a start it rejects with one; a query text
                    // with no operation makes GraphQLDocument throw out of this listener instead.
                    val document = GraphQLDocument(payload.text("query").orEmpty())
                    started[id] = Started(payload.text("operationName").orEmpty(), variables, document)
                }
                "stop" -> if (started.remove(id) != null) webSocket.send("""{"type":"complete","id":"$id"}""")
                "connection_terminate" -> webSocket.close(1000, null)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            sockets -= this
            webSocket.close(1000, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            sockets -= this
        }
    }

    private val sockets = CopyOnWriteArrayList<Socket>()

    fun upgrade(): MockResponse = MockResponse.Builder().webSocketUpgrade(Socket()).build()

    fun count(operation: String) = sockets.sumOf { socket -> socket.started.values.count { it.operation == operation } }

    /** Sends the value to each subscription of the operation whose variables are wanted. */
    fun publish(operation: String, wanted: (JsonObject) -> Boolean, value: JsonElement) {
        for (socket in sockets) {
            for ((id, started) in socket.started) {
                if (started.operation != operation || !wanted(started.variables)) continue
                val field = started.document.root.single()
                val data = typed(null, field.alias to started.document.shape(value, field.fields))
                val message = typed(null, "type" to "data", "id" to id, "payload" to typed(null, "data" to data))
                socket.webSocket.send(message.toString())
            }
        }
    }
}
