package events

import android.app.Application
import app.auth.AuthModel
import app.eventjoin.TournamentApi2
import app.graphql.operations.LoadEventJoinV2Query
import com.apollographql.apollo3.exception.ApolloException
import home.ErrorEvent
import home.ErrorEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import model.EventDto

/**
 * Loads an event by id into EventStore.event for the home screen to route. The request goes
 * through the GraphQL client of TournamentApi2 in a main-thread scope, so the value is set on the
 * main thread. Event id 0 clears the open event. A missing event or a failed request posts an
 * ErrorEvent.
 */
class EventLoader private constructor(private val authModel: AuthModel) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun load(application: Application, eventId: Long) {
        if (eventId == 0L) {
            EventStore.getInstance().event.value = null
            return
        }
        scope.launch {
            try {
                val client = TournamentApi2().createClient(application, authModel, true)
                val event = client.query(LoadEventJoinV2Query(eventId.toString())).execute()
                    .data?.event?.eventJoinV2
                if (event == null) {
                    ErrorEvents.getInstance().errors.value = ErrorEvent(eventId)
                    return@launch
                }
                val registrations = event.teams.flatMap { team ->
                    team.teamFields.registrations.orEmpty().map { EventDto.RegisteredPlayer(it.registration) }
                }
                EventStore.getInstance().event.value =
                    EventDto(event.id, event.createdBy, event.pairingType.rawValue, registrations)
            } catch (e: ApolloException) {
                Logger.logError(e, "Loading event $eventId failed")
                ErrorEvents.getInstance().errors.value = ErrorEvent(eventId)
            }
        }
    }

    companion object {
        private var instance: EventLoader? = null

        /**
         * One loader per session: a new auth model gets a new loader.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(application: Application, authModel: AuthModel): EventLoader {
            val current = instance
            if (current != null && current.authModel === authModel) {
                return current
            }
            return EventLoader(authModel).also { instance = it }
        }
    }
}
