// Stand-in for the servers the app calls (accounts and OAuth, player profile, organized play, GraphQL,
// content, cards, achievements, messenger, swarm): one local MockWebServer that answers every service by
// the path prefix AppDispatchers gives it, each service through a Dispatcher of its own, on in-memory state.
package servers

import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import java.util.concurrent.CopyOnWriteArrayList

class StandInServers {
    val platform = PlatformServer()
    val graphql = GraphQLServer(platform)
    val content = ContentServer()
    val organizedPlay = OrganizedPlayServer(platform, graphql)
    val cards = CardsServer()
    val swarm = SwarmServer()
    val messenger = MessengerServer(platform)
    val hto = HtoServer(platform)
    val achievements = AchievementsServer(platform)

    /**
     * Path prefix to the service that answers it: the path itself and the paths under it (so "/" is the
     * root alone); the platform answers every other path. Clients whose Retrofit paths start with a slash
     * (cards, organized play, swarm) call them on the host's root, whatever path their base URL has.
     */
    private val services: Map<String, Dispatcher> = linkedMapOf(
        "/graphql" to graphql,
        "/spaces" to content,
        OrganizedPlayServer.PREFIX to organizedPlay,
        "/Sets" to cards,
        "/Cards" to cards,
        MessengerServer.PREFIX to messenger,
        HtoServer.PREFIX to hto,
        AchievementsServer.PREFIX to achievements,
        "/" to swarm,
    )

    /** Each request line seen, in order, with the status it got. */
    val log: MutableList<String> = CopyOnWriteArrayList()

    private val server = MockWebServer()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.url.encodedPath
                val service = services.entries.firstOrNull { path == it.key || path.startsWith("${it.key}/") }?.value ?: platform
                val response = service.dispatch(request)
                log += "${request.method} ${request.url.encodedPath} -> ${response.code}"
                return response
            }
        }
    }

    /** Starts on localhost and returns the address to give AppDispatchers (its server setting). */
    fun start(): String {
        server.start()
        return "http://${server.hostName}:${server.port}"
    }

    fun close() = server.close()
}
