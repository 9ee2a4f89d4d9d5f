/*
 * Tests SessionStore and AppState against the home screen, on a main looper that only moves when
 * idle() is called. Each test gets a fresh AppRun, booted in boot and closed in close. boot also
 * resets the four shared values, since they live outside any one application. Tests publish flows
 * built by hosted and joined, run the looper, and then check the recorded event ids and the
 * fragment shown in the home container.
 */
package app.navigation

import android.content.Intent
import android.os.Looper
import app.auth.AuthModel
import app.draft.TournamentRoundFragment
import app.event.ui.PlayerRoundFragment
import app.eventjoin.EventFormat
import app.eventjoin.HostEventObject
import app.eventjoin.HostFlowObject
import app.eventjoin.JoinEventObject
import app.eventjoin.JoinFlowObject
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import start.AppRun
import start.DeviceTestRunner
import kotlin.concurrent.thread

/**
 * The event session (SessionStore's host and join flows, AppState's event ids) as the screens use it:
 * the flow loaders publish, the home screen follows and records the event, sign-out drops the session.
 */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SessionStoreTest {
    private val run = AppRun()
    private lateinit var auth: AuthModel
    private val format = EventFormat("f-1", "Draft", false, false)

    @Before
    fun boot() {
        run.boot()
        // The auth model is taken from the booted application's Dagger component, so a player set
        // on it in a test applies to this run.
        auth = (RuntimeEnvironment.getApplication() as DaggerBaseApplication).daggerComponent.authModel
        // The session objects outlive a test's application: start each test without an event.
        SessionStore.hostFlow.value = null
        SessionStore.joinFlow.value = null
        AppState.hostEventId.value = null
        AppState.joinEventId.value = null
    }

    @After
    fun close() = run.close()

    /**
     * Runs every task already queued on the main looper. Nothing posted there runs until this is
     * called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openHome() {
        run.start(Intent(RuntimeEnvironment.getApplication(), HomeViewActivity::class.java))
        idle()
    }

    /**
     * Valid only after openHome, since it casts the current activity to HomeViewActivity.
     */
    private fun shown() = (run.current as HomeViewActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainerHomeScreen)

    private fun hosted(id: String) =
        HostFlowObject(HostEventObject(id, "SWISS", "ROUNDACTIVE", format, false, "QX7", emptyList()), null)

    private fun joined(id: String, createdBy: String) = JoinFlowObject(
        JoinEventObject(id, "Friday Draft", "SWISS", "ROUNDACTIVE", false, createdBy, 1, "REGISTERED", format, null, null), null
    )

    @Test
    fun clearFromAnyThreadDropsBothFlowsOnTheNextMainLooperTurn() {
        val host = hosted("e-1")
        SessionStore.hostFlow.value = host
        SessionStore.joinFlow.value = joined("e-2", "host-9")
        // join waits for the thread, so clear has returned before the checks below.
        thread { SessionStore.clear() }.join() // as a sign-out from a network callback does
        // The host flow is still the same object after clear returns, so the clearing is posted to
        // the main looper rather than done on the calling thread.
        assertSame(host, SessionStore.hostFlow.value)
        idle()
        // One idle turn is enough to null both flows.
        assertEquals(listOf(null, null), listOf(SessionStore.hostFlow.value, SessionStore.joinFlow.value))
    }

    @Test
    fun homeScreenRecordsAndShowsAPublishedHostFlow() {
        openHome()
        SessionStore.hostFlow.value = hosted("e-7")
        idle()
        assertEquals("e-7", AppState.hostEventId.value)
        // shown().toString() is the failure message, naming the fragment that was shown instead.
        assertTrue(shown().toString(), shown() is TournamentRoundFragment)
    }

    @Test
    fun homeScreenFollowsAJoinFlowOnlyWhenAnotherPlayerCreatedIt() {
        openHome()
        // The signed-in persona is "p-1".
        auth.setPlayer(PlayerDto().apply { setPersonaId("p-1") })
        // Creator "P-1" differs from the persona only in case, yet it still counts as this player,
        // so the flow is not followed and no join event id is recorded.
        SessionStore.joinFlow.value = joined("e-8", "P-1")
        idle()
        assertNull(AppState.joinEventId.value)
        SessionStore.joinFlow.value = joined("e-9", "host-9")
        idle()
        // A flow created by "host-9" is followed: its id is recorded and the player round screen
        // shows.
        assertEquals("e-9", AppState.joinEventId.value)
        assertTrue(shown().toString(), shown() is PlayerRoundFragment)
    }
}
