/*
 * Builds analytics payloads for match and tournament events and sends each one to two reporters,
 * SwarmReporter.reportWithMetadata and then a new BrazeManager's sendEvent, with the same event
 * name, auth model and JsonObject. Every method follows the same path: start an empty JsonObject,
 * add properties, then send only when a Context is present. No state is kept between calls, and a
 * fresh BrazeManager is built per event. Event names and keys are literal strings, hyphenated for
 * some events and underscored for others, so renaming one changes what gets recorded.
 */
package app.events2

import analytics.BrazeManager
import android.content.Context
import app.auth.AuthModel
import com.google.gson.JsonObject
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReporter

class EventReporter {
    /**
     * Sends "no-match-found". A null eventId, teamId or currentRound is left out of the payload
     * rather than written as JSON null, while gameStatePresent is always added. For example,
     * eventId "e1", teamId null, round 3 and true give
     * {"eventId":"e1","currentRound":3,"gameStatePresent":true}.
     */
    fun reportNoMatchFound(
        eventId: String?,
        teamId: String?,
        currentRound: Int?,
        gameStatePresent: Boolean,
        authModel: AuthModel?,
        context: Context?
    ) {
        val payload = JsonObject()
        eventId?.let { payload.addProperty("eventId", it) }
        teamId?.let { payload.addProperty("teamId", it) }
        currentRound?.let { payload.addProperty("currentRound", it) }
        payload.addProperty("gameStatePresent", gameStatePresent)
        // Both reporters need a Context, so a null context drops the event without sending
        // anything. Swarm is called first, so an exception thrown there keeps the Braze call from
        // running.
        context?.let {
            SwarmReporter.reportWithMetadata(it, "no-match-found", authModel, payload)
            BrazeManager().sendEvent(it, "no-match-found", authModel, payload)
        }
    }

    /**
     * Sends "draw_game". Every field here is non-null, so the payload always carries all six
     * properties, including a zero count.
     */
    fun reportDrawGame(
        eventId: String,
        submitterPersonaId: String,
        wins: Int,
        losses: Int,
        draws: Int,
        currentRound: Int,
        authModel: AuthModel?,
        context: Context?
    ) {
        val payload = JsonObject()
        payload.addProperty("eventId", eventId)
        payload.addProperty("submitterPersonaId", submitterPersonaId)
        payload.addProperty("wins", wins)
        payload.addProperty("losses", losses)
        payload.addProperty("draws", draws)
        payload.addProperty("currentRound", currentRound)
        context?.let {
            SwarmReporter.reportWithMetadata(it, "draw_game", authModel, payload)
            BrazeManager().sendEvent(it, "draw_game", authModel, payload)
        }
    }

    /**
     * Sends "player-dropped-self". Of the events in this class, only this one carries matchId, and
     * each id is added only when non-null.
     */
    fun reportPlayerDroppedSelf(
        eventId: String?,
        matchId: String?,
        teamId: String?,
        currentRound: Int?,
        authModel: AuthModel?,
        context: Context?
    ) {
        val payload = JsonObject()
        eventId?.let { payload.addProperty("eventId", it) }
        matchId?.let { payload.addProperty("matchId", it) }
        teamId?.let { payload.addProperty("teamId", it) }
        currentRound?.let { payload.addProperty("currentRound", it) }
        context?.let {
            SwarmReporter.reportWithMetadata(it, "player-dropped-self", authModel, payload)
            BrazeManager().sendEvent(it, "player-dropped-self", authModel, payload)
        }
    }

    /**
     * Sends "eliminated" with whichever of eventId, teamId and currentRound are non-null. With all
     * three null, the payload is empty but is still sent.
     */
    fun reportEliminated(
        eventId: String?,
        teamId: String?,
        currentRound: Int?,
        authModel: AuthModel?,
        context: Context?
    ) {
        val payload = JsonObject()
        eventId?.let { payload.addProperty("eventId", it) }
        teamId?.let { payload.addProperty("teamId", it) }
        currentRound?.let { payload.addProperty("currentRound", it) }
        context?.let {
            SwarmReporter.reportWithMetadata(it, "eliminated", authModel, payload)
            BrazeManager().sendEvent(it, "eliminated", authModel, payload)
        }
    }

    /**
     * Sends "event-end". Its payload is identical to reportEventEndPlayer's, so only the event
     * name tells the two apart.
     */
    fun reportEventEnd(eventId: String?, authModel: AuthModel?, context: Context?) {
        val payload = JsonObject()
        eventId?.let { payload.addProperty("eventId", it) }
        context?.let {
            SwarmReporter.reportWithMetadata(it, "event-end", authModel, payload)
            BrazeManager().sendEvent(it, "event-end", authModel, payload)
        }
    }

    /**
     * Sends "event-end-player" with the optional eventId as its only property.
     */
    fun reportEventEndPlayer(eventId: String?, authModel: AuthModel?, context: Context?) {
        val payload = JsonObject()
        eventId?.let { payload.addProperty("eventId", it) }
        context?.let {
            SwarmReporter.reportWithMetadata(it, "event-end-player", authModel, payload)
            BrazeManager().sendEvent(it, "event-end-player", authModel, payload)
        }
    }

    /**
     * Sends "event-start". roundsToWin is stored under the key "rounds-to-win", unlike the
     * camelCase keys used elsewhere.
     */
    fun reportEventStart(
        eventId: String?,
        players: Int?,
        format: String?,
        roundsToWin: Int?,
        authModel: AuthModel?,
        context: Context?
    ) {
        val payload = JsonObject()
        eventId?.let { payload.addProperty("eventId", it) }
        players?.let { payload.addProperty("players", it) }
        format?.let { payload.addProperty("format", it) }
        // The JSON key is hyphenated, so any reader of this event must use "rounds-to-win", not
        // "roundsToWin".
        roundsToWin?.let { payload.addProperty("rounds-to-win", it) }
        context?.let {
            SwarmReporter.reportWithMetadata(it, "event-start", authModel, payload)
            BrazeManager().sendEvent(it, "event-start", authModel, payload)
        }
    }

    /**
     * Sends "no-seat-found". This is the same shape as no-match-found but without currentRound,
     * and gameStatePresent is always included.
     */
    fun reportNoSeatFound(
        eventId: String?,
        teamId: String?,
        gameStatePresent: Boolean,
        authModel: AuthModel?,
        context: Context?
    ) {
        val payload = JsonObject()
        eventId?.let { payload.addProperty("eventId", it) }
        teamId?.let { payload.addProperty("teamId", it) }
        payload.addProperty("gameStatePresent", gameStatePresent)
        context?.let {
            SwarmReporter.reportWithMetadata(it, "no-seat-found", authModel, payload)
            BrazeManager().sendEvent(it, "no-seat-found", authModel, payload)
        }
    }

    /**
     * Sends "submit_results_failure". In the three submit-results methods, eventId is required and
     * always present, while currentRound is added only when non-null.
     */
    fun reportSubmitResultsFailure(
        eventId: String,
        currentRound: Int?,
        authModel: AuthModel?,
        context: Context?
    ) {
        val payload = JsonObject()
        payload.addProperty("eventId", eventId)
        currentRound?.let { payload.addProperty("currentRound", it) }
        context?.let {
            SwarmReporter.reportWithMetadata(it, "submit_results_failure", authModel, payload)
            BrazeManager().sendEvent(it, "submit_results_failure", authModel, payload)
        }
    }

    /**
     * Sends "submit_results_start", with the same payload shape as the failure and success events.
     */
    fun reportSubmitResultsStart(
        eventId: String,
        currentRound: Int?,
        authModel: AuthModel?,
        context: Context?
    ) {
        val payload = JsonObject()
        payload.addProperty("eventId", eventId)
        currentRound?.let { payload.addProperty("currentRound", it) }
        context?.let {
            SwarmReporter.reportWithMetadata(it, "submit_results_start", authModel, payload)
            BrazeManager().sendEvent(it, "submit_results_start", authModel, payload)
        }
    }

    /**
     * Sends "submit_results_success". Apart from the event name, it is identical to the start and
     * failure reports.
     */
    fun reportSubmitResultsSuccess(
        eventId: String,
        currentRound: Int?,
        authModel: AuthModel?,
        context: Context?
    ) {
        val payload = JsonObject()
        payload.addProperty("eventId", eventId)
        currentRound?.let { payload.addProperty("currentRound", it) }
        context?.let {
            SwarmReporter.reportWithMetadata(it, "submit_results_success", authModel, payload)
            BrazeManager().sendEvent(it, "submit_results_success", authModel, payload)
        }
    }
}
