package start

import android.net.Uri
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.loading.LoadingActivity
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import servers.PlatformServer

/** Jobs S1, S2 and S5: the start from the launcher, with a refresh token, and the mandatory update gate. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartTest {
    private val run = AppRun()

    @After
    fun close() = run.close()

    /**
     * A getter, so the component is looked up only when asserted, after the run has created the
     * application.
     */
    private val authModel get() = (RuntimeEnvironment.getApplication() as DaggerBaseApplication).daggerComponent.authModel

    @Test
    fun launcherSignsInAGuestAndOpensHome() {
        run.boot().launch()
        run.until(HomeViewActivity::class.java)
        // The request log is the failure message, so a miss shows every call that was made.
        assertTrue(run.servers.log.toString(), run.servers.log.contains("POST /auth/oauth/token -> 200"))
        assertEquals("ANONYMOUS", authModel.accountType)
        assertTrue(run.activities.first { it is LoadingActivity }.isFinishing)
    }

    @Test
    fun refreshTokenInTheLaunchDataSignsInItsAccount() {
        val account = PlatformServer.Account("ana@example.org", "secret", "persona-ana", "Ana")
        // The fake platform issues this token, and the sign-in must spend it on a refresh, as the
        // assertion below checks.
        val token = run.servers.platform.issueRefreshToken(account)
        run.boot().launch(Uri.parse("winterorb://start?refresh_token=$token"))
        run.until(HomeViewActivity::class.java)
        assertFalse("the token was spent on a refresh", run.servers.platform.isLive(token))
        assertEquals("persona-ana", authModel.player.getPersonaId())
    }

    @Test
    fun aRequiredVersionAboveThisOneStopsTheStartAtTheUpdateScreen() {
        run.boot()
        // Set between boot and launch, so the start sees a required version above the app's own.
        setDefaults(mapOf("AppRequiredVersion" to "99.0.0"))
        try {
            run.launch()
            // The start never reaches another screen here, so the test steps a fixed number of
            // times instead of waiting for an activity.
            repeat(100) { run.step() }
            val loading = run.current as LoadingActivity
            val title = RuntimeEnvironment.getApplication().getString(R.string.update_required_title)
            assertTrue(run.visibleText(loading).toString(), title in run.visibleText(loading))
            assertFalse(run.activities.any { it is HomeViewActivity })
        } finally {
            setDefaults(emptyMap()) // Remote config keeps its defaults for the whole test JVM
        }
    }

    /**
     * The defaults apply asynchronously; stepping the run until the task completes puts them in
     * place before the caller goes on.
     */
    private fun setDefaults(defaults: Map<String, Any>) {
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults)
        while (!task.isComplete) run.step()
    }
}
