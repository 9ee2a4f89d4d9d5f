/*
 * Runs the app's event classes directly against the GraphQL server in `run.servers` and checks
 * both their callbacks and the server's state. `start` registers three platform accounts, boots
 * the app, signs in the first account and waits for the home screen. That order matters: accounts
 * must exist before login, and the auth model is read from the booted application. Calls on
 * `EventLauncher`, `TournamentApi2` and the view models answer through callbacks or live values,
 * which `until` polls while stepping the app.
 */
package app.eventjoin

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.AuthModel
import app.callback.JoinEventCallback
import app.draft2.Registration
import app.event.EventLauncher
import app.event.query.PairingType
import app.events3.EventFormatRegistry
import app.events3.EventFormatStore
import filter.FilterViewModel
import app.graphql.operations.JoinEventWithShortCodeMutation
import app.hostevent.PlayerListViewModel
import app.navigation.AppState
import app.navigation.SessionStore
import app.resources2.ResultListener
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloHttpException
import com.google.gson.Gson
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.services.Platform.GrantDto
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import app.graphql.operations.GetEventCreatorQuery
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import servers.EventType
import servers.Format
import servers.PlatformServer
import start.AppRun
import start.DeviceTestRunner
import app.config.AppDispatchers

/** Jobs E3, E4, E5 and E15 against the GraphQL stand-in, from the program's start, through TournamentApi2 and its callers. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EventServerTest {
    /**
     * One app run with its servers; `graphql` is its GraphQL server, whose events, formats and
     * subscriptions the tests inspect.
     */
    private val run = AppRun()
    private val graphql = run.servers.graphql
    private lateinit var authModel: AuthModel
    private lateinit var home: HomeViewActivity

    @Before
    fun start() {
        // Accounts are added to the platform server before boot so that logins for any of the
        // three succeed.
        listOf("ana" to "Ana Vale", "bo" to "Bo Reed", "cy" to "Cy Moss").forEach { (name, displayName) ->
            val email = "$name@example.org"
            run.servers.platform.accounts[email] = PlatformServer.Account(email, "secret", "persona-$name", displayName)
        }
        run.boot()
        // The auth model is taken from the application's component once `run.boot()` has created
        // it.
        authModel = (RuntimeEnvironment.getApplication() as DaggerBaseApplication).daggerComponent.authModel
        authModel.setGrant(grant("ana"), true)
        home = run.launch().until(HomeViewActivity::class.java)
    }

    @After
    fun close() = run.close()

    /**
     * `body()` is null when Retrofit gets an unsuccessful response, so a refused login gives null
     * here.
     */
    private fun grant(name: String) = authModel.loginWithPassword("$name@example.org", "secret").execute().body()

    /** Runs the app until the value shows. */
    private fun <T> until(value: () -> T?): T {
        // Calls `value` up to 500 times, stepping the app between calls. The `return` leaves
        // `until` with the first non-null value because `repeat` is inline. Running out fails with
        // the server request log.
        repeat(500) { value()?.let { return it }; run.step() }
        throw AssertionError("Nothing came; requests: ${run.servers.log}")
    }

    @Test
    fun theHostCreatesAnEventAndReadsItBack() {
        var created: String? = null
        // Hosts a Standard Swiss event; the callback's message becomes the result that `until`
        // waits for.
        EventLauncher().startEvent(home, authModel, "Standard", PairingType.SWISS, 2, object : JoinEventCallback {
            override fun onSuccess(message: String?) { created = message }
            // Errors are prefixed so that a failure shows its message in the assertion.
            override fun onError(message: String?) { created = "error $message" }
        })
        assertEquals("Success", until { created })
        // The created event is read from the host session's flow once it is set.
        val event = until { SessionStore.hostFlow.value?.eventObject }
        assertEquals(
            listOf("Standard", "SCHEDULED", "SWISS"),
            listOf(event.eventFormat.name, event.eventStatus, event.pairingType)
        )
        assertEquals(graphql.events.getValue(event.eventId).shortCode, event.shortcode)
        // The creator is registered as the event's only player.
        assertEquals(listOf("persona-ana"), event.registeredPlayers.map { it.personaId })

        var creator: GetEventCreatorQuery.Event? = null
        val listener = object : ResultListener<GetEventCreatorQuery.Event?> {
            override fun onSuccess(result: GetEventCreatorQuery.Event?) { creator = result }
            override fun onFailure() {}
        }
        // The event is read back by id; its `createdBy` must match the signed-in persona.
        TournamentApi2().fetchEventById(event.eventId, authModel, home.application, false, listener)
        assertEquals("persona-ana", until { creator }.createdBy)
    }

    @Test
    fun playersWhoJoinShowInTheHostListThroughTheSubscription() {
        val event = graphql.addEvent(createdBy = "persona-ana")
        // Sets the app's current event id before the view model refreshes its players.
        AppState.eventId.value = event.id
        val players = PlayerListViewModel()
        players.refreshPlayers(authModel, home, SwipeRefreshLayout(home), event.id)
        // Waits for the player-registered subscription to exist before anyone joins, so no join
        // happens before it is listening.
        until { graphql.subscribed("playerRegistered").takeIf { it == 1 } }

        // Each joins from a device of their own.
        for (name in listOf("bo", "cy")) {
            // A separate client with that player's own bearer token stands for the player's
            // device.
            val client = ApolloClient.Builder().serverUrl(AppDispatchers.graphqlUrl)
                .addHttpHeader("Authorization", "Bearer ${grant(name)!!.access_token}").build()
            val joined = runBlocking { client.mutation(JoinEventWithShortCodeMutation(event.shortCode)).execute() }
            assertEquals(event.id, joined.data!!.joinEventWithShortCode)
        }
        // `takeIf` keeps the value null until both players show, so `until` keeps stepping.
        val shown = until { players.players.value?.map { it.getPersonaId() }?.takeIf { it.size == 2 } }
        assertEquals(listOf("persona-bo", "persona-cy"), shown)
    }

    @Test
    fun aShortCodeJoinsItsEventAndAnUnknownOneGetsNotFound() {
        // The event belongs to another persona, so the signed-in user joins as a player.
        val event = graphql.addEvent(createdBy = "persona-bo")
        val replies = mutableListOf<ApolloResponse<*>>()
        val callback = object : Callback {
            override fun onResponse(response: ApolloResponse<*>) { replies += response }
            override fun onFailure(e: Exception) = throw AssertionError(e)
        }
        // The code is sent in lowercase and still joins its event; the second code matches no
        // event.
        TournamentApi2().fetchPersonaDetails(home.application, authModel, event.shortCode.lowercase(), callback)
        TournamentApi2().fetchPersonaDetails(home.application, authModel, "NOCODE", callback)
        until { replies.takeIf { it.size == 2 } }

        // `false` sorts before `true`, so the reply without errors comes first as `joined`.
        val (joined, unknown) = replies.sortedBy { it.hasErrors() }
        assertEquals(event.id, (joined.data as JoinEventWithShortCodeMutation.Data).joinEventWithShortCode)
        assertEquals(listOf("persona-ana"), event.registrations.map { it.personaId })
        // As JoinEvent reads it.
        val error = unknown.errors!![0]
        // The not-found status is read from the error's `serviceError` extension, as a map with
        // `statusCode` 404.
        assertEquals(404, (error.extensions!!["serviceError"] as HashMap<*, *>)["statusCode"] as Int)
        assertTrue(error.message.lowercase().contains("unable to find event"))
    }

    @Test
    fun aRefusedRequestReachesTheListener() {
        val event = graphql.addEvent(createdBy = "persona-ana")
        // A grant that the server never issued, so the next request is refused.
        val unknown = """{"access_token":"not-issued","refresh_token":"none","expires_in":3600}"""
        authModel.setGrant(Gson().fromJson(unknown, GrantDto::class.java), false)
        var failure: Throwable? = null
        TournamentApi2().fetchEventTeamsList(event.id, authModel, home.application, object : TeamListCallback {
            override fun onSuccess(list: List<Registration>?) = throw AssertionError("no failure")
            override fun onFailure(fetchException: Throwable) { failure = fetchException }
        })
        // The refusal reaches the failure callback as an HTTP exception with status 401.
        assertEquals(401, (until { failure } as ApolloHttpException).statusCode)
    }

    @Test
    fun theFormatCacheIsFetchedAgainOnlyWhenStale() {
        // The preferences where the time of the last format fetch is stored.
        val prefs = home.getSharedPreferences(home.packageName + "_event_formats_saved_data", 0)
        fun host() {
            var done: String? = null
            EventLauncher().startEvent(home, authModel, "Standard", PairingType.SWISS, 2, object : JoinEventCallback {
                override fun onSuccess(message: String?) { done = message }
                override fun onError(message: String?) { done = message }
            })
            assertEquals("Success", until { done })
        }
        fun formats() = EventFormatRegistry.getFormats().map { it.name }

        // A new app has no fetch time yet, so the cache starts stale.
        assertTrue(EventFormatStore().isCacheStale(home.application))
        host()
        assertTrue("Two-Headed Giant" in formats())
        assertFalse(EventFormatStore().isCacheStale(home.application))

        // The server's format list is changed while holding the server's lock.
        synchronized(graphql) { graphql.formats += Format("9001", "Pauper", "pauper") }
        host()
        // The cache is fresh, so hosting again does not refetch and the new format is absent.
        assertFalse("Pauper" in formats())

        // Moves the last fetch back two days (2 × 86,400,000 ms), making the cache stale so the
        // next hosting refetches and finds the new format.
        prefs.edit().putLong("last_call_for_formats", System.currentTimeMillis() - 86_400_000L * 2).apply()
        host()
        assertTrue("Pauper" in formats())
    }

    @Test
    fun theLocatorFiltersShowTheFetchedFormatsAndTypes() {
        // Adds one format and one event type on the server under its lock before the filters load.
        synchronized(graphql) {
            graphql.formats += Format("9002", "Pauper", "pauper")
            graphql.eventTypes += EventType("Prerelease", "prerelease")
        }
        val filters = FilterViewModel()
        filters.loadFilters(home, authModel)
        // Both the format and the event type must appear among the filter options, matched by raw
        // name.
        until { filters.storeFilterOptions.value?.firstOrNull { it.rawName == "pauper" } }
        until { filters.eventFilterOptions.value?.firstOrNull { it.rawName == "prerelease" } }
    }
}
