/*
 * Drives the app under Robolectric from launch to the Play tab and checks what each join, host,
 * team and queue flow leaves in the graphql server's event records. Before each test, accounts()
 * adds three accounts, and each test then calls start() to sign in and open the join or host page.
 * Screens are found with shown(), worked with tap, type and pull, and advanced with waitFor or
 * settle until a condition holds. elsewhere() sends mutations from a separate Apollo client under
 * another player's token, so the server changes without the app's screens asking. The app run is
 * closed after every test.
 */
package start

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import app.draft.TournamentRoundFragment
import app.event.EventSetupFragment
import app.events4.EventSpinnerFragment
import app.home.PlayHostFragment
import app.home.PlayJoinFragment
import app.hostevent.HostEventFragment
import app.join.JoinEventFragment
import app.lobby.WaitingFragment
import app.lobby2.PlayerLobbyFragment
import app.lobby2.PlayerWaitingFragment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.animation.Animation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.graphql.operations.UnRegisterPlayerMutation
import com.apollographql.apollo3.ApolloClient
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import app.config.AppDispatchers
import app.graphql.operations.JoinEventWithShortCodeMutation
import app.graphql.operations.CreateTeamMutation
import app.graphql.operations.JoinQueueMutation
import app.event.query.TeamPlayerInput
import com.apollographql.apollo3.api.Optional
import app.lobby.JoinTeamFragment
import app.lobby.TeamInfoFragment
import app.lobby.TwoHeadedGiantOptionsFragment
import app.match.JoinQueueFragment
import com.apollographql.apollo3.api.Mutation
import match.ui.MatchFragment
import servers.Queue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import servers.PlatformServer

/** Jobs E1-E8: the Play tab's join and host, the host lobby, the waiting room, teams and queues, against the GraphQL stand-in. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PlayTest {
    /**
     * JUnit 4 builds a new instance for each test method, so each test gets its own AppRun, its
     * servers and its app.
     */
    private val run = AppRun()
    /**
     * The graphql server whose events the tests seed with addEvent and later read back to check
     * registrations, teams and rounds.
     */
    private val graphql = run.servers.graphql
    /**
     * A getter rather than a stored value, so the application is looked up on each use, after
     * run.boot() in start(), and not when the test instance is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val authModel get() = (app as DaggerBaseApplication).daggerComponent.authModel
    /**
     * Set only by start(); screens() and the back-button steps read it, so they must run after
     * start().
     */
    private lateinit var home: HomeViewActivity

    @Before
    fun accounts() {
        listOf("ana" to "Ana Vale", "bo" to "Bo Reed", "cy" to "Cy Moss").forEach { (name, displayName) ->
            val email = "$name@example.org"
            run.servers.platform.accounts[email] = PlatformServer.Account(email, "secret", "persona-$name", displayName)
        }
    }

    @After
    fun close() = run.close()

    /**
     * Blocking login with the password all three accounts share; start() hands the response body
     * to setGrant, and elsewhere() reads its access_token.
     */
    private fun grant(name: String) = authModel.loginWithPassword("$name@example.org", "secret").execute().body()

    /** The app from its start, signed in as the player (or a guest), on the Play tab's join (1) or host (11) page. */
    private fun start(name: String?, selection: Int) {
        // The order is boot, then grant, then launch, so the app opens already signed in; a null
        // name skips the grant and the app opens as a guest.
        run.boot()
        name?.let { authModel.setGrant(grant(it), true) }
        home = run.launch().until(HomeViewActivity::class.java)
        // The selection is set only after the home activity exists: 1 is the join page and 11 the
        // host page.
        SwarmSession.getInstance().setSelection(selection)
    }

    /** The screens shown, with the screens inside them. */
    private fun screens(): List<Fragment> {
        // Depth-first walk: each fragment is followed by its own children, so a host H with child
        // C yields [H, C].
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        // Only resumed fragments count, so screens that are stopped, or were replaced, drop out.
        return all(home.supportFragmentManager.fragments).filter { it.isResumed }
    }

    /** The screen of the type, once it shows. */
    private fun <T : Fragment> shown(type: Class<T>): T {
        // Steps the app until a resumed screen of the type appears, failing after waitFor's 30
        // seconds.
        waitFor { screens().any { type.isInstance(it) } }
        // Takes the last match in the walk's order, so of several resumed screens of one type the
        // one listed latest wins.
        return type.cast(screens().last { type.isInstance(it) })
    }

    /** Pulls the screen's list down, as a finger does to refresh it. */
    private fun pull(fragment: Fragment) {
        // Expects the screen's layout to hold a SwipeRefreshLayout with id refreshLayout;
        // requireView throws if the fragment has no view yet.
        val layout = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        val time = SystemClock.uptimeMillis()
        val x = layout.width / 2f
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10f, 0))
        // The finger goes down at y 10 and takes ten moves of 80 px, reaching 810 on step 10,
        // where it lifts 120 ms after the down.
        for (step in 1..10) layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 10L * step, MotionEvent.ACTION_MOVE, x, 10f + 80 * step, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, 810f, 0))
        // The refresh starts as the spinner's animation ends; Robolectric's animation runner ends it
        // without telling the view, so the end is handed to the layout here.
        val end = SwipeRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }
        (end.get(layout) as Animation.AnimationListener).onAnimationEnd(null)
    }

    /** The player looks at the screen a while, as the screen's own requests end. */
    private fun settle() = repeat(50) { run.step() }

    /**
     * performClick runs the click listener at once but does not step the looper, so work the click
     * posts needs waitFor, shown or settle to happen.
     */
    private fun tap(fragment: Fragment, id: Int) = fragment.requireView().findViewById<View>(id).performClick()

    /**
     * setText fires the field's text watchers, as typing would, without a keyboard.
     */
    private fun type(fragment: Fragment, id: Int, text: String) = fragment.requireView().findViewById<EditText>(id).setText(text)

    /** Runs the app until the condition holds; fails after 30 seconds. */
    private fun waitFor(condition: () -> Boolean) {
        // 30 seconds of wall-clock time, in nanoseconds.
        val end = System.nanoTime() + 30_000_000_000
        while (!condition()) {
            // The failure message lists the resumed screens, the visible text and the server log,
            // to show where the flow stopped.
            if (System.nanoTime() > end) throw AssertionError("now ${screens()}: ${run.visibleText()}; ${run.servers.log}")
            run.step()
        }
    }

    /** The join screen, opened from the Play tab's join page. */
    private fun openJoin(): JoinEventFragment {
        // Requires the Play tab's join page to be showing, as start(name, 1) leaves it.
        tap(shown(PlayJoinFragment::class.java), R.id.joinEventLayout)
        return shown(JoinEventFragment::class.java)
    }

    /** Joins the event from the join screen with its code. */
    private fun joinByCode(code: String): JoinEventFragment {
        val join = openJoin()
        type(join, R.id.inputShortCode, code)
        tap(join, R.id.joinEventBtn)
        // The join screen is returned so a caller can type another code after a refused one, as
        // the first test does.
        return join
    }

    /** The player sends the mutation from a device of their own. */
    private fun <D : Mutation.Data> elsewhere(name: String, mutation: Mutation<D>) = runBlocking {
        // AppDispatchers.graphqlUrl must already be set by the booted app, or the !! throws; the
        // bearer token is the named player's own, so the server sees that player's request.
        val client = ApolloClient.Builder().serverUrl(AppDispatchers.graphqlUrl!!)
            .addHttpHeader("Authorization", "Bearer ${grant(name)!!.access_token}").build()
        // runBlocking holds the test thread until the server has answered the mutation.
        client.mutation(mutation).execute()
    }

    /** A picture of the QR code of the text, as a host's screen shows it. */
    private fun qrCode(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        // Each set module of the 240 by 240 matrix becomes a black pixel and every other pixel
        // white.
        for (x in 0 until 240) for (y in 0 until 240) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return bitmap
    }

    /** The host's new event, created from the host page's Create event with the setup's defaults. */
    private fun hostAnEvent(): HostEventFragment {
        // Requires the host page, as start(name, 11) leaves it; the setup screen is continued
        // without changes.
        tap(shown(PlayHostFragment::class.java), R.id.createEventLayout)
        tap(shown(EventSetupFragment::class.java), R.id.continue_btn_event_setup)
        return shown(HostEventFragment::class.java)
    }

    @Test
    fun aPlayerJoinsByTheEventsCodeAndFindsItInMyEventsAndAnUnknownCodeIsRefused() {
        val event = graphql.addEvent(createdBy = "persona-ana")
        start("bo", 1)
        val join = joinByCode("NOCODE")
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.unable_to_join_game) }
        // The lowercased code must still join: the test expects the player lobby right after it.
        type(join, R.id.inputShortCode, event.shortCode.lowercase())
        tap(join, R.id.joinEventBtn)
        shown(PlayerLobbyFragment::class.java)
        // Exactly one registration, bo's, so the refused code registered nothing.
        assertEquals(listOf("persona-bo"), event.registrations.map { it.personaId })

        // Lets the lobby's own requests finish before leaving it, then reselects the join page,
        // where the event's title must show among the player's events.
        settle()
        home.findViewById<View>(R.id.backToHomeFlowButton).performClick()
        SwarmSession.getInstance().setSelection(1)
        shown(PlayJoinFragment::class.java)
        waitFor { event.title in run.visibleText() }
    }

    @Test
    fun aPlayerTheHostRemovesWaitsAndTheWaitingRoomsSpinnerStopsWhenTheRefreshFails() {
        val event = graphql.addEvent(createdBy = "persona-ana")
        start("bo", 1)
        joinByCode(event.shortCode)
        val lobby = shown(PlayerLobbyFragment::class.java)
        settle()
        // The host removes bo's only registration from her own device, so the app hears of it only
        // when it refreshes.
        elsewhere("ana", UnRegisterPlayerMutation(event.id, event.registrations.single().id))
        // The lobby's refresh finds bo no longer registered and moves to the waiting screen.
        pull(lobby)
        val waiting = shown(PlayerWaitingFragment::class.java)
        settle()
        graphql.events.remove(event.id) // the refresh fails, so only its own listener stops the spinner
        pull(waiting)
        val refresh = waiting.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // Checked straight after the pull, before any step, so the spinner must be on before the
        // failing request returns.
        assertTrue(refresh.isRefreshing)
        waitFor { !refresh.isRefreshing }
    }

    @Test
    fun aScannedQrCodeJoinsTheEventAndTheCameraCloses() {
        val event = graphql.addEvent(createdBy = "persona-ana")
        start("bo", 1)
        // With the camera permission already granted, the QR button opens the scanner rather than
        // asking for it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        tap(openJoin(), R.id.qrCodeImageViewSelection)
        shown(WaitingFragment::class.java)
        // The code holds a join link with the event's short code as its shortCode parameter.
        ProcessCameraProvider.show(qrCode("https://example.org/join?shortCode=${event.shortCode}"))
        shown(PlayerLobbyFragment::class.java)
        // Only the lobby is left in the home container, so the scanning screen was removed rather
        // than kept beneath it.
        assertEquals(listOf(PlayerLobbyFragment::class.java), home.supportFragmentManager.fragments.filter { it.id == R.id.fragmentContainerHomeScreen }.map { it.javaClass })
        assertEquals(listOf("persona-bo"), event.registrations.map { it.personaId })
    }

    @Test
    fun theHostCreatesAnEventAndFindsItInMyEvents() {
        start("ana", 11)
        val lobby = hostAnEvent()
        val event = graphql.events.values.single { it.createdBy == "persona-ana" }
        // The setup's default asks for two games to win.
        assertEquals(2, event.gamesToWin)
        waitFor { lobby.requireView().findViewById<TextView>(R.id.event_short_code).text == event.shortCode }

        settle()
        home.findViewById<View>(R.id.backToHomeFlowButton).performClick()
        SwarmSession.getInstance().setSelection(11)
        shown(PlayHostFragment::class.java)
        waitFor { event.title in run.visibleText() }
        // myEventCL on the host page opens the event again in its host screen.
        tap(shown(PlayHostFragment::class.java), R.id.myEventCL)
        shown(HostEventFragment::class.java)
    }

    @Test
    fun theHostPicksSealedAndCreatesASealedDeckEvent() {
        start("ana", 11)
        tap(shown(PlayHostFragment::class.java), R.id.createEventLayout)
        val setup = shown(EventSetupFragment::class.java)
        tap(setup, R.id.sealedButton)
        tap(setup, R.id.continue_btn_event_setup)
        shown(HostEventFragment::class.java)
        assertEquals("Sealed Deck", graphql.events.values.single { it.createdBy == "persona-ana" }.format.name)
    }

    @Test
    fun aPlayerWhoJoinsShowsInTheHostLobbyAndTheHostAddsAGuestAndStartsRoundOne() {
        start("ana", 11)
        val lobby = hostAnEvent()
        val event = graphql.events.values.single { it.createdBy == "persona-ana" }
        // Waits for the host lobby's playerRegistered subscription, so bo's join is pushed to it
        // rather than sent before anyone listens.
        waitFor { graphql.subscribed("playerRegistered") > 0 }
        elsewhere("bo", JoinEventWithShortCodeMutation(event.shortCode))
        waitFor { "Bo Reed" in run.visibleText() }

        // A name typed in playerName and a tap on playerNumber register a guest with that first
        // name.
        type(lobby, R.id.playerName, "Dee Lowe")
        tap(lobby, R.id.playerNumber)
        waitFor { event.registrations.any { it.firstName == "Dee Lowe" } }
        tap(lobby, R.id.startTournament)
        shown(TournamentRoundFragment::class.java)
        // Starting the tournament leaves exactly one round on the event.
        assertEquals(1, event.rounds.size)
    }

    @Test
    fun aGuestHostsAnEventWithTheDefaultSettings() {
        start(null, 11)
        tap(shown(PlayHostFragment::class.java), R.id.hostAsGuestBtn)
        shown(HostEventFragment::class.java)
        // The spinner screen must be gone, so the event request has ended before the event is
        // read.
        waitFor { screens().none { it is EventSpinnerFragment } }
        val event = graphql.events.values.last()
        // A guest's event uses Standard, Swiss pairing and two games to win.
        assertEquals(listOf("Standard", "SWISS", 2), listOf(event.format.name, event.pairingType, event.gamesToWin))
    }

    @Test
    fun aPlayerCreatesATwoHeadedGiantTeamAndGetsItsCode() {
        val event = graphql.addEvent(createdBy = "persona-ana", format = "Two-Headed Giant")
        start("bo", 1)
        joinByCode(event.shortCode)
        tap(shown(TwoHeadedGiantOptionsFragment::class.java), R.id.createTeamButton)
        shown(TeamInfoFragment::class.java)
        // The tap created exactly one team, whose only member is bo.
        val team = event.teams.single()
        assertEquals(listOf("persona-bo"), team.members)
        waitFor { team.code in run.visibleText() }
    }

    @Test
    fun aPlayerJoinsAPartnersTwoHeadedGiantTeamByItsCode() {
        val event = graphql.addEvent(createdBy = "persona-ana", format = "Two-Headed Giant")
        start("bo", 1)
        // Cy creates the team from her own device before bo joins, so bo joins an existing team.
        elsewhere("cy", CreateTeamMutation(event.id, Optional.present(listOf(TeamPlayerInput(personaId = "persona-cy")))))
        val team = event.teams.single()
        joinByCode(event.shortCode)
        tap(shown(TwoHeadedGiantOptionsFragment::class.java), R.id.joinTeamWithCode)
        val join = shown(JoinTeamFragment::class.java)
        // The lowercased team code must still be accepted, as TeamInfoFragment is expected next.
        type(join, R.id.teamCodeEditText, team.code.lowercase())
        tap(join, R.id.submitCode)
        shown(TeamInfoFragment::class.java)
        // Cy stays first and bo is added after her.
        assertEquals(listOf("persona-cy", "persona-bo"), team.members)
        waitFor { "Moss / Reed" in run.visibleText() }
    }

    @Test
    fun aPlayerJoinsAQueueAndGetsAMatch() {
        val event = graphql.addEvent(createdBy = "persona-ana", pairingType = "QUEUED")
        // The queue and the active round are added under the graphql object's lock, as one change
        // to any code holding that lock.
        synchronized(graphql) {
            event.queues += Queue("77", "Casual", description = "Any deck")
            event.status = "ROUNDACTIVE"
        }
        start("bo", 1)
        joinByCode(event.shortCode)
        val queues = shown(JoinQueueFragment::class.java)
        waitFor { "Casual" in run.visibleText() }
        tap(queues, R.id.selectionView)
        shown(PlayerLobbyFragment::class.java)
        // Waits for the matchFound subscription, so the match is pushed to bo's app rather than
        // made before it listens.
        waitFor { graphql.subscribed("matchFound") > 0 }

        elsewhere("cy", JoinEventWithShortCodeMutation(event.shortCode))
        elsewhere("cy", JoinQueueMutation(event.id, "77", "persona-cy"))
        shown(MatchFragment::class.java)
        // The round's single match pairs bo's team and cy's team, in that order.
        assertEquals(listOf(event.teamOf("persona-bo"), event.teamOf("persona-cy")), event.rounds.single().matches.single().teamIds)
    }
}
