/*
 * Boots the app before each test, takes its injected AuthModel and resolves grants against the
 * servers held by AppRun. Each test then checks three things: the grant and account type the model
 * ends with, the refresh token kept in SharedTokenStore, and the HTTP status of each
 * token-endpoint call as read from the server log.
 */
package app.auth

import android.os.Looper
import app.resources2.ResultListener
import auth.SharedTokenStore
import com.google.gson.Gson
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.services.Platform.GrantDto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import servers.PlatformServer
import start.AppRun
import start.DeviceTestRunner
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * The grant rules of the app's own AuthModel (AuthManager) against the stand-in token server: what
 * grant the app ends with, what it keeps in its SharedTokenStore, and which token calls the server saw.
 */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AuthManagerTest {
    private val run = AppRun()
    private lateinit var auth: AuthModel
    private lateinit var store: SharedTokenStore

    @Before
    fun boot() {
        run.boot()
        val app = RuntimeEnvironment.getApplication()
        auth = (app as DaggerBaseApplication).daggerComponent.authModel
        store = SharedTokenStore(app)
    }

    @After
    fun close() = run.close()

    /** resolveGrant blocks on the network, so it runs off the main thread as its callers (interceptors) do. */
    private fun resolve(): AuthResult = CompletableFuture.supplyAsync { auth.resolveGrant() }.get(30, TimeUnit.SECONDS)

    /**
     * Keeps only the token-endpoint log lines and parses the text after the arrow as a status, so
     * listOf(200, 401, 200) reads as a success, a rejection, then another success.
     */
    private fun tokenCalls() = run.servers.log.filter { "/auth/oauth/token" in it }.map { it.substringAfter("-> ").toInt() }

    /** A registered account's password grant, as the sign-in screen gets it. */
    private fun signIn(): GrantDto {
        // Registers an account and signs in with its password; that token call is the first 200 in
        // every later tokenCalls list.
        run.servers.platform.accounts["ada@example.com"] = PlatformServer.Account("ada@example.com", "pw", "p-1", "Ada")
        return auth.loginWithPassword("ada@example.com", "pw").execute().body()!!
    }

    /** The grant as if issued long ago: past its expires_in. */
    private fun expired(grant: GrantDto): GrantDto =
        Gson().fromJson(Gson().toJsonTree(grant).asJsonObject.apply { addProperty("tokenCreationTimeMillis", 1L) }, GrantDto::class.java)

    /** What LoadingActivity does for a link with a refresh_token: save it and drop the grant in memory. */
    private fun saveRefreshToken(token: String) {
        store.setRefreshToken(token)
        // With no grant in memory, the saved refresh token is all resolve has to work from.
        auth.setGrant(null, false)
    }

    @Test
    fun freshInstallSignsInAsGuestOnceAndKeepsThatGrant() {
        val first = resolve()
        assertEquals(listOf(true, null, "ANONYMOUS"), listOf(first.isSuccessful, first.grant!!.account_id, auth.accountType))
        // A second resolve returns the very same grant object and makes no further token call, as
        // the single 200 shows.
        assertSame(first.grant, resolve().grant)
        assertEquals(listOf(200), tokenCalls())
    }

    @Test
    fun savedRefreshTokenIsRedeemedForTheAccountAndReplaced() {
        val login = signIn()
        saveRefreshToken(login.refresh_token)
        val result = resolve()
        assertEquals(listOf("p-1", "REGISTERED"), listOf(result.grant!!.persona_id, auth.accountType))
        assertEquals(result.grant!!.refresh_token, store.get())
        assertFalse(run.servers.platform.isLive(login.refresh_token))
        // The first 200 is the sign-in, the second the redemption; the old refresh token is no
        // longer live afterward.
        assertEquals(listOf(200, 200), tokenCalls())
    }

    @Test
    fun expiredGrantIsRefreshedWithItsOwnRefreshToken() {
        val login = signIn()
        // The signed-in grant is backdated, so resolve treats it as expired and calls the token
        // endpoint again.
        auth.setGrant(expired(login), true)
        val result = resolve()
        assertEquals("p-1", result.grant!!.persona_id)
        assertEquals(result.grant!!.refresh_token, store.get())
        assertFalse(run.servers.platform.isLive(login.refresh_token))
        assertEquals(listOf(200, 200), tokenCalls())
    }

    @Test
    fun revokedRefreshTokenFallsBackToAGuestAndDropsTheToken() {
        val login = signIn()
        saveRefreshToken(login.refresh_token)
        // The server now rejects the saved token, which shows as a 401 between the sign-in and the
        // guest sign-in.
        run.servers.platform.revoked += login.refresh_token
        val result = resolve()
        assertEquals(listOf(true, null, "ANONYMOUS"), listOf(result.isSuccessful, result.grant!!.account_id, auth.accountType))
        assertNull(store.get())
        assertEquals(listOf(200, 401, 200), tokenCalls())
    }

    @Test
    fun unreachableServerKeepsTheSavedToken() {
        val login = signIn()
        saveRefreshToken(login.refresh_token)
        // With the servers closed, no status reaches the log, and the saved token must stay
        // instead of being dropped as it is after a 401.
        run.servers.close()
        val result = resolve()
        assertEquals(listOf(false, 30), listOf(result.isSuccessful, result.code))
        assertEquals(login.refresh_token, store.get())
    }

    @Test
    fun refreshGrantNeverSignsInAGuest() {
        val login = signIn()
        saveRefreshToken(login.refresh_token)
        run.servers.platform.revoked += login.refresh_token
        val got = CompletableFuture<GrantDto?>()
        auth.refreshGrant(object : ResultListener<GrantDto?> {
            override fun onSuccess(result: GrantDto?) { got.complete(result) }
            override fun onFailure() { got.completeExceptionally(AssertionError("onFailure")) }
        })
        // Waits for the listener by idling the main looper every 10 ms, for about ten seconds at
        // most.
        repeat(1000) { if (!got.isDone) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        // After the 401, refreshGrant reports success with null rather than onFailure, and no
        // guest sign-in follows, unlike resolveGrant.
        assertNull(got.get(1, TimeUnit.SECONDS))
        assertEquals(listOf(200, 401), tokenCalls())
    }
}
