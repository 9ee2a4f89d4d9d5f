package app.tournament.flow

import android.app.Application
import app.auth.AuthModel
import app.draft2.GameStateV2Host
import app.event.query.EventStatus
import app.eventjoin.EventNavigator
import app.eventjoin.HostFlowMapper
import app.navigation.AppState
import app.navigation.SessionStore
import com.misatix.winter_orb.features.tournament.models.rounds.WinterOrbRoundDto

class RoundStarter {
    /**
     * A stored session token takes priority. The event id is used only when no token exists, and
     * with neither, nothing happens.
     */
    fun resumeOrStart(
        application: Application,
        authModel: AuthModel,
        tournamentRoundModelImpl: TournamentRoundViewModel,
        gameStateV2: GameStateV2Host
    ) {
        val sessionStore = SessionStore
        val currentToken = sessionStore.hostFlow.value
        val eventId = AppState.eventId.value
        if (currentToken != null) {
            val myPersona = EventNavigator.personaIdOf(authModel)
            val gameState = HostFlowMapper.toHostGameState(gameStateV2, myPersona)
            currentToken.gameStateV2Object = gameState
            // The token's status changes to ROUNDACTIVE before the round state is built from it and
            // published, on the main thread (this may run in a GraphQL callback): a round built from
            // the previous round's ROUNDCERTIFIED would count as already submitted.
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                currentToken.eventObject.eventStatus = EventStatus.ROUNDACTIVE.rawValue
                tournamentRoundModelImpl.roundState.setValue(WinterOrbRoundDto(currentToken))
                // This is the same instance, changed in place. Setting it again notifies observers of
                // current.
                sessionStore.hostFlow.setValue(currentToken)
            }
        } else if (eventId != null) {
            EventNavigator.navigateToEvent(application, authModel, eventId)
        }
    }
}
