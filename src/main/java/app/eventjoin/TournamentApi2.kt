/*
 * Wraps tournament GraphQL operations (creating, starting and ending events, creating rounds,
 * registering players, managing teams, dropping players and teams, recording results) so that each
 * is one method. Each method builds a fresh Apollo client, issues one query or mutation as an
 * RxJava Single and subscribes a nested observer to it. The observers turn an ApolloResponse into
 * calls on the caller's listener. For drop and end calls, they write to shared session LiveData in
 * AppState, SessionStore, DeepLinkJoiner, EventSessionState and LoadingState, then navigate
 * through EventNavigator. createClient sets up the HTTP stack for every request, and languageCode
 * feeds the format and type lookups. In most methods, exceptions thrown while building or
 * subscribing are caught and sent down the same failure path as network errors, or only logged.
 */
package app.eventjoin

import android.app.Application
import app.auth.AuthInterceptor
import app.auth.AuthModel
import app.config.AppDispatchers
import app.draft2.EventFormat
import app.draft2.GameStateV2Host
import app.draft2.Registration
import app.draft2.TeamFields
import app.event.query.CreatePrivateEventInput
import app.event.query.EventStatus
import app.event.query.PairingType
import app.event.query.PlayerStatus
import app.event.query.StartPhaseInputV2
import app.event.query.TeamPlayerInput
import app.event.query.TeamResultInputV2
import app.events3.EventFormatRegistry
import app.events3.EventFormatStore
import app.events3.EventTypeRegistry
import app.events3.EventTypeStore
import app.events4.LoadingState
import app.graphql.operations.CreateNextRoundV2Mutation
import app.graphql.operations.CreatePrivateEventMutation
import app.graphql.operations.CreateTeamMutation
import app.graphql.operations.DeleteTeamMutation
import app.graphql.operations.DropSelfV2Mutation
import app.graphql.operations.DropTeamsV2Mutation
import app.graphql.operations.EndEventV2Mutation
import app.graphql.operations.GetEventCreatorQuery
import app.graphql.operations.GetEventFormatsQuery
import app.graphql.operations.GetEventStandingsV2Query
import app.graphql.operations.GetEventTypesQuery
import app.graphql.operations.GetPlayerStandingQuery
import app.graphql.operations.GetRegisteredPlayersListQuery
import app.graphql.operations.GetTeamsOnEventQuery
import app.graphql.operations.JoinEventWithShortCodeMutation
import app.graphql.operations.JoinTeamMutation
import app.graphql.operations.LockTeamMutation
import app.graphql.operations.MyActiveEventsQuery
import app.graphql.operations.RecordMatchResultV2Mutation
import app.graphql.operations.RegisterAnonymousPlayerMutation
import app.graphql.operations.RegisterInterestedPlayerMutation
import app.graphql.operations.RemoveTeamMemberMutation
import app.graphql.operations.StartEventV2Mutation
import app.graphql.operations.SubmitResultsAndCertifyRoundV2Mutation
import app.graphql.operations.UnRegisterPlayerMutation
import logging.Logger
import app.navigation.AppState
import app.navigation.SessionStore
import httpclient.ClientConfigurer
import com.misatix.winter_orb.features.common.errors.ErrorHandlerImpl
import app.network2.HttpStatusInterceptor
import app.network2.NetworkConnectivityInterceptor
import app.network2.RetryInterceptor
import app.resources2.ResultListener
import app.session.EventSessionState
import app.tournament.flow.TournamentRoundContract
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.tournament.models.rounds.WinterOrbRoundDto
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.okHttpClient
import com.apollographql.apollo3.rx3.Rx3Apollo
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds no state of its own, since languageCode is computed on each read. The observers that need
 * the instance (EventFormatsCallback, EventRoundsCallback, EventTeamsCallback) are handed it only
 * to reach its list helpers.
 */
class TournamentApi2 {
    /**
     * Builds the private-event input and subscribes the caller's observer directly, so the caller
     * receives the raw ApolloResponse, GraphQL errors included. A null pairingType falls back to
     * SWISS, and eventFormatEnum contributes only its id. description is wrapped in
     * Optional.present even when null, which in Apollo sends an explicit null field instead of
     * omitting it.
     */
    fun createEvent(
        application: Application,
        authModel: AuthModel,
        title: String,
        description: String?,
        eventFormatEnum: EventFormat,
        pairingType: PairingType?,
        gamesToWin: Int,
        callback: SingleObserver<ApolloResponse<CreatePrivateEventMutation.Data>>
    ) {
        val client: ApolloClient = createClient(application, authModel, true)
        try {
            val newEvent = CreatePrivateEventInput(
                title,
                Optional.present(description),
                Optional.present(eventFormatEnum.id),
                pairingType ?: PairingType.SWISS,
                gamesToWin
            )
            val request = CreatePrivateEventMutation(
                newEvent
            )
            val observable = client.mutation(request)
            val response = Rx3Apollo.single(observable)
            // Subscribing is what starts the request, because the Single from Rx3Apollo is cold.
            // The try only catches exceptions thrown while the input and request are built or the
            // subscription is set up. Network failures reach the observer through onError, and
            // GraphQL errors arrive inside the response.
            response.subscribe(callback)
        } catch (e: Exception) {
            callback.onError(e)
        }
    }

    /**
     * Returns the standings query as a cold Single without subscribing, so no request is sent
     * until the caller subscribes. Exceptions thrown while building are not caught here and reach
     * the caller. The second query argument is passed as 0.
     */
    fun observeEvent(
        eventId: String,
        authModel: AuthModel,
        application: Application
    ): Single<ApolloResponse<GetEventStandingsV2Query.Data>> {
        val client: ApolloClient = createClient(application, authModel, true)

        val query = GetEventStandingsV2Query(eventId, 0)
        val observable = client.query(query)

        return Rx3Apollo.single(observable)
    }

    /**
     * Same shape as observeEvent, but for the player standing query; the caller owns subscription
     * and error handling.
     */
    fun watchEvent(
        eventId: String,
        authModel: AuthModel,
        application: Application
    ): Single<ApolloResponse<GetPlayerStandingQuery.Data>> {
        val client: ApolloClient = createClient(application, authModel, true)
        val query = GetPlayerStandingQuery(eventId)
        val observable = client.query(query)
        return Rx3Apollo.single(observable)
    }

    /**
     * Queries the event's registered players and hands EventTeamsCallback this instance so it can
     * flatten the result with mapTeamsFromList. The catch reports the exception's cause when one
     * exists, matching what EventTeamsCallback.onError passes.
     */
    fun fetchEventTeamsList(
        eventId: String,
        authModel: AuthModel,
        application: Application,
        listener: TeamListCallback
    ) {
        // call backend for teams here
        Logger.log("GraphQl Start")
        val client: ApolloClient = createClient(application, authModel, true)
        try {
            val mutation = GetRegisteredPlayersListQuery(eventId)
            val observable = client.query(mutation)
            val event = Rx3Apollo.single(observable)
            event.subscribe(EventTeamsCallback(listener, this))
        } catch (pE: Exception) {
            listener.onFailure(pE.cause ?: pE)
        }
    }

    /**
     * Loads formats in the device language (see languageCode) with showError false, so HTTP error
     * statuses skip the error handler. EventFormatsCallback fills the shared EventFormatRegistry
     * and persists it before signalling returnListener. No try surrounds the build, so a
     * synchronous exception propagates to the caller.
     */
    fun fetchEventFormats(
        application: Application,
        authModel: AuthModel,
        returnListener: ResultListener<Boolean>
    ) {
        val client: ApolloClient = createClient(application, authModel, false)
        val request = GetEventFormatsQuery(languageCode)
        val observable = client.query(request)
        val response = Rx3Apollo.single(observable)
        //Subscribing Here
        response.subscribe(EventFormatsCallback(returnListener, this, application))
    }

    /**
     * Same flow as fetchEventFormats, but for event types: EventTypesCallback writes
     * EventTypeRegistry and EventTypeStore, then calls onResult(true).
     */
    fun fetchEventTypes(application: Application, authModel: AuthModel, returnListener: ResultListener<Boolean>) {
        val client: ApolloClient = createClient(application, authModel, false)
        val request = GetEventTypesQuery(languageCode)
        val observable = client.query(request)
        val response = Rx3Apollo.single(observable)
        //Subscribing Here
        response.subscribe(EventTypesCallback(returnListener, application))
    }

    /**
     * A null eventId fails at once without building a client. refresh is passed on as
     * createClient's showError flag. EventByIdCallback passes data?.event, so an absent event
     * arrives as onResult(null), not as onFailure.
     */
    fun fetchEventById(
        eventId: String?,
        authModel: AuthModel,
        application: Application,
        refresh: Boolean,
        listener: ResultListener<GetEventCreatorQuery.Event?>
    ) {
        if (eventId != null) {
            Logger.log("GraphQl Start")
            val client: ApolloClient = createClient(application, authModel, refresh)
            try {
                val mutation = GetEventCreatorQuery(eventId)
                val observable = client.query(mutation)
                val event = Rx3Apollo.single(observable)
                event.subscribe(EventByIdCallback(listener))
            } catch (pE: Exception) {
                listener.onFailure()
            }
        } else {
            listener.onFailure()
        }
    }

    /**
     * Sends StartEventV2Mutation with a StartPhaseInputV2 holding only the event id, and forwards
     * the raw response to callback.onResponse. With a null eventId nothing is sent and callback is
     * never called.
     */
    fun fetchEventDetails(application: Application, authModel: AuthModel, eventId: String?, callback: Callback) {
        if (eventId != null) {
            // call backend for event details here
            Logger.log("GraphQL Start")
            val client: ApolloClient = createClient(application, authModel, false)
            try {
                val request = StartPhaseInputV2(
                    eventId
                )
                val mutation = StartEventV2Mutation(request)
                val observable = client.mutation(mutation)
                val response = Rx3Apollo.single(observable)
                response.subscribe(FetchEventDetailsCallback(callback))
            } catch (pE: Exception) {
                callback.onFailure(pE)
            }
        }
    }

    /**
     * Sends JoinEventWithShortCodeMutation with personaId as its argument; FetchPersonaCallback
     * forwards either the response or the error. A null personaId makes the method return without
     * calling listener.
     */
    fun fetchPersonaDetails(application: Application, authModel: AuthModel, personaId: String?, listener: Callback) {
        if (personaId != null) {
            val client: ApolloClient = createClient(application, authModel, false)
            try {
                val mutation = JoinEventWithShortCodeMutation(personaId)
                val observable = client.mutation(mutation)
                val response = Rx3Apollo.single(observable)
                response.subscribe(FetchPersonaCallback(listener))
            } catch (pE: Exception) {
                listener.onFailure(pE)
            }
        }
    }

    /**
     * Queries the user's active events and hands the unparsed ApolloResponse to
     * listener.onResponse, so parsing and GraphQL error checks are left to the listener.
     */
    fun fetchUserEvents(application: Application, authModel: AuthModel, listener: Callback) {
        Logger.log("GraphQL Start")
        val client: ApolloClient = createClient(application, authModel, false)
        try {
            val mutation = MyActiveEventsQuery()
            val event = Rx3Apollo.single(client.query(mutation))
            event.subscribe(UserEventsCallback(listener))
        } catch (pE: Exception) {
            listener.onFailure(pE)
        }
    }

    /**
     * Registers a player by first and last name through RegisterAnonymousPlayerMutation.
     * RegisterPlayerCallback calls onResult with the registered players. It calls onError on
     * GraphQL errors, transport errors or a null registerGuestPlayer. The synchronous catch also
     * ends in onError, which carries no exception.
     */
    fun registerPlayer(
        application: Application,
        authModel: AuthModel,
        eventId: String,
        firstName: String,
        lastName: String,
        listener: PlayerLookupCallback
    ) {
        Logger.log("GraphQl Start")
        val client: ApolloClient = createClient(application, authModel, true)
        try {
            val mutation = RegisterAnonymousPlayerMutation(
                eventId,
                firstName,
                lastName
            )
            val observable = client.mutation(mutation)
            val response = Rx3Apollo.single(observable)
            response.subscribe(RegisterPlayerCallback(listener))
        } catch (pE: Exception) {
            listener.onError()
        }
    }

    /**
     * Registers personaId as an interested player for eventId; FetchRegistrationCallback turns the
     * result into onResult or onError on listener.
     */
    fun fetchRegistration(
        application: Application,
        authModel: AuthModel,
        eventId: String,
        personaId: String,
        listener: EventCallback
    ) {
        Logger.log("GraphQl Start")
        val client: ApolloClient = createClient(application, authModel, true)
        try {
            val mutation = RegisterInterestedPlayerMutation(eventId, personaId)
            val observable = client.mutation(mutation)
            val response = Rx3Apollo.single(observable)
            response.subscribe(FetchRegistrationCallback(listener))
        } catch (pE: Exception) {
            listener.onError()
        }
    }

    /**
     * Sends RemoveTeamMemberMutation for the current user's persona id on teamCode, and
     * AssignTeamCallback hands back the team fields from removeTeamMember. The persona id is read
     * while the request is built, inside the try, so a failure there ends in onFailure.
     */
    fun assignTeam(
        application: Application,
        authModel: AuthModel,
        eventId: String,
        teamCode: String,
        listener: TeamActionListener
    ) {
        Logger.log("GraphQl Start")
        val client: ApolloClient = createClient(application, authModel, true)
        try {
            val mutation = RemoveTeamMemberMutation(
                eventId,
                teamCode,
                TeamPlayerInput(personaId = authModel.player.getPersonaId())
            )
            val observable = client.mutation(mutation)
            val response = Rx3Apollo.single(observable)
            response.subscribe(AssignTeamCallback(listener))
        } catch (pE: Exception) {
            listener.onFailure()
        }
    }

    /**
     * Sends LockTeamMutation. The response is read by CreateTeamCallback, which expects
     * LockTeamMutation.Data and returns lockTeam.teamFields.
     */
    fun lockTeam(
        application: Application,
        authModel: AuthModel,
        eventId: String,
        teamCode: String,
        listener: TeamActionListener
    ) {
        Logger.log("GraphQl Start")
        val client: ApolloClient = createClient(application, authModel, true)
        try {
            val mutation = LockTeamMutation(
                eventId,
                teamCode
            )
            val observable = client.mutation(mutation)
            val response = Rx3Apollo.single(observable)
            response.subscribe(CreateTeamCallback(listener))
        } catch (pE: Exception) {
            listener.onFailure()
        }
    }

    /**
     * Adds the current user's persona to teamCode through JoinTeamMutation; JoinTeamCallback
     * returns addTeamMember.teamFields.
     */
    fun joinTeam(
        application: Application,
        authModel: AuthModel,
        eventId: String,
        teamCode: String,
        listener: TeamActionListener
    ) {
        Logger.log("GraphQl Start")
        val client: ApolloClient = createClient(application, authModel, true)
        try {
            val mutation = JoinTeamMutation(
                eventId,
                teamCode,
                TeamPlayerInput(personaId = authModel.player.getPersonaId())
            )
            val observable = client.mutation(mutation)
            val response = Rx3Apollo.single(observable)
            response.subscribe(JoinTeamCallback(listener))
        } catch (pE: Exception) {
            listener.onFailure()
        }
    }

    /**
     * Fetches the event's teams with GetTeamsOnEventQuery and reduces them to the one team holding
     * the current user, via EventRoundsCallback and findTeamForPersona. onSuccess may receive null
     * when no team contains the user.
     */
    fun fetchEventRounds(
        application: Application,
        authModel: AuthModel,
        eventId: String,
        listener: TeamActionListener
    ) {
        Logger.log("GraphQl Start")
        val client: ApolloClient = createClient(application, authModel, true)
        try {
            val mutation = GetTeamsOnEventQuery(eventId)
            val observable = client.query(mutation)
            val event = Rx3Apollo.single(observable)
            event.subscribe(EventRoundsCallback(listener, this, authModel))
        } catch (pE: Exception) {
            listener.onFailure()
        }
    }

    /**
     * Creates a team whose only initial member is the current user, through CreateTeamMutation
     * with a one-item player list; RegistrationsCallback returns createTeam.teamFields. The list
     * is built before the try, so an exception from reading the persona id propagates to the
     * caller instead of reaching onFailure.
     */
    fun fetchRegistrationsForPersona(
        application: Application,
        authModel: AuthModel,
        eventId: String,
        listener: TeamActionListener
    ) {
        Logger.log("GraphQl Start")
        val client: ApolloClient = createClient(application, authModel, true)
        val request: MutableList<TeamPlayerInput> =
            ArrayList<TeamPlayerInput>()
        val player = TeamPlayerInput(personaId = authModel.player.getPersonaId())
        request.add(player)
        try {
            val mutation = CreateTeamMutation(
                eventId,
                Optional.present(request)
            )
            val observable = client.mutation(mutation)
            val response = Rx3Apollo.single(observable)
            response.subscribe(RegistrationsCallback(listener))
        } catch (pE: Exception) {
            listener.onFailure()
        }
    }

    /**
     * Deletes teamCode with DeleteTeamMutation; DropTeamCallback reports onSuccess(null) whenever
     * data comes back.
     */
    fun dropTeam(
        application: Application,
        authModel: AuthModel,
        eventId: String,
        teamCode: String,
        listener: TeamActionListener
    ) {
        Logger.log("GraphQl Start")
        val client: ApolloClient = createClient(application, authModel, true)
        try {
            val mutation = DeleteTeamMutation(
                eventId,
                teamCode
            )
            val observable = client.mutation(mutation)
            val response = Rx3Apollo.single(observable)
            response.subscribe(DropTeamCallback(listener))
        } catch (pE: Exception) {
            listener.onFailure()
        }
    }

    /**
     * Drops the current user from eventId with showError false, and takes no listener.
     * DropSelfCallback re-navigates from the held host flow on success and on error alike, and a
     * synchronous exception is only logged. A null eventId does nothing.
     */
    fun dropSelf(application: Application, authModel: AuthModel, eventId: String?) {
        if (eventId != null) {
            Logger.log("GraphQL Start")
            val client: ApolloClient = createClient(application, authModel, false)
            try {
                val mutation = DropSelfV2Mutation(eventId)
                val observable = client.mutation(mutation)
                val response = Rx3Apollo.single(observable)
                response.subscribe(DropSelfCallback(application, authModel, eventId))
            } catch (pE: Exception) {
                Logger.log("Drop Self Fail")
            }
        }
    }

    /**
     * Drops the current user from the event in joinFlow, and DropSelfFromEventCallback then
     * updates the join flow and loading state. joinEventObject is dereferenced with !! before the
     * try, so a null one throws to the caller. A null eventId throws inside the try and is only
     * logged. A null joinFlow does nothing.
     */
    fun dropSelfFromEvent(application: Application, authModel: AuthModel, joinFlow: JoinFlowObject?) {
        if (joinFlow != null) {
            val eventId: String? = joinFlow.joinEventObject!!.eventId
            Logger.log("GraphQL Start")
            val client: ApolloClient = createClient(application, authModel, false)
            try {
                val mutation = DropSelfV2Mutation(eventId!!)
                val observable = client.mutation(mutation)
                val response = Rx3Apollo.single(observable)
                response.subscribe(DropSelfFromEventCallback(joinFlow, application, authModel, eventId))
            } catch (pE: Exception) {
                Logger.log("Drop Self Fail")
            }
        }
    }

    /**
     * Drops several teams in one DropTeamsV2Mutation, removing null ids first. For example, ["a",
     * null, "b"] sends ["a", "b"], and an all-null list sends an empty one. DropTeamsCallback
     * navigates from the held host flow on either outcome.
     */
    fun dropTeams(
        application: Application,
        authModel: AuthModel,
        eventId: String?,
        teamsToDrop: List<String?>
    ) {
        if (eventId != null) {
            Logger.log("GraphQL Start")
            val client: ApolloClient = createClient(application, authModel, false)
            try {
                val mutation = DropTeamsV2Mutation(eventId, teamsToDrop.filterNotNull())
                val observable = client.mutation(mutation)
                val response = Rx3Apollo.single(observable)
                response.subscribe(DropTeamsCallback(application, authModel, eventId))
            } catch (pE: Exception) {
                Logger.log("Drop Teams call Failure")
            }
        }
    }

    /**
     * Sends CreateNextRoundV2Mutation with only the event id in StartPhaseInputV2;
     * UpdateEventStatusCallback returns the new round's game state or fails.
     */
    fun updateEventStatus(
        application: Application,
        authModel: AuthModel,
        eventId: String,
        eventStatus: String?,
        listener: ResultListener<GameStateV2Host>
    ) {
        Logger.log("GraphQl Start")
        val client: ApolloClient = createClient(application, authModel, true)
        try {
            val input = StartPhaseInputV2(
                eventId
            )
            val mutation = CreateNextRoundV2Mutation(input)
            val observable = client.mutation(mutation)
            val response = Rx3Apollo.single(observable)
            response.subscribe(UpdateEventStatusCallback(listener))
        } catch (pE: Exception) {
            listener.onFailure()
        }
    }

    /**
     * Clears the active event id and host flow, and marks the swarm session dropped. postValue
     * applies the nulls later on the main thread, so code reading .value right after this call can
     * still see the old values.
     */
    private fun resetSession() {
        AppState.eventId.postValue(null)
        SessionStore.hostFlow.postValue(null)
        SwarmSession.getInstance().isDropped = true
    }

    /**
     * Ends the event with EndEventV2Mutation after flagging the swarm session as ending. The
     * session is reset on success, on a transport error and on a synchronous exception, so local
     * state is cleared even when the server call fails. GraphQL errors inside a successful
     * response are not examined.
     */
    fun unregisterEvent(
        application: Application,
        authModel: AuthModel,
        eventId: String
    ) {
        SwarmSession.getInstance().isEnding = true
        Logger.log("GraphQl Start")
        val client: ApolloClient = createClient(application, authModel, true)
        try {
            val mutation = EndEventV2Mutation(
                eventId
            )
            val observable = client.mutation(mutation)
            val response = Rx3Apollo.single(observable)
            response.subscribe(object : SingleObserver<ApolloResponse<*>> {
                fun handleResponse(response: ApolloResponse<*>) {
                    resetSession()
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    resetSession()
                }

                override fun onSuccess(t: ApolloResponse<*>) {
                    handleResponse(t)
                }
            })
        } catch (pE: Exception) {
            resetSession()
        }
    }

    /**
     * Sends the same EndEventV2Mutation as unregisterEvent. On success, error or synchronous
     * exception alike, it calls endActiveEvent and then posts state into roundState. state and
     * roundState both default to null: with a null roundState nothing is posted, and a null state
     * posts null.
     */
    fun startRound(
        application: Application,
        authModel: AuthModel,
        eventId: String,
        state: WinterOrbRoundDto? = null,
        roundState: TournamentRoundContract? = null
    ) {
        // isEnding is set before the client and request are built, so it stays set even when
        // building throws.
        SwarmSession.getInstance().isEnding = true
        Logger.log("GraphQl Start")
        val client: ApolloClient = createClient(application, authModel, true)
        try {
            val mutation = EndEventV2Mutation(eventId)
            val observable = client.mutation(mutation)
            val response = Rx3Apollo.single(observable)
            response.subscribe(object : SingleObserver<ApolloResponse<*>> {
                fun handleResponse(response: ApolloResponse<*>) {
                    endActiveEvent(application, authModel)
                    roundState?.roundState?.postValue(state)
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    endActiveEvent(application, authModel)
                    roundState?.roundState?.postValue(state)
                }

                override fun onSuccess(t: ApolloResponse<*>) {
                    handleResponse(t)
                }
            })
        } catch (pE: Exception) {
            endActiveEvent(application, authModel)
            roundState?.roundState?.postValue(state)
        }
    }

    /**
     * Reads the event id and host flow currently held in AppState and SessionStore, not the
     * eventId passed to startRound. It does nothing when the id is null or "0" or no host flow is
     * held. Otherwise it sets the held host flow's status to ENDED in place, so every holder of
     * that same HostFlowObject sees the change, and navigates with it.
     */
    private fun endActiveEvent(application: Application, authModel: AuthModel) {
        val eventId: String? = AppState.eventId.value
        val hostFlow: HostFlowObject? = SessionStore.hostFlow.value
        if (eventId != null && eventId != "0" && hostFlow != null) {
            hostFlow.eventObject.eventStatus = EventStatus.ENDED.rawValue
            EventNavigator.navigateTo(application, authModel, eventId, hostFlow)
        }
    }

    /**
     * Creates the next round for a hosted event in two steps. First comes
     * CreateNextRoundV2Mutation; then, in StartHostedEventCallback, the event is fetched through
     * TournamentApi before the host flow is updated. listener receives the same hostFlowObject
     * instance, mutated.
     */
    fun startHostedEvent(
        application: Application,
        authModel: AuthModel,
        hostFlowObject: HostFlowObject,
        listener: ResultListener<HostFlowObject>
    ) {
        Logger.log("GraphQl Start")
        val client: ApolloClient = createClient(application, authModel, true)
        try {
            // The second input field is sent as an explicit null through Optional.present, whereas
            // updateEventStatus leaves it at its default.
            val request = StartPhaseInputV2(
                hostFlowObject.eventObject.eventId,
                Optional.present(null as String?)
            )
            val mutation = CreateNextRoundV2Mutation(request)
            val observable = client.mutation(mutation)
            val response = Rx3Apollo.single(observable)
            response.subscribe(StartHostedEventCallback(listener, application, authModel, hostFlowObject))
        } catch (pE: Exception) {
            listener.onFailure()
        }
    }

    /**
     * Records match results without certifying the round. SubmitMatchResultsCallback reports
     * onSuccess(true) when the response has no GraphQL errors and onSuccess(false) otherwise. Only
     * transport errors and synchronous exceptions reach onFailure, with the cause preferred over
     * the wrapper.
     */
    fun submitMatchResults(
        application: Application,
        authModel: AuthModel,
        eventId: String,
        matchResult: List<TeamResultInputV2>,
        listener: SubmitResultsCallback
    ) {
        Logger.log("GraphQl Start")
        val client: ApolloClient = createClient(application, authModel, true)
        try {
            val mutation = RecordMatchResultV2Mutation(
                eventId,
                matchResult
            )
            val observable = client.mutation(mutation)
            val response = Rx3Apollo.single(observable)
            response.subscribe(SubmitMatchResultsCallback(listener))
        } catch (pE: Exception) {
            listener.onFailure(pE.cause ?: pE)
        }
    }

    /**
     * Submits results and certifies the round in one mutation, and SubmitMatchesCallback returns
     * the resulting host game state. If the response has neither errors nor a round result,
     * listener receives no call at all.
     */
    fun submitMatches(
        application: Application,
        authModel: AuthModel,
        eventId: String,
        matchResults: List<TeamResultInputV2>,
        listener: ResultListener<GameStateV2Host>
    ) {
        Logger.log("GraphQl Start")
        val client: ApolloClient = createClient(application, authModel, true)
        try {
            val mutation = SubmitResultsAndCertifyRoundV2Mutation(
                eventId,
                matchResults
            )
            val observable = client.mutation(mutation)
            val response = Rx3Apollo.single(observable)
            response.subscribe(SubmitMatchesCallback(listener))
        } catch (pE: Exception) {
            listener.onFailure()
        }
    }

    /**
     * Removes the registration registrationID from eventId with no callback to the caller;
     * UnregisterCallback and the catch only log the outcome.
     */
    fun unregisterPlayer(
        application: Application,
        authModel: AuthModel,
        eventId: String,
        registrationID: String
    ) {
        Logger.log("GraphQl Start")
        val client: ApolloClient = createClient(application, authModel, true)
        try {
            val mutation = UnRegisterPlayerMutation(
                eventId,
                registrationID
            )
            val observable = client.mutation(mutation)
            val response = Rx3Apollo.single(observable)
            response.subscribe(UnregisterCallback())
        } catch (pE: Exception) {
            Logger.logError(pE)
        }
    }

    // Language part of the device locale; Chinese keeps its script/region part
    private val languageCode: String
        get() {
            // The tag is split on hyphens: "zh-Hant-TW" gives "zh-Hant", "zh-CN" stays "zh-CN" and
            // "en-US" gives "en". A single-part tag such as "fr" or plain "zh" has size 1 and
            // falls through to "en".
            val local = Locale.getDefault()
            val languageCode: String = local.toLanguageTag()
            val languageCodeSplit: List<String> = languageCode.split("-")
            if (languageCodeSplit.size >= 2) {
                return if (languageCodeSplit.contains("zh")) {
                    languageCodeSplit[0] + "-" + languageCodeSplit[1]
                } else {
                    languageCodeSplit[0]
                }
            }
            return "en"
        }

    /**
     * Unwraps each response item to its EventFormat fragment, keeping order; an empty input gives
     * an empty list.
     */
    fun toEntryList(data: List<GetEventFormatsQuery.EventFormat>): MutableList<EventFormat> {
        val list: MutableList<EventFormat> =
            ArrayList<EventFormat>()
        for (item in data) {
            list.add(item.eventFormat)
        }
        return list
    }

    /**
     * Builds a new OkHttp client and Apollo client on every call, so no client or connection pool
     * is shared between requests. OkHttp runs application interceptors in the order added: retry,
     * then logging, connectivity, the optional status check, and auth last. Every interceptor
     * added after the retry one sits inside it in the chain. The server URL comes from
     * AppDispatchers.graphqlUrl.
     */
    internal fun createClient(application: Application, authModel: AuthModel, showError: Boolean): ApolloClient {
        val logging = HttpLoggingInterceptor()
        val okBuilder: OkHttpClient.Builder =
            ClientConfigurer().configure(OkHttpClient.Builder())
        // Add retry interceptor
        okBuilder.addInterceptor(RetryInterceptor(3, 100L))
        // Add timeout
        okBuilder.connectTimeout(30, TimeUnit.SECONDS)
        okBuilder.readTimeout(30, TimeUnit.SECONDS)
        okBuilder.writeTimeout(30, TimeUnit.SECONDS)
        // Add logging interceptor
        okBuilder.addInterceptor(logging)

        okBuilder.addInterceptor(NetworkConnectivityInterceptor(application))
        // With showError false, HttpStatusInterceptor is left out, so HTTP error statuses are not
        // routed to ErrorHandlerImpl. fetchEventFormats, fetchEventTypes, fetchEventDetails,
        // fetchPersonaDetails, fetchUserEvents, dropSelf, dropSelfFromEvent and dropTeams pass
        // false, and fetchEventById passes its refresh flag.
        if (showError) {
            val errorHandler = ErrorHandlerImpl(application)
            okBuilder.addInterceptor(HttpStatusInterceptor(errorHandler))
        }
        okBuilder.addInterceptor(AuthInterceptor(authModel))
        val httpClient: OkHttpClient = okBuilder.build()
        return ApolloClient.Builder().serverUrl(AppDispatchers.graphqlUrl).okHttpClient(httpClient).build()
    }

    /**
     * Any non-null errors list fails the load and leaves the registry untouched. A response with
     * no errors and no data still reports onResult(true) without changing the registry. Otherwise
     * the formats are filtered, written to EventFormatRegistry and then persisted with
     * EventFormatStore, in that order, before the listener hears success.
     */
    internal class EventFormatsCallback(
        private val listener: ResultListener<Boolean>,
        private val api: TournamentApi2,
        private val application: Application
    ) : SingleObserver<ApolloResponse<*>> {
        fun handleResponse(response: ApolloResponse<*>) {
            if (response.errors != null) {
                Logger.log("Get Event Formats Failed")
                listener.onFailure()
                return
            }

            val data = response.data as GetEventFormatsQuery.Data?

            if (data != null) {
                // Keeps formats that are active and whose first supported brand is
                // MAGIC_THE_GATHERING. A null or empty brand list drops the format.
                val filtered = data.eventFormats
                    .filter { it.eventFormat.isActive }
                    .filter { it.eventFormat.supportedBrands?.firstOrNull()?.brandId == "MAGIC_THE_GATHERING" }
                // For formats A (active, first brand matches), B (inactive) and C (active, no
                // brands), only A reaches the registry, unwrapped to its EventFormat by
                // toEntryList.
                EventFormatRegistry.setFormats(api.toEntryList(filtered))
                EventFormatStore().saveFormats(application)
            }

            listener.onResult(true)
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            Logger.log("Get Event Formats Failed")
            listener.onFailure()
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * Mirrors EventFormatsCallback for event types. A null isActive on a type tag counts as
     * inactive, and the brand check reads supportedBrands on the type itself. The filtered
     * response items go to EventTypeRegistry as they are, with no unwrapping, before
     * EventTypeStore persists them.
     */
    internal class EventTypesCallback(
        private val listener: ResultListener<Boolean>,
        private val application: Application
    ) : SingleObserver<ApolloResponse<*>> {
        fun handleResponse(response: ApolloResponse<*>) {
            if (response.errors != null) {
                Logger.log("Get Event Types Failed")
                listener.onFailure()
                return
            }

            val data = response.data as GetEventTypesQuery.Data?

            if (data != null) {
                val filtered = data.eventTypes
                    .filter { it.typeTag.eventTypeTags.isActive ?: false }
                    .filter { it.supportedBrands?.firstOrNull()?.brandId == "MAGIC_THE_GATHERING" }
                EventTypeRegistry.setEventTypes(filtered)
                EventTypeStore().saveEventTypes(application)
            }

            listener.onResult(true)
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            Logger.log("Get Event Types Failed")
            listener.onFailure()
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * In Apollo, hasErrors() is true only for a non-empty errors list, so an empty list counts as
     * success here. The observers that test errors != null treat that same case as failure.
     */
    internal class SubmitMatchResultsCallback(private val listener: SubmitResultsCallback) : SingleObserver<ApolloResponse<*>> {
        fun handleResponse(response: ApolloResponse<*>) {
            listener.onSuccess(!response.hasErrors())
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            listener.onFailure(e.cause ?: e)
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * Tests errors != null, so even an empty errors list fails. If there are no errors but data or
     * submitResultsAndCertifyRoundV2 is null, neither onResult nor onFailure is called.
     */
    internal class SubmitMatchesCallback(private val listener: ResultListener<GameStateV2Host>) : SingleObserver<ApolloResponse<*>> {
        fun handleResponse(response: ApolloResponse<*>) {
            if (response.errors != null) {
                listener.onFailure()
                return
            }

            val data = response.data as SubmitResultsAndCertifyRoundV2Mutation.Data?

            if (data != null) {
                val roundResult = data.submitResultsAndCertifyRoundV2
                if (roundResult != null) listener.onResult(roundResult.gameStateV2Host)
            }
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            listener.onFailure()
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * A response without data or without createNextRoundV2 fails. errors alone are not checked, so
     * a response carrying both data and errors still proceeds. When a round is present, it hands
     * off to TournamentApi().fetchEventWithCallback and returns early, so listener is called once,
     * from StartHostedEventRoundCallback.
     */
    internal class StartHostedEventCallback(
        private val listener: ResultListener<HostFlowObject>,
        private val application: Application,
        private val authModel: AuthModel,
        private val hostFlow: HostFlowObject
    ) : SingleObserver<ApolloResponse<*>> {

        fun handleResponse(response: ApolloResponse<*>) {
            val data = response.data as CreateNextRoundV2Mutation.Data?
            if (data != null) {
                val round = data.createNextRoundV2
                if (round != null) {
                    TournamentApi().fetchEventWithCallback(
                        application,
                        authModel, hostFlow.eventObject.eventId, StartHostedEventRoundCallback(
                            hostFlow, round, authModel, listener
                        )
                    )
                    return
                }
                listener.onFailure()
                return
            }
            listener.onFailure()
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            listener.onFailure()
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }

        /**
         * Receives the fetched event status as Any?. A null result sets the host flow status to
         * ROUNDREADY, and an EventStatus sets its raw value; a non-null result of any other type
         * makes the cast throw. It then maps the round's game state for the current persona into
         * gameStateV2Object and returns the same hostFlow to listener.
         */
        internal class StartHostedEventRoundCallback(
            private val hostFlow: HostFlowObject,
            private val round: CreateNextRoundV2Mutation.CreateNextRoundV2,
            private val authModel: AuthModel,
            private val listener: ResultListener<HostFlowObject>
        ) : ResultListener<Any?> {

            override fun onFailure() {
                listener.onFailure()
            }

            override fun onSuccess(result: Any?) {
                val status: String = (result as EventStatus?)?.rawValue
                    ?: EventStatus.ROUNDREADY.rawValue
                hostFlow.eventObject.eventStatus = status
                hostFlow.gameStateV2Object =
                    HostFlowMapper.toHostGameState(round.gameStateV2Host, EventNavigator.personaIdOf(authModel))
                listener.onResult(hostFlow)
            }
        }
    }

    /**
     * Only logs the outcome; no app state changes after unregisterPlayer.
     */
    internal class UnregisterCallback : SingleObserver<ApolloResponse<*>> {
        fun handleResponse(response: ApolloResponse<*>) {
            Logger.log("Unregister Success")
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            Logger.logError(e)
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * Forwards the whole response, errors included, to onResponse; transport errors go to
     * onFailure.
     */
    internal class UserEventsCallback(private val listener: Callback) : SingleObserver<ApolloResponse<*>> {
        fun handleResponse(response: ApolloResponse<*>) {
            listener.onResponse(response)
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            listener.onFailure(e as Exception)
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * Null data or a null event fails. GraphQL errors are not checked on their own, so a response
     * that has errors but still carries an event searches its teams.
     */
    internal class EventRoundsCallback(
        private val listener: TeamActionListener,
        private val api: TournamentApi2,
        private val authModel: AuthModel
    ) : SingleObserver<ApolloResponse<*>> {
        fun handleResponse(response: ApolloResponse<*>) {
            val data = response.data as GetTeamsOnEventQuery.Data?
            if (data != null) {
                val event = data.event
                if (event != null) {
                    listener.onSuccess(api.findTeamForPersona(event.teams, authModel))
                    return
                }
                listener.onFailure()
                return
            }
            listener.onFailure()
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            listener.onFailure()
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * Returns the fields of the first team, in list order, whose reservations or registrations
     * list the current user's persona id, compared without case: "ABC" matches "abc". It returns
     * null when teams is null or empty, or when nothing matches. A null user persona id matches
     * nothing, because equals on a non-null string with a null argument is false.
     * registrationFields holds reservations and is searched first; reservationFields holds
     * registrations.
     */
    private fun findTeamForPersona(
        teams: List<GetTeamsOnEventQuery.Team>?,
        authModel: AuthModel
    ): TeamFields? {
        val userPersonaId: String? = authModel.player.getPersonaID()
        if (teams != null) {
            for (event: GetTeamsOnEventQuery.Team in teams) {
                val registrationFields = event.teamFields.reservations
                val reservationFields = event.teamFields.registrations
                if (registrationFields != null) {
                    for (registrationField in registrationFields) {
                        val personaId: String? = registrationField.reservation.personaId
                        if (personaId != null && personaId.equals(userPersonaId, ignoreCase = true)) {
                            return event.teamFields
                        }
                    }
                }
                if (reservationFields != null) {
                    for (registrationField in reservationFields) {
                        val personaId: String? = registrationField.registration.personaId
                        if (personaId != null && personaId.equals(userPersonaId, ignoreCase = true)) {
                            return event.teamFields
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * When data, event or registeredPlayers is null, listener gets no call, neither success nor
     * failure. GraphQL errors are not checked.
     */
    internal class EventTeamsCallback(private val listener: TeamListCallback, private val api: TournamentApi2) :
        SingleObserver<ApolloResponse<*>> {
        fun handleResponse(response: ApolloResponse<*>) {
            val data = response.data as GetRegisteredPlayersListQuery.Data?
            val registeredPlayers = data?.event?.registeredPlayers
            if (registeredPlayers != null) {
                listener.onSuccess(api.mapTeamsFromList(registeredPlayers))
            }
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            listener.onFailure(e.cause ?: e)
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * Unwraps each entry to its Registration fragment in order, into a new mutable list.
     */
    private fun mapTeamsFromList(mutableList: List<GetRegisteredPlayersListQuery.RegisteredPlayer>): MutableList<Registration> {
        val teams: MutableList<Registration> = ArrayList<Registration>()
        for (data: GetRegisteredPlayersListQuery.RegisteredPlayer in mutableList) {
            teams.add(data.registration)
        }
        return teams
    }

    /**
     * Errors are not checked. Missing data or event is reported as onResult(null), and only
     * transport errors reach onFailure.
     */
    internal class EventByIdCallback(private val listener: ResultListener<GetEventCreatorQuery.Event?>) : SingleObserver<ApolloResponse<*>> {
        fun handleResponse(response: ApolloResponse<*>) {
            val data = response.data as GetEventCreatorQuery.Data?
            listener.onResult(data?.event)
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            listener.onFailure()
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * Used by fetchPersonaDetails to pass the JoinEventWithShortCodeMutation response, or the
     * transport error, through unparsed.
     */
    internal class FetchPersonaCallback(private val listener: Callback) :
        SingleObserver<ApolloResponse<*>> {
        /**
         * Each branch is checked on its own: a non-null response goes to onResponse and a non-null
         * error to onFailure.
         */
        fun handleResult(response: ApolloResponse<*>?, e: Throwable?) {
            if (response != null) {
                listener.onResponse(response)
            }
            if (e != null) {
                listener.onFailure(e as Exception)
            }
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResult(t, null)
        }

        override fun onError(e: Throwable) {
            handleResult(null, e)
        }
    }

    /**
     * Reads the response as LockTeamMutation.Data, so it serves lockTeam. GraphQL errors are not
     * checked: any data returns lockTeam.teamFields, and absent data fails.
     */
    internal class CreateTeamCallback(private val listener: TeamActionListener) : SingleObserver<ApolloResponse<*>> {
        fun handleResponse(response: ApolloResponse<*>) {
            val data = response.data as LockTeamMutation.Data?
            if (data != null) {
                listener.onSuccess(data.lockTeam.teamFields)
                return
            }
            listener.onFailure()
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            listener.onFailure()
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * Absent data fails; present data returns addTeamMember.teamFields without checking errors.
     */
    internal class JoinTeamCallback(private val listener: TeamActionListener) : SingleObserver<ApolloResponse<*>> {
        fun handleResponse(response: ApolloResponse<*>) {
            val data = response.data as JoinTeamMutation.Data?
            if (data != null) listener.onSuccess(data.addTeamMember.teamFields) else listener.onFailure()
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            listener.onFailure()
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * Forwards the StartEventV2Mutation response unparsed to onResponse, so the listener must
     * inspect data and errors itself.
     */
    internal class FetchEventDetailsCallback(private val listener: Callback) : SingleObserver<ApolloResponse<*>> {
        fun handleResponse(response: ApolloResponse<*>) {
            listener.onResponse(response)
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            listener.onFailure(e as Exception)
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * GraphQL errors are checked before data is used. With no errors and no data, listener is not
     * called at all. A present registerInterestedPlayer returns its registerPlayers, and a null
     * one calls onError.
     */
    internal class FetchRegistrationCallback(private val listener: EventCallback) : SingleObserver<ApolloResponse<*>> {
        fun handleResponse(response: ApolloResponse<*>) {
            val data = response.data as RegisterInterestedPlayerMutation.Data?
            if (response.errors != null) {
                listener.onError()
                return
            }
            if (data != null) {
                val registration = data.registerInterestedPlayer
                if (registration != null) {
                    listener.onResult(registration.registerPlayers)
                    return
                }
                listener.onError()
            }
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            listener.onError()
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * Same order as FetchRegistrationCallback, but for registerGuestPlayer; with no errors and no
     * data, listener is again left uncalled.
     */
    internal class RegisterPlayerCallback(private val listener: PlayerLookupCallback) : SingleObserver<ApolloResponse<*>> {
        fun handleResponse(response: ApolloResponse<*>) {
            val data = response.data as RegisterAnonymousPlayerMutation.Data?
            if (response.errors != null) {
                listener.onError()
                return
            }
            if (data != null) {
                val registration = data.registerGuestPlayer
                if (registration != null) {
                    listener.onResult(registration.registerPlayers)
                    return
                }
                listener.onError()
            }
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            listener.onError()
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * Reads removeTeamMember.teamFields. Absent data fails, and errors are not checked.
     */
    internal class AssignTeamCallback(private val listener: TeamActionListener) : SingleObserver<ApolloResponse<*>> {
        fun handleResponse(response: ApolloResponse<*>) {
            val data = response.data as RemoveTeamMemberMutation.Data?
            if (data != null) listener.onSuccess(data.removeTeamMember.teamFields) else listener.onFailure()
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            listener.onFailure()
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * Returns the game state of the round created by CreateNextRoundV2Mutation; absent data or a
     * null createNextRoundV2 fails. Unlike StartHostedEventCallback, it makes no follow-up fetch
     * and does not touch any host flow.
     */
    internal class UpdateEventStatusCallback(private val listener: ResultListener<GameStateV2Host>) : SingleObserver<ApolloResponse<*>> {
        fun handleResponse(response: ApolloResponse<*>) {
            val data = response.data as CreateNextRoundV2Mutation.Data?
            if (data != null) {
                val round = data.createNextRoundV2
                if (round != null) {
                    listener.onResult(round.gameStateV2Host)
                    return
                }
                listener.onFailure()
                return
            }
            listener.onFailure()
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            listener.onFailure()
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * Returns createTeam.teamFields of the newly created team; absent data fails and errors are
     * not checked.
     */
    internal class RegistrationsCallback(private val listener: TeamActionListener) : SingleObserver<ApolloResponse<*>> {
        fun handleResponse(response: ApolloResponse<*>) {
            val data = response.data as CreateTeamMutation.Data?
            if (data != null) listener.onSuccess(data.createTeam.teamFields) else listener.onFailure()
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            listener.onFailure()
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * Any present data counts as success and passes null as the team fields; only absent data or a
     * transport error fails.
     */
    internal class DropTeamCallback(private val listener: TeamActionListener) : SingleObserver<ApolloResponse<*>> {
        fun handleResponse(response: ApolloResponse<*>) {
            val data = response.data as DeleteTeamMutation.Data?
            if (data != null) listener.onSuccess(null) else listener.onFailure()
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            listener.onFailure()
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * Treats success and transport error the same. If a host flow is held in SessionStore, it
     * navigates to eventId with it; otherwise it only logs. The response content is never read.
     */
    internal class DropSelfCallback(private val application: Application,
                                    private val authModel: AuthModel,
                                    private val eventId: String) : SingleObserver<ApolloResponse<*>> {
        override fun onError(e: Throwable) {
            Logger.log("Drop Self call Received")
            val hostFlow: HostFlowObject? = SessionStore.hostFlow.value
            if (hostFlow != null) {
                EventNavigator.navigateTo(application, authModel, eventId, hostFlow)
            }
        }

        fun handleResponse(response: ApolloResponse<*>) {
            Logger.log("Drop Self call Received")
            val hostFlow: HostFlowObject? = SessionStore.hostFlow.value
            if (hostFlow != null) {
                EventNavigator.navigateTo(application, authModel, eventId, hostFlow)
            }
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * Built by dropSelfFromEvent after eventId has passed its !! check, so eventId here is never
     * null.
     */
    internal class DropSelfFromEventCallback(private val joinFlow: JoinFlowObject,
                                             private val application: Application,
                                             private val authModel: AuthModel,
                                             private val eventId: String) : SingleObserver<ApolloResponse<*>> {
        /**
         * On a transport error the player status is left unchanged, and the join flow is restarted
         * through DeepLinkJoiner.joinEventFlow with the joinFlow given to dropSelfFromEvent.
         */
        override fun onError(e: Throwable) {
            Logger.log("Drop Self call Received")
            DeepLinkJoiner.joinEventFlow(application, authModel, eventId, joinFlow, null)
            EventSessionState.activeData.postValue(false)
            LoadingState.loading.postValue(false)
        }

        /**
         * The status is marked Dropped on the join flow currently held in SessionStore, which is
         * then posted (the one passed to the constructor when none is held). Both ends lower the
         * loading state that the drop raised.
         */
        fun handleResponse(response: ApolloResponse<*>) {
            Logger.log("Drop Self call Received")
            val joinEvent: JoinFlowObject? = SessionStore.joinFlow.value
            if (joinEvent != null) {
                val joinEventObject = joinEvent.joinEventObject
                if (joinEventObject != null) {
                    joinEventObject.playerStatus = PlayerStatus.Dropped.rawValue
                }
            }
            DeepLinkJoiner.joinFlowData.postValue(joinEvent ?: joinFlow)
            EventSessionState.activeData.postValue(false)
            LoadingState.loading.postValue(false)
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }

    /**
     * Like DropSelfCallback, navigates from the held host flow after either outcome; only the log
     * text differs between the success and error paths.
     */
    internal class DropTeamsCallback(private val application: Application,
                                     private val authModel: AuthModel,
                                     private val eventId: String) : SingleObserver<ApolloResponse<*>> {

        override fun onError(e: Throwable) {
            Logger.log("Drop Teams call Failed")
            val hostFlow: HostFlowObject? = SessionStore.hostFlow.value
            if (hostFlow != null) {
                EventNavigator.navigateTo(application, authModel, eventId, hostFlow)
            }
        }

        fun handleResponse(response: ApolloResponse<*>) {
            Logger.log("Drop Teams call Received")
            val hostFlow: HostFlowObject? = SessionStore.hostFlow.value
            if (hostFlow != null) {
                EventNavigator.navigateTo(application, authModel, eventId, hostFlow)
            }
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(t: ApolloResponse<*>) {
            handleResponse(t)
        }
    }
}
