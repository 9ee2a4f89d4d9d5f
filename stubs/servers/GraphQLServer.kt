// Stand-in for the organized play GraphQL server: answers each operation that the app sends, by its name and
// variables, from one state in memory (EventState.kt: stores, formats, events and their play), shaped to the
// operation's document (GraphQLDocument.kt); its subscriptions run over a websocket (GraphQLSockets.kt). Only
// access tokens that the platform issued are accepted, and the caller is the persona they were issued to.
// It starts with the small catalogue of organized-play.json (formats, event types, stores and their events).
package servers

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Answers a GraphQL request without executing its document, unlike a GraphQL server: the request's
 * operationName picks a handler from a fixed table. The handler reads only the request's variables
 * and the caller's persona, and arguments written inline in the document play no part. Each
 * handler runs under this object's lock against the one shared set of events, stores and timers,
 * so a later query sees what an earlier mutation changed. Some handlers also push subscription
 * messages through the socket hub.
 */
class GraphQLServer(private val platform: PlatformServer) : Dispatcher() {
    val formats = mutableListOf<Format>()
    val eventTypes = mutableListOf<EventType>()
    val stores = LinkedHashMap<String, Store>()
    val events = LinkedHashMap<String, Event>()
    val timers = HashMap<String, Timer>()
    private val ids = AtomicInteger(1000)
    private val sockets = GraphQLSockets(platform)

    /** A refusal of the service, answered as a GraphQL error with the service's status code. */
    class Refusal(message: String, val status: Int) : Exception(message)

    init {
        File("stubs/servers/organized-play.json").takeIf { it.exists() }?.let { load(it) }
    }

    fun newId() = ids.incrementAndGet().toString()

    /** Adds an event, as its creator (a persona id) would make it. */
    fun addEvent(
        id: String = newId(), createdBy: String? = null, title: String = "Event $id", format: String = "Standard",
        store: Store? = null, start: Instant? = null, pairingType: String = "SWISS",
    ): Event = synchronized(this) {
        val kind = formats.first { it.name == format }
        Event(id, title, kind, createdBy, newCode(), pairingType, store = store, scheduledStartTime = start)
            .also { events[id] = it }
    }

    /** Changes a timer and tells its subscribers. */
    fun setTimer(id: String, state: String, durationMs: Long? = null, startTime: Instant? = null) = synchronized(this) {
        val timer = timers.getValue(id)
        timer.state = state
        durationMs?.let { timer.durationMs = it }
        startTime?.let { timer.startTime = it }
        sockets.publish("timerUpdated", { it.text("id") == id }, timer.json())
    }

    /** The subscriptions of the operation that clients hold open. */
    fun subscribed(operation: String) = sockets.count(operation)

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.headers["Upgrade"].equals("websocket", ignoreCase = true)) return sockets.upgrade()
        val token = request.headers["Authorization"]?.removePrefix("Bearer ")
        if (token == null || !platform.issued(token)) {
            return MockResponse(code = 401, body = """{"errors":[{"message":"Unauthorized"}]}""")
        }
        val body = JsonParser.parseString(request.body?.utf8().orEmpty()).asJsonObject
        return MockResponse(body = answer(body, platform.accountOf(token)?.personaId).toString())
    }

    /** The answer to a request (operationName, variables, query): its data, or the error of a refusal. */
    private fun answer(body: JsonObject, persona: String?): JsonObject {
        val document = GraphQLDocument(body.text("query").orEmpty())
        // A GraphQL server resolves every root field of an operation, but here the document must
        // hold exactly one. Two root fields, or none, make single() throw outside the try below,
        // so no GraphQL error answer is built for them.
        val field = document.root.single()
        val call = Call(body.getAsJsonObject("variables") ?: JsonObject(), persona)
        return try {
            // The handler is found by operationName alone. A request that leaves operationName
            // out, as GraphQL over HTTP allows for a document with a single operation, is refused
            // with 400 here.
            val operation = operations[body.text("operationName")] ?: refuse("Unknown operation", 400)
            val value = synchronized(this) { json(call.operation()) }
            typed(null, "data" to typed(null, field.alias to document.shape(value, field.fields)))
        } catch (refusal: Refusal) {
            val serviceError = typed(null, "statusCode" to refusal.status)
            val error = typed(null, "message" to refusal.message, "extensions" to typed(null, "serviceError" to serviceError))
            typed(null, "errors" to listOf(error), "data" to null)
        }
    }

    /** One request's variables and caller (null for a guest). */
    inner class Call(val vars: JsonObject, val persona: String?) {
        fun text(name: String) = vars.text(name) ?: refuse("$name is required", 400)
        fun event(): Event {
            val id = vars.text("eventId") ?: vars.getAsJsonObject("startPhaseInput")?.text("eventId")
            return events[id] ?: refuse("Unable to find event $id", 404)
        }
        fun caller() = persona ?: refuse("Sign in first", 401)
        fun team(event: Event) =
            event.teams.firstOrNull { it.code.equals(text("teamCode"), true) } ?: refuse("Unable to find team", 404)
        fun player(name: String) = vars.getAsJsonObject(name)?.text("personaId") ?: refuse("$name is required", 400)
    }

    private fun op(answer: Call.() -> Any?) = answer

    /** What each operation answers with: the value of its root field. */
    private val operations: Map<String, Call.() -> Any?> = mapOf(
        "getEventFormats" to op { formats.map { it.json() } },
        "getEventTypes" to op { eventTypes.map { it.json() } },
        "StoresByIds" to op { vars.list("ids").mapNotNull { stores[it.asString]?.json() } },
        "storeByLocation" to op {
            val input = vars.getAsJsonObject("location")
            val near = stores.values.map { it to distance(input.number("latitude"), input.number("longitude"), it) }
                .filter { (store, meters) ->
                    meters <= input.number("maxMeters")!! && (input.flag("isPremium") != true || store.isPremium)
                }
            paged(near.sortedBy { it.second }.map { it.first.json() }, input, "stores")
        },
        "advancedEventSearch" to op { search(vars.getAsJsonObject("advancedEventSearch")) },
        "myActiveEvents" to op {
            events.values
                .filter { persona != null && it.status !in CLOSED && (persona == it.createdBy || it.registration(persona) != null) }
                .map { it.json(::person) }
        },
        "playerStatus" to op {
            val event = event()
            when {
                event.teamOf(persona)?.let { it in event.drops } == true -> "Dropped"
                event.registration(persona) != null -> "Registered"
                event.teams.any { persona in it.members } -> "Reserved"
                else -> "None"
            }
        },
        "getQueues" to op { event().let { event -> event.queues.map { it.json(event.id) } } },
        "getPlayerStanding" to op {
            val event = event()
            event.teamOf(persona)?.let { team -> event.standings(event.rounds.size).firstOrNull { it.teamId == team }?.json() }
        },
        "getTimer" to op { (timers[text("id")] ?: refuse("Unable to find timer", 404)).json() },
        "joinEventWithShortCode" to op {
            val code = text("shortCode")
            val event = events.values.firstOrNull { it.shortCode.equals(code, true) }
                ?: refuse("Unable to find event with short code $code", 404)
            register(event, person(caller()))
            event.id
        },
        "createPrivateEvent" to op {
            val input = vars.getAsJsonObject("input")
            val format = formats.firstOrNull { it.id == input.text("eventFormatId") } ?: refuse("Unknown event format", 400)
            val event = Event(
                newId(), input.text("title") ?: refuse("title is required", 400), format, persona, newCode(),
                input.text("pairingType") ?: "SWISS", input.number("gamesToWin")?.toInt() ?: 2, input.text("description"),
                scheduledStartTime = input.text("scheduledStartDateTime")?.let(::instant),
            )
            events[event.id] = event
            event.json(::person)
        },
        "registerInterestedPlayer" to op { event().also { register(it, person(text("personaId"))) }.json(::person) },
        "registerAnonymousPlayer" to op {
            val first = text("firstName")
            val last = text("lastName")
            event().also { register(it, Registration("", "guest-${newId()}", first, last, "$first $last".trim())) }.json(::person)
        },
        "unRegisterPlayer" to op {
            val event = event()
            val registration = event.registrations.firstOrNull { it.id == text("registrationId") }
                ?: refuse("Unable to find registration", 404)
            event.registrations -= registration
            registration.json()
        },
        "startEventV2" to op { event().also { start(it) }.gameState(0, timers) },
        "createNextRoundV2" to op { event().also { nextRound(it) }.gameState(0, timers) },
        "createTeam" to op {
            val event = event()
            val players = vars.list("players").map { it.asJsonObject.text("personaId") ?: refuse("personaId is required", 400) }
            if (event.teams.any { team -> team.members.any { it in players } }) refuse("Player is already on a team", 409)
            Team(newId(), newCode(), players.toMutableList()).also { event.teams += it }.let { event.json(it, ::person) }
        },
        "joinTeam" to op {
            val event = event()
            val team = team(event)
            val player = player("teamPlayer")
            if (player !in team.members) {
                if (team.isLocked || team.members.size >= event.format.teamSize) refuse("Team is full", 409)
                team.members += player
            }
            event.json(team, ::person)
        },
        "lockTeam" to op {
            event().let { event -> team(event).also { it.isLocked = true; event.seatLate(it.id, ::newId) }.let { event.json(it, ::person) } }
        },
        "deleteTeam" to op { event().let { event -> team(event).also { event.teams -= it }.code } },
        "removeTeamMember" to op {
            val event = event()
            team(event).also { it.members -= player("teamPlayer") }.let { event.json(it, ::person) }
        },
        "joinQueue" to op {
            val event = event()
            val queue = event.queues.firstOrNull { it.id == text("queueId") } ?: refuse("Unable to find queue", 404)
            val player = text("personaId")
            if (player !in queue.players) queue.players += player
            if (queue.players.size >= queue.groupSize) {
                val group = queue.players.take(queue.groupSize)
                queue.players -= group.toSet()
                // The match is played in the event's current round.
                val round = event.rounds.lastOrNull() ?: Round(newId(), 1, mutableListOf(), false).also { event.rounds += it }
                val found = Match(newId(), group.mapNotNull { event.teamOf(it) }, ++queue.tables).also { round.matches += it }
                val match = typed(
                    "MatchFound", "eventId" to event.id, "queueIds" to listOf(queue.id), "matchId" to found.id,
                    "personaIds" to group, "tableNumber" to found.tableNumber,
                )
                sockets.publish("matchFound", { it.text("eventId") == event.id && it.text("personaId") in group }, match)
            }
            true
        },
        "recordMatchResultV2" to op { record(event()); true },
        "submitResultsAndCertifyRoundV2" to op {
            val event = event()
            record(event)
            val round = event.rounds.last()
            round.isCertified = true
            event.status = "ROUNDCERTIFIED"
            round.timerId?.let { setTimer(it, "DELETED") }
            event.gameState(0, timers)
        },
        "dropSelfV2" to op {
            val event = event()
            event.drops[event.teamOf(caller()) ?: refuse("Not registered", 404)] = event.rounds.size
            true
        },
        "dropTeamsV2" to op {
            val event = event()
            vars.list("teamId").forEach { event.drops[it.asString] = event.rounds.size }
            true
        },
        "endEventV2" to op {
            val event = event()
            event.status = "ENDED"
            event.actualEndTime = Instant.now()
            (event.rounds.map { it.timerId } + event.draftTimer + event.deckTimer).filterNotNull()
                .forEach { setTimer(it, "DELETED") }
            true
        },
    ) + listOf(
        "getEventCreator", "loadEventHostV2", "loadEventJoinV2", "getEventTitle", "getEventStatus",
        "getRegisteredPlayersList", "getTeamsOnEvent",
    ).associateWith { op { events[text("eventId")]?.json(::person) } } + listOf(
        "getGameStateV2AtRound", "getGameStateV2AtRoundHost", "getEventStandingsV2",
    ).associateWith { op { event().gameState(vars.number("round")?.toInt() ?: 0, timers) } }

    /** Starts the event: the draft for a draft format, deck building for a sealed one, else round one's pairings. */
    private fun start(event: Event) {
        if (event.status !in listOf("SCHEDULED", "PLAYERREGISTRATION")) refuse("The event has already started", 409)
        event.minRounds = event.roundsFor(event.playing().size)
        event.actualStartTime = Instant.now()
        when {
            event.format.includesDraft -> {
                event.seatPods()
                event.draftTimer = timer(DRAFT_MS)
                event.status = "DRAFTING"
            }
            event.format.includesDeckbuilding -> {
                event.deckTimer = timer(DECK_MS)
                event.status = "DECKCONSTRUCTION"
            }
            else -> {
                event.rounds += event.pairNext(::newId)
                event.status = "ROUNDREADY"
            }
        }
    }

    /**
     * The host's next round: a scheduled event starts; after the draft, deck building or a certified round the
     * next round is paired; a round that is ready (or running) is the current one. The round's timer starts.
     */
    private fun nextRound(event: Event) {
        when (event.status) {
            "SCHEDULED", "PLAYERREGISTRATION" -> return start(event)
            "DRAFTING", "DECKCONSTRUCTION", "ROUNDCERTIFIED" -> {
                if (event.rounds.lastOrNull()?.isFinal == true) refuse("The last round is over", 409)
                listOfNotNull(event.draftTimer, event.deckTimer).filter { timers[it]?.state != "DELETED" }
                    .forEach { setTimer(it, "DELETED") }
                event.rounds += event.pairNext(::newId)
            }
            "ROUNDREADY", "ROUNDACTIVE" -> {}
            else -> refuse("The event is over", 409)
        }
        val round = event.rounds.last()
        if (round.timerId == null) round.timerId = timer(ROUND_MS)
        event.status = "ROUNDACTIVE"
    }

    /** Records the results of the current round's matches, each as its submitter (the caller) reports it. */
    private fun Call.record(event: Event) {
        val round = event.rounds.lastOrNull()?.takeUnless { it.isCertified } ?: refuse("No round takes results now", 409)
        for (result in vars.list("results").map { it.asJsonObject }) {
            val match = round.matches.firstOrNull { it.id == result.text("matchId") } ?: refuse("Unable to find match", 404)
            val team = result.text("teamId")?.takeIf { it in match.teamIds } ?: refuse("The team is not in the match", 404)
            val games = { name: String -> result.number(name)?.toInt() ?: 0 }
            val submitter = persona ?: result.text("submitter").orEmpty()
            match.results[team] = Result(team, games("wins"), games("losses"), games("draws"), submitter)
        }
    }

    private fun register(event: Event, player: Registration) {
        if (event.registration(player.personaId) != null) return
        if (event.status in CLOSED) refuse("The event is over", 409)
        val registration = Registration(newId(), player.personaId, player.firstName, player.lastName, player.displayName)
        event.registrations += registration
        if (event.format.teamSize <= 1) event.seatLate(registration.id, ::newId)
        sockets.publish(
            "playerRegistered", { it.text("eventId") == event.id },
            typed("PlayerRegistered", "eventId" to event.id, "addedPlayer" to registration.json()),
        )
    }

    /** The persona as the platform knows it (its account's display name), unregistered. */
    private fun person(personaId: String): Registration {
        val account = platform.accounts.values.firstOrNull { it.personaId == personaId }
            ?: refuse("Unable to find player $personaId", 404)
        val names = account.displayName.split(" ", limit = 2)
        return Registration("", personaId, names[0], names.getOrNull(1).orEmpty(), account.displayName)
    }

    /** Events at stores: by store, distance, tags (each AND, OR or NOT in turn), start date range; by date or distance. */
    private fun search(query: JsonObject): JsonObject {
        val lat = query.number("lat")
        val lng = query.number("lng")
        val from = query.text("startDate")?.let(::instant)
        val to = query.text("endDate")?.let(::instant)
        val orgs = query.get("orgs")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }
        val atStores = events.values.mapNotNull { event -> event.store?.let { event to distance(lat, lng, it) } }
        val found = atStores.filter { (event, meters) ->
            val tags = listOfNotNull(event.format.tag, event.type?.tag)
            val start = event.scheduledStartTime
            (orgs == null || event.store!!.id in orgs) &&
                (query.number("maxMeters")?.let { meters <= it } ?: true) &&
                query.list("tags").fold(true) { match, tag ->
                    val has = tag.asJsonObject.text("tag") in tags
                    when (tag.asJsonObject.text("modifier")) {
                        "OR" -> match || has
                        "NOT" -> match && !has
                        else -> match && has
                    }
                } &&
                (from == null || start != null && !start.isBefore(from)) && (to == null || start != null && !start.isAfter(to))
        }
        val sorted = if (query.text("sort") == "distance") {
            found.sortedBy { it.second }
        } else {
            found.sortedBy { it.first.scheduledStartTime }
        }
        val events = (if (query.text("sortDirection") == "Desc") sorted.reversed() else sorted).map { it.first.json(::person) }
        return paged(events, query, "events")
    }

    /** One page (from 1) of the items, with its page info. */
    private fun paged(items: List<JsonElement>, input: JsonObject, key: String): JsonObject {
        val size = input.number("pageSize")?.toInt() ?: 20
        val page = input.number("page")?.toInt() ?: 1
        return typed(
            null, "pageInfo" to typed("PageInfo", "page" to page, "pageSize" to size, "totalResults" to items.size),
            "hasMoreResults" to (page * size < items.size), key to items.drop((page - 1) * size).take(size),
        )
    }

    private fun timer(durationMs: Long) = Timer(newId(), durationMs).also { timers[it.id] = it }.id

    private fun newCode(): String {
        val letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        return generateSequence { (1..6).map { letters.random() }.joinToString("") }
            .first { code -> events.values.none { it.shortCode == code || it.teams.any { team -> team.code == code } } }
    }

    /** Loads a catalogue: formats, event types, stores, and events at them starting some days from today. */
    fun load(file: File) = synchronized(this) {
        val gson = Gson()
        val data = JsonParser.parseString(file.readText()).asJsonObject
        data.list("formats").forEach { formats += gson.fromJson(it, Format::class.java) }
        data.list("eventTypes").forEach { eventTypes += gson.fromJson(it, EventType::class.java) }
        data.list("stores").forEach { gson.fromJson(it, Store::class.java).let { store -> stores[store.id] = store } }
        data.list("events").map { it.asJsonObject }.forEach {
            val start = LocalDate.now(ZoneOffset.UTC).plusDays(it.number("startsInDays")!!.toLong())
                .atTime(it.number("hour")!!.toInt(), 0).toInstant(ZoneOffset.UTC)
            val id = it.text("id")!!
            events[id] = Event(
                id, it.text("title")!!, formats.first { format -> format.name == it.text("format") }, null, newCode(),
                type = eventTypes.firstOrNull { type -> type.tag == it.text("type") }, store = stores[it.text("store")],
                scheduledStartTime = start, capacity = it.number("capacity")?.toInt(),
                entryFee = it.number("entryFee")?.toInt() ?: 0,
            )
        }
    }

    companion object {
        val CLOSED = listOf("ENDED", "CANCELLED", "EXPIRED")
        const val ROUND_MS = 50 * 60_000L
        const val DRAFT_MS = 40 * 60_000L
        const val DECK_MS = 30 * 60_000L

        fun refuse(message: String, status: Int): Nothing = throw Refusal(message, status)

        /** A time the app sends: ISO, UTC, with or without a zone letter and milliseconds. */
        fun instant(text: String): Instant = LocalDateTime.parse(text.removeSuffix("Z")).toInstant(ZoneOffset.UTC)

        /** Meters from the point to the store on the earth's surface; 0 when there is no point. */
        fun distance(lat: Double?, lng: Double?, store: Store): Double {
            if (lat == null || lng == null) return 0.0
            val rad = Math.PI / 180
            val a = sin((store.latitude - lat) * rad / 2).pow(2) +
                cos(lat * rad) * cos(store.latitude * rad) * sin((store.longitude - lng) * rad / 2).pow(2)
            return 2 * 6_371_000 * asin(sqrt(a))
        }
    }
}

internal fun JsonObject.text(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
internal fun JsonObject.number(name: String): Double? = get(name)?.takeUnless { it.isJsonNull }?.asDouble
internal fun JsonObject.flag(name: String): Boolean? = get(name)?.takeUnless { it.isJsonNull }?.asBoolean
internal fun JsonObject.list(name: String): List<JsonElement> =
    get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.toList().orEmpty()
