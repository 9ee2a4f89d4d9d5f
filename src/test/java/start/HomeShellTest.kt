/*
 * Checks the home shell: each swarm selection value and the fragment it shows, the drawer rows for
 * a guest and for a signed-in account, a screen's own close button, a notification that opens the
 * learn screen, and the lifecycle events the swarm server receives. Every test boots and launches
 * the shared run field, and @After closes it, servers included. tap and backHome step a fixed
 * number of turns so that activities the app starts over home are built by step and then finished
 * again before the next row. Results are read from the fragment in the home container, the current
 * activity, toasts, dialogs and the servers.
 */
package start

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import app.alert.AlertFragment
import app.home.PlayFragment
import app.settings.marketing.MarketingSettingsFragment
import app.storelocator.StoreAndEventLocatorFragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.navigation.LogInActivity
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.common.services.SyndicateMessenger.NotificationService
import com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage.HomePage
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import learn.LearnFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import playerprofile.InboxFragment
import playerprofile.ProfileFragment
import servers.PlatformServer

/** Job S4 (and the reports and academy push of X1, X2): the home shell's selections, drawer rows, closed screens, push extras and lifecycle reports. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HomeShellTest {
    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own run and
     * servers.
     */
    private val run = AppRun()

    @After
    fun close() = run.close()

    /**
     * The fragment now in the home screen's container, or null when the container holds none.
     */
    private fun shown(home: HomeViewActivity) = home.supportFragmentManager.findFragmentById(R.id.fragmentContainerHomeScreen)

    /** Taps a row of the home screen's drawer and lets the app answer; returns the activity shown then. */
    private fun tap(home: HomeViewActivity, row: Int): Any? {
        run.openDrawerRow(home, row)
        // Ten turns give the click about a second of looper time; any activity it asks for is
        // built by step, so current is the newest unfinished one.
        repeat(10) { run.step() }
        return run.current
    }

    /** Finishes the screens started over the home screen, so the next tap starts from home. */
    private fun backHome(home: HomeViewActivity) {
        // Finishes every open activity but home and the loading activity; the steps after let the
        // finishes take effect before the next tap.
        run.activities.filter { it !== home && !it.isFinishing && it !is com.misatix.winter_orb.features.loading.LoadingActivity }.forEach { it.finish() }
        repeat(5) { run.step() }
    }

    @Test
    fun eachSelectionShowsItsScreen() {
        run.boot().launch()
        val home = run.until(HomeViewActivity::class.java)
        // Selection values paired with the fragment each should show: 1, 11 and 2 all expect
        // PlayFragment, and the list ends on 0 so home's own page comes back last.
        val screens = listOf(
            1 to PlayFragment::class.java, 3 to StoreAndEventLocatorFragment::class.java, 5 to LearnFragment::class.java,
            11 to PlayFragment::class.java, 2 to PlayFragment::class.java, 0 to HomePage::class.java,
        )
        for ((selection, screen) in screens) {
            SwarmSession.getInstance().setSelection(selection)
            repeat(10) { run.step() }
            // Any fragment in the manager counts, not only the one in the container.
            val shown = home.supportFragmentManager.fragments.map { it.javaClass }
            assertTrue("selection $selection shows $shown", screen in shown)
        }
    }

    @Test
    fun eachDrawerRowOfAGuestOpensItsScreen() {
        run.boot().launch()
        val home = run.until(HomeViewActivity::class.java)
        for (row in listOf(R.id.loginReg, R.id.profileLayout, R.id.inboxLayout)) {
            // For a guest, login, profile and inbox all lead to the log-in activity.
            assertTrue("row $row opens log in", tap(home, row) is LogInActivity)
            backHome(home)
        }
        assertTrue(tap(home, R.id.acknowledgements) is OssLicensesMenuActivity)
        backHome(home)
        for (row in listOf(R.id.privacyPolicy, R.id.doNotSell, R.id.feedback)) {
            // Cleared so the toast read below is the one this row showed, not the previous row's.
            ShadowToast.reset()
            tap(home, row)
            // No app on the device answers these links, so each row shows the no-browser toast
            // instead of starting anything.
            assertEquals(home.getString(R.string.no_browser_app_present), ShadowToast.getTextOfLatestToast())
        }
        tap(home, R.id.learnLayout)
        assertTrue(shown(home) is LearnFragment)
        // A guest's drawer hides settings, account deletion and log out.
        assertEquals(View.GONE, home.findViewById<View>(R.id.settings).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.deleteAccount).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.logOutText).visibility)
    }

    @Test
    fun eachDrawerRowOfASignedInPlayerOpensItsScreen() {
        val account = PlatformServer.Account("ana@example.org", "secret", "persona-ana", "Ana")
        // The refresh token, issued by the platform server for the account and passed as launch
        // data, signs the app in at start.
        run.boot().launch(Uri.parse("winterorb://start?refresh_token=${run.servers.platform.issueRefreshToken(account)}"))
        val home = run.until(HomeViewActivity::class.java)
        val rows = listOf(
            R.id.settings to MarketingSettingsFragment::class.java, R.id.inboxLayout to InboxFragment::class.java,
            R.id.profileLayout to ProfileFragment::class.java, R.id.loginReg to AlertFragment::class.java,
        )
        for ((row, screen) in rows) {
            tap(home, row)
            assertTrue("row $row shows ${shown(home)}", screen.isInstance(shown(home)))
            // Back to selection 0 so the next row is tapped from the home page.
            SwarmSession.getInstance().setSelection(0)
            backHome(home)
        }
        tap(home, R.id.deleteAccount)
        // Deleting the account first shows a confirmation dialog.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing })
    }

    @Test
    fun aScreenClosedByItsOwnButtonHandsTheContainerBack() {
        run.boot().launch()
        val home = run.until(HomeViewActivity::class.java)
        // Selection 5 shows the learn screen, whose own button should hand the container back to
        // the home page.
        SwarmSession.getInstance().setSelection(5)
        repeat(10) { run.step() }
        shown(home)!!.requireView().findViewById<View>(R.id.backToHomeFlowButton).performClick()
        repeat(10) { run.step() }
        assertTrue("shown: ${shown(home)}", shown(home) is HomePage)
    }

    @Test
    fun anAcademyPushOpensTheLearnScreen() {
        run.boot().launch()
        run.until(HomeViewActivity::class.java)
        val app = RuntimeEnvironment.getApplication()
        // Granted first, so the service can post its notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The service gets the intent directly, as step would hand it a started service, with the
        // type extra of an academy push.
        run.startService(Intent(app, NotificationService::class.java).putExtra("type", "44"))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        repeat(10) { run.step() }
        // Exactly one notification must be posted; sending its content intent stands for the tap,
        // and the steps after start what it names.
        notifications.allNotifications.single().contentIntent.send()
        repeat(10) { run.step() }
        val home = run.current as HomeViewActivity
        assertTrue("shown: ${shown(home)}", shown(home) is LearnFragment)
    }

    @Test
    fun theProcessLifecycleReportsLaunchAndForeground() {
        run.boot().launch()
        run.until(HomeViewActivity::class.java)
        // Twenty more turns leave time for the lifecycle reports to reach the swarm server.
        repeat(20) { run.step() }
        val events = run.servers.swarm.events
        assertTrue("$events", "appLaunch" in events && "appForeground" in events)
    }
}
