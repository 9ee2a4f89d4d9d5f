// Part of the GraphQL stand-in: the event server's state in memory (stores, event formats and types, events with
// their players, teams, queues, draft pods, rounds, results and timers), the rules that the app's jobs need (the
// start of an event, pairings by standings, results that update standings, drops, timers that run from their
// start time), and each object as the JSON of its GraphQL type.
package servers

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.math.ceil
import kotlin.math.ln
import kotlin.math.max

class Store(
    val id: String, val name: String, val latitude: Double, val longitude: Double, val postalAddress: String,
    val phoneNumber: String? = null, val website: String? = null, val isPremium: Boolean = false,
)

class Format(
    val id: String, val name: String, val tag: String, val includesDraft: Boolean = false,
    val includesDeckbuilding: Boolean = false, val teamSize: Int = 1, val isActive: Boolean = true,
)

class EventType(val name: String, val tag: String, val isActive: Boolean = true)

class Registration(val id: String, val personaId: String, val firstName: String?, val lastName: String?, val displayName: String?)

/** A team of a team format: its members by persona id; locked teams play. */
class Team(val id: String, val code: String, val members: MutableList<String>, var isLocked: Boolean = false)

class Queue(val id: String, val name: String, val groupSize: Int = 2, val description: String? = null) {
    val players = mutableListOf<String>()
    /** The tables its matches took so far. */
    var tables = 0
}

class Timer(val id: String, var durationMs: Long, var state: String = "RUNNING", var startTime: Instant = Instant.now())

/** One team's games in a match, as the submitter reported them. */
class Result(val teamId: String, val wins: Int, val losses: Int, val draws: Int, val submitter: String) {
    fun mirrored(teamId: String) = Result(teamId, losses, wins, draws, submitter)
}

/** A match; a team that registered while its round was running has one alone that is no bye. */
class Match(val id: String, val teamIds: List<String>, val tableNumber: Int?, val isBye: Boolean = teamIds.size == 1) {
    /** The results by team id. */
    val results = LinkedHashMap<String, Result>()

    /** The team's result: its own report, or its opponent's turned round. */
    fun resultOf(teamId: String): Result? =
        results[teamId] ?: teamIds.firstOrNull { it != teamId }?.let { results[it] }?.mirrored(teamId)
}

class Round(val id: String, val number: Int, val matches: MutableList<Match>, val isFinal: Boolean) {
    var timerId: String? = null
    var isCertified = false
}

/** A team's record after a round, with the tie-breakers. */
class Standing(val teamId: String) {
    var wins = 0; var losses = 0; var draws = 0
    var gameWins = 0; var gameLosses = 0; var gameDraws = 0
    var rank = 0
    val opponents = mutableListOf<String>()
    var opponentMatchWinPercent = 0.0
    var opponentGameWinPercent = 0.0
    val matchPoints get() = 3 * wins + draws
    val matchWinPercent get() = (wins + losses + draws).let { if (it == 0) 0.0 else max(1 / 3.0, matchPoints / (3.0 * it)) }
    val gameWinPercent get() = (gameWins + gameLosses + gameDraws).let {
        if (it == 0) 0.0 else max(1 / 3.0, (3 * gameWins + gameDraws) / (3.0 * it))
    }

    fun add(result: Result, opponent: String?) {
        when {
            result.wins > result.losses -> wins++
            result.wins < result.losses -> losses++
            else -> draws++
        }
        gameWins += result.wins; gameLosses += result.losses; gameDraws += result.draws
        opponent?.let { opponents += it }
    }
}

class Event(
    val id: String,
    var title: String,
    val format: Format,
    val createdBy: String?,
    val shortCode: String,
    val pairingType: String = "SWISS",
    val gamesToWin: Int = 2,
    val description: String? = null,
    val type: EventType? = null,
    val store: Store? = null,
    val scheduledStartTime: Instant? = null,
    val capacity: Int? = null,
    val entryFee: Int = 0,
) {
    var status = "SCHEDULED"
    var actualStartTime: Instant? = null
    var actualEndTime: Instant? = null
    val registrations = mutableListOf<Registration>()
    val teams = mutableListOf<Team>()
    val queues = mutableListOf<Queue>()
    val rounds = mutableListOf<Round>()
    /** The round in which each dropped team dropped, by team id. */
    val drops = LinkedHashMap<String, Int>()
    var minRounds = 0
    /** The draft's pods, each a list of team ids in seat order, and its timer. */
    var pods: List<List<String>>? = null
    var draftTimer: String? = null
    var deckTimer: String? = null

    /** The teams that play, with their players: each registered player in a one-player format, else the locked teams. */
    fun playing(): List<Pair<String, List<Registration>>> =
        if (format.teamSize <= 1) {
            registrations.map { it.id to listOf(it) }
        } else {
            teams.filter { it.isLocked }.map { team -> team.id to team.members.mapNotNull { registration(it) } }
        }

    fun registration(personaId: String?) = registrations.firstOrNull { it.personaId == personaId }

    fun teamOf(personaId: String?): String? =
        playing().firstOrNull { (_, players) -> players.any { it.personaId == personaId } }?.first

    /** The standings after the given round, by rank. */
    fun standings(round: Int): List<Standing> {
        val table = playing().associate { it.first to Standing(it.first) }
        for (match in rounds.filter { it.number <= round }.flatMap { it.matches }) {
            for (team in match.teamIds) {
                match.resultOf(team)?.let { table[team]?.add(it, match.teamIds.firstOrNull { other -> other != team }) }
            }
        }
        table.values.forEach { standing ->
            val opponents = standing.opponents.mapNotNull { table[it] }
            standing.opponentMatchWinPercent = opponents.map { it.matchWinPercent }.average().takeUnless { it.isNaN() } ?: 0.0
            standing.opponentGameWinPercent = opponents.map { it.gameWinPercent }.average().takeUnless { it.isNaN() } ?: 0.0
        }
        return table.values.sortedWith(
            compareByDescending<Standing> { it.matchPoints }.thenByDescending { it.opponentMatchWinPercent }
                .thenByDescending { it.gameWinPercent }.thenByDescending { it.opponentGameWinPercent }
        ).onEachIndexed { index, standing -> standing.rank = index + 1 }
    }

    /**
     * The next round's matches: the teams still in (not dropped; in single elimination, not beaten) paired in
     * standings order, each with the first team below it that it has not met yet; with an odd count the lowest
     * team without a bye yet gets one, a win by the games to win.
     */
    fun pairNext(newId: () -> String): Round {
        val number = rounds.size + 1
        val previous = rounds.flatMap { it.matches }
        var pool = standings(number - 1).filter { it.teamId !in drops }
        if (pairingType == "SINGLE_ELIMINATION") pool = pool.filter { it.losses == 0 }
        val left = pool.map { it.teamId }.toMutableList()
        val bye = if (left.size % 2 == 1) {
            val team = left.lastOrNull { team -> previous.none { it.isBye && it.teamIds[0] == team } } ?: left.last()
            team.also { left.remove(it) }
        } else {
            null
        }
        val matches = mutableListOf<Match>()
        while (left.isNotEmpty()) {
            val team = left.removeAt(0)
            val opponent = left.firstOrNull { other -> previous.none { it.teamIds.containsAll(listOf(team, other)) } }
                ?: left.first()
            left.remove(opponent)
            matches += Match(newId(), listOf(team, opponent), matches.size + 1)
        }
        bye?.let {
            matches += Match(newId(), listOf(it), null).apply { results[it] = Result(it, gamesToWin, 0, 0, createdBy.orEmpty()) }
        }
        return Round(newId(), number, matches, number >= minRounds)
    }

    /** A team that registers while a round is active gets a match of its own in it: no bye, no opponent, no result. */
    fun seatLate(teamId: String, newId: () -> String) {
        val round = rounds.lastOrNull()?.takeIf { status == "ROUNDACTIVE" } ?: return
        if (round.matches.none { teamId in it.teamIds }) round.matches += Match(newId(), listOf(teamId), null, isBye = false)
    }

    /** Seats the teams in pods of up to eight, in registration order. */
    fun seatPods() {
        pods = playing().map { it.first }.chunked(8)
    }

    fun roundsFor(teams: Int) = max(1, ceil(ln(teams.toDouble()) / ln(2.0)).toInt())
}

private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

/** A time as the server writes it: UTC, with milliseconds. */
fun time(instant: Instant?): String? = instant?.let { TIME.format(it) }

/** A JSON object of a GraphQL type from its fields' values (strings, numbers, booleans, lists, JSON or null). */
fun typed(typename: String?, vararg fields: Pair<String, Any?>): JsonObject = JsonObject().apply {
    typename?.let { addProperty("__typename", it) }
    fields.forEach { (name, value) -> add(name, json(value)) }
}

fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is Iterable<*> -> JsonArray().apply { value.forEach { add(json(it)) } }
    is Instant -> JsonPrimitive(time(value))
    else -> GSON.toJsonTree(value)
}

private val GSON = Gson()

private val BRANDS = listOf(typed("SupportedBrand", "brandId" to "MAGIC_THE_GATHERING", "brandName" to "Magic: The Gathering"))

fun tag(name: String, tag: String, isActive: Boolean) =
    typed("Tag", "id" to "tag-$tag", "tagName" to "$name [Tag]", "tag" to tag, "isActive" to isActive)

fun Store.json() = typed(
    "Organization", "id" to id, "name" to name, "latitude" to latitude, "longitude" to longitude,
    "phoneNumber" to phoneNumber, "isPremium" to isPremium, "postalAddress" to postalAddress, "website" to website,
)

fun Format.json() = typed(
    "EventFormat", "id" to id, "name" to name, "includesDraft" to includesDraft,
    "includesDeckbuilding" to includesDeckbuilding, "isActive" to isActive, "supportedBrands" to BRANDS,
    "eventTag" to tag(name, tag, isActive),
)

fun EventType.json() = typed("EventType", "typeName" to name, "typeTag" to tag(name, tag, isActive), "supportedBrands" to BRANDS)

fun Registration.json() = typed(
    "Registration", "id" to id, "personaId" to personaId, "displayName" to displayName,
    "firstName" to firstName, "lastName" to lastName,
)

fun Timer.json() = typed(
    "Timer", "id" to id, "state" to state, "durationMs" to durationMs, "durationStartTime" to startTime,
    "serverTime" to Instant.now(),
)

fun Queue.json(eventId: String) = typed(
    "Queue", "queueId" to id, "eventId" to eventId, "name" to name, "description" to description,
    "groupSize" to groupSize, "isGlobal" to false, "queueSize" to players.size, "players" to players,
)

fun Standing.json() = typed(
    "TeamStandingV2", "teamId" to teamId, "rank" to rank, "wins" to wins, "losses" to losses, "draws" to draws,
    "matchPoints" to matchPoints, "gameWinPercent" to gameWinPercent, "opponentGameWinPercent" to opponentGameWinPercent,
    "opponentMatchWinPercent" to opponentMatchWinPercent,
)

/** A team of a team format: members with an event registration are its registrations, the others its reservations. */
fun Event.json(team: Team, person: (String) -> Registration) = typed(
    "TeamPayload", "id" to team.id, "eventId" to id, "teamCode" to team.code, "isLocked" to team.isLocked,
    "isRegistered" to team.isLocked,
    "registrations" to team.members.mapNotNull { registration(it)?.json() },
    "reservations" to team.members.filter { registration(it) == null }.map { person(it).json() },
)

fun Event.json(person: (String) -> Registration) = typed(
    "Event", "id" to id, "title" to title, "description" to description, "createdBy" to createdBy, "status" to status,
    "pairingType" to pairingType, "isOnline" to false, "shortCode" to shortCode, "requiredTeamSize" to format.teamSize,
    "scheduledStartTime" to scheduledStartTime, "actualStartTime" to actualStartTime, "estimatedEndTime" to null,
    "actualEndTime" to actualEndTime, "capacity" to capacity, "numberOfPlayers" to registrations.size,
    "tags" to listOfNotNull(format.tag, type?.tag), "entryFee" to typed("EntryFee", "amount" to entryFee, "currency" to "USD"),
    "latitude" to store?.latitude, "longitude" to store?.longitude, "address" to store?.postalAddress,
    "organization" to store?.json(), "eventFormat" to format.json(),
    "registeredPlayers" to registrations.map { it.json() }, "teams" to teams.map { json(it, person) },
)

/** The game state with the rounds up to the given one (0: all), as GameStateV2 with the host's drops. */
fun Event.gameState(round: Int, timers: Map<String, Timer>): JsonObject {
    val shown = rounds.filter { round == 0 || it.number <= round }
    val seats = { teams: List<String> ->
        teams.mapIndexed { index, team -> typed("SeatV2", "seatNumber" to index + 1, "teamId" to team) }
    }
    return typed(
        "GameStateV2", "eventId" to id, "minRounds" to minRounds, "playoffRounds" to 0,
        "currentRoundNumber" to (shown.lastOrNull()?.number ?: 0),
        "draft" to pods?.let { pods ->
            val podsJson = pods.mapIndexed { index, pod -> typed("PodV2", "podNumber" to index + 1, "seats" to seats(pod)) }
            typed("DraftV2", "timerId" to draftTimer, "pods" to podsJson)
        },
        "playoffDraft" to null,
        "deckConstruction" to deckTimer?.let {
            typed("DeckConstructionV2", "timerId" to it, "seats" to seats(playing().map { team -> team.first }))
        },
        "rounds" to shown.map { round ->
            typed(
                "RoundV2", "roundId" to round.id, "roundNumber" to round.number, "isFinalRound" to round.isFinal,
                "isPlayoff" to false, "isCertified" to round.isCertified, "pairingStrategy" to pairingType,
                "canRollback" to (round == rounds.last()), "timerId" to round.timerId?.takeIf { timers[it]?.state != "DELETED" },
                "standings" to standings(round.number).map { it.json() },
                "matches" to round.matches.map { match ->
                    typed(
                        "MatchV2", "matchId" to match.id, "isBye" to match.isBye, "teamIds" to match.teamIds,
                        "tableNumber" to match.tableNumber,
                        "results" to match.results.values.map {
                            typed(
                                "TeamResultV2", "matchId" to match.id, "submitter" to it.submitter, "isBye" to match.isBye,
                                "wins" to it.wins, "losses" to it.losses, "draws" to it.draws, "teamId" to it.teamId,
                            )
                        },
                    )
                },
            )
        },
        "teams" to playing().map { (team, players) ->
            typed(
                "TeamV2", "teamId" to team, "teamName" to teams.firstOrNull { it.id == team }?.code,
                "players" to players.map {
                    typed(
                        "User", "personaId" to it.personaId, "displayName" to it.displayName,
                        "firstName" to it.firstName, "lastName" to it.lastName,
                    )
                },
            )
        },
        "podPairingType" to pods?.let { "InPod" }, "gamesToWin" to gamesToWin,
        "drops" to drops.map { (team, round) -> typed("DropV2", "teamId" to team, "roundNumber" to round) },
    )
}
