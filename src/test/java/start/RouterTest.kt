/*
 * Checks which home page RouterActivity opens for a push or deep link. Before each test one
 * account is signed in. route() then starts RouterActivity with an action and an optional eventId
 * extra and reads current_selection from the HomeViewActivity intent it starts. The tests expect 0
 * without an event, 5 for ENTITLEMENT_ASSIGNED, 11 for an event the player created and 1 for
 * anyone else's event.
 */
package start

import android.content.Intent
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.loading.RouterActivity
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import servers.PlatformServer

/** Job S3: RouterActivity opens home on the selection that a push or deep link asks for. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RouterTest {
    private val run = AppRun()

    @Before
    fun signIn() {
        run.servers.platform.accounts["ana@example.org"] = PlatformServer.Account("ana@example.org", "secret", "persona-ana", "Ana")
        // Boot comes before the grant, so the app opens already signed in as ana.
        run.boot()
        val authModel = (RuntimeEnvironment.getApplication() as DaggerBaseApplication).daggerComponent.authModel
        authModel.setGrant(authModel.loginWithPassword("ana@example.org", "secret").execute().body(), true)
    }

    @After
    fun close() = run.close()

    /** Starts RouterActivity and returns the selection of the home screen it opens. */
    private fun route(action: String?, eventId: String?): Int {
        val app = RuntimeEnvironment.getApplication()
        // A null action is allowed and leaves the intent with no action, as the plain-home test
        // needs.
        val intent = Intent(app, RouterActivity::class.java).setAction(action)
        if (eventId != null) intent.putExtra("eventId", eventId)
        run.start(intent)
        val end = System.nanoTime() + 10_000_000_000
        var next: Intent? = null
        // Each pass sleeps 20 ms, runs the main looper's queued work and checks for a started
        // activity, for up to 10 seconds.
        while (next == null && System.nanoTime() < end) {
            Thread.sleep(20)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            next = shadowOf(app).nextStartedActivity
        }
        // Passes only if the activity started within the deadline is HomeViewActivity.
        assertEquals(HomeViewActivity::class.java.name, next!!.component!!.className)
        // A missing current_selection extra reads as 0.
        return next.getIntExtra("current_selection", 0)
    }

    @Test
    fun withoutAnEventItOpensHome() = assertEquals(0, route(null, null))

    @Test
    fun anEntitlementOpensTheAcademy() = assertEquals(5, route("ENTITLEMENT_ASSIGNED", "42"))

    @Test
    fun anEventThePlayerCreatedOpensHostStatusAndAnyOtherJoinStatus() {
        // Event 77 is ana's own and 78 is bo's, so the same action routes ana to the host page for
        // one and the join page for the other.
        run.servers.graphql.addEvent("77", "persona-ana")
        run.servers.graphql.addEvent("78", "persona-bo")
        assertEquals(11, route("ROUND_STARTED", "77"))
        assertEquals(1, route("ROUND_STARTED", "78"))
    }
}
