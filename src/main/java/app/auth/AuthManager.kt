/*
 * Keeps the app's current auth grant in memory and keeps it usable. It restores the grant from
 * persisted JSON at construction and refreshes it through the refresh-token endpoint. When that
 * fails it falls back to a stored refresh token and then to an anonymous login keyed by the device
 * id. There are two paths: refreshGrant works asynchronously through Retrofit enqueue callbacks,
 * and the synchronized, blocking resolveGrant retries and returns an AuthResult carrying HTTP or
 * internal codes. Each successful refresh updates the field grant and persists the refresh token
 * and the grant JSON to the GrantStore. Each step also emits Firebase, SwarmReporter and Datadog
 * RUM events.
 */
package app.auth

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.FirebaseEventTracker
import app.achievements.AchievementSync
import app.resources2.ResultListener
import auth.AuthService
import auth.GrantStore
import com.google.gson.Gson
import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto
import com.misatix.winter_orb.features.common.services.Platform.ForgotPasswordDto
import com.misatix.winter_orb.features.common.services.Platform.GrantDto
import com.misatix.winter_orb.features.common.services.Platform.ParentalConsentDto
import com.misatix.winter_orb.features.common.services.Platform.RegisterResponseDto
import com.misatix.winter_orb.features.common.services.Platform.RegistrationDto
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReporter
import app.config.AppDispatchers
import logging.Logger
import okhttp3.Credentials
import org.joda.time.DateTime
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.navigation.SessionStore
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumErrorSource

/**
 * service handles refresh and parental consent; loginService handles password login, registration,
 * forgot password and the anonymous install-token call.
 */
class AuthManager(
    val context: Context,
    private val store: GrantStore,
    private val service: AuthService,
    private val loginService: AuthService
) : AuthModel {
    /**
     * Fed only by setPlayer and logout; postValue lets both run off the main thread.
     */
    private val authState: MutableLiveData<PlayerDto?> = MutableLiveData()
    /**
     * Written from Retrofit callback threads and from resolveGrant, and read without a lock in
     * refreshGrant and getAccountType. Volatile gives visibility only, so check-then-act sequences
     * on it are not atomic.
     */
    @Volatile
    private var grant: GrantDto? = null
    private var env: String? = "PROD"
    private val deviceId: String

    init {
        env = AppDispatchers.environment(context)
        // This id is the identity sent with every anonymous login.
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
        // A restored grant lets a relaunched app use the last token without a network call; the
        // RUM action records whether it carries a persona_id.
        grant = restoreGrant()
        if (grant != null) {
            GlobalRumMonitor.get().addAction(
                RumActionType.CUSTOM, "AUTH_GRANT_RESTORED",
                mapOf(
                    "auth.source" to "encrypted_storage",
                    "auth.grant_type" to if (grant?.persona_id != null) "authenticated" else "anonymous"
                )
            )
        }
    }

    /**
     * On a transport failure or an error response the listener receives the old in-memory grant
     * rather than null, so callers keep the stale token. refreshSavedGrant passes null instead.
     */
    private fun refreshTokenAsync(token: String, listener: ResultListener<GrantDto?>) {
        FirebaseEventTracker.trackEvent("refresh_token_start")
        SwarmReporter.report(
            context, "refresh_token_start", this@AuthManager
        )

        val call = buildRefreshCall(token)

        call.enqueue(object : Callback<GrantDto?> {
            // Transport failures are reported with the fixed code "400" and the throwable's
            // message, whatever the real cause.
            override fun onFailure(call: Call<GrantDto?>, t: Throwable) {
                val reporter = AuthErrorReporter()
                reporter.reportRefreshFailure(
                    "400", t.message.toString(), this@AuthManager, context
                )
                listener.onResult(grant)
            }

            override fun onResponse(call: Call<GrantDto?>, response: Response<GrantDto?>) {
                // Success is judged by a non-null body, not by the status code.
                val newGrant = response.body() as GrantDto?
                if (newGrant != null) {
                    grant = newGrant
                    // The order is memory first, then the refresh token, then the full grant JSON
                    // with a timestamp.
                    persistRefreshToken(newGrant.refresh_token)
                    persistGrant(newGrant)
                    FirebaseEventTracker.trackEvent("refresh_token_success")
                    SwarmReporter.report(
                        context, "refresh_token_success", this@AuthManager
                    )
                    listener.onResult(newGrant)
                } else {
                    // The error body is expected to be JSON with an "error" string. Non-JSON or a
                    // missing field throws and is reported as "Unable To Parse Reason". A null
                    // error body reports nothing.
                    try {
                        val errorBody = response.errorBody()
                        if (errorBody != null) {
                            val reason = JSONObject(
                                errorBody.string()
                            ).getString("error")
                            AuthErrorReporter().reportRefreshFailure(
                                response.code().toString(), reason, this@AuthManager, context
                            )
                        }
                    } catch (e: Exception) {
                        Logger.warn(e, "Error parsing refresh token error response")
                        AuthErrorReporter().reportRefreshFailure(
                            response.code().toString(), "Unable To Parse Reason", this@AuthManager, context
                        )
                    }
                    listener.onResult(grant)
                }
            }
        })
    }

    /**
     * A new Call is built for every request because a Retrofit Call can be executed only once; the
     * retry loop depends on this.
     */
    private fun buildRefreshCall(token: String): Call<GrantDto?> {
        return service.refreshToken(basicAuthCredentials(), "refresh_token", token)
    }

    /**
     * Returns code 1000 when no grant is in memory, which sends resolveGrant to the saved token.
     * The check is isExpired, not the isCloseToExpired used by refreshGrant, so a nearly expired
     * grant is still returned here with code 200.
     */
    private fun refreshGrantWithCurrentGrant(): AuthResult {
        if (grant == null) {
            return AuthResult(null, false, 1000)
        }

        if (grant!!.isExpired()) {
            // Check if token is expired, if yes refresh
            FirebaseEventTracker.trackEvent("refresh_token_start")
            SwarmReporter.report(context, "refresh_token_start", this)

            // Blocks through the retry loop; the code and body used below come from the last
            // response it returns.
            val call = refreshWithRetries(grant!!.refresh_token!!)
            val newGrant = call.body() as GrantDto?
            if (newGrant != null) {
                grant = newGrant
                persistRefreshToken(newGrant.refresh_token)
                persistGrant(newGrant)
                // Sets a RUM attribute so later events carry the current grant type.
                GlobalRumMonitor.get().addAttribute("auth.grant_type", if (newGrant.persona_id != null) "authenticated" else "anonymous")
                FirebaseEventTracker.trackEvent("refresh_token_success")
                SwarmReporter.report(context, "refresh_token_success", this)

                return AuthResult(newGrant, true, call.code())
            } else {
                try {
                    val errorBody = call.errorBody()
                    if (errorBody != null) {
                        val reason = JSONObject(
                            errorBody.string()
                        ).getString("error")

                        AuthErrorReporter().reportRefreshFailure(
                            call.code().toString(), reason, this, context
                        )
                    }
                } catch (e: Exception) {
                    Logger.warn(e, "Error parsing refresh token error response")

                    AuthErrorReporter().reportRefreshFailure(
                        call.code().toString(), "Unable To Parse Reason", this, context
                    )
                }

                // Passing the real HTTP code through lets resolveGrant tell a 401 apart from
                // transient failures.
                return AuthResult(null, false, call.code())
            }
        }

        return AuthResult(grant, true, 200)
    }

    /**
     * Returns 1200 when the store holds no refresh token, which resolveGrant answers with an
     * anonymous login.
     */
    private fun refreshGrantWithSavedRefreshToken(): AuthResult {
        val savedToken = store.get()
        if (savedToken == null) {
            return AuthResult(null, false, 1200)
        }

        FirebaseEventTracker.trackEvent("refresh_token_start")
        SwarmReporter.report(context, "refresh_token_start", this)

        val call = refreshWithRetries(savedToken)
        val newGrant = call.body() as GrantDto?
        if (newGrant != null) {
            grant = newGrant
            persistRefreshToken(newGrant.refresh_token)
            persistGrant(newGrant)
            GlobalRumMonitor.get().addAttribute("auth.grant_type", if (newGrant.persona_id != null) "authenticated" else "anonymous")
            FirebaseEventTracker.trackEvent("refresh_token_success")
            SwarmReporter.report(context, "refresh_token_success", this)

            return AuthResult(newGrant, true, call.code())
        } else {
            try {
                val errorBody = call.errorBody()
                if (errorBody != null) {
                    val reason = JSONObject(
                        errorBody.string()
                    ).getString("error")
                    AuthErrorReporter().reportRefreshFailure(
                        call.code().toString(), reason, this, context
                    )
                }
            } catch (e: Exception) {
                Logger.warn(e, "Error parsing refresh token error response")

                AuthErrorReporter().reportRefreshFailure(
                    call.code().toString(), "Unable To Parse Reason", this, context
                )
            }

            // Only create a new anonymous account on a definitive 401.
            if (call.code() == 401) {
                // Only a 401 clears the store and replaces the account. The anonymous grant is set
                // in memory here; neither its refresh token nor its JSON is written.
                GlobalRumMonitor.get().addAction(RumActionType.CUSTOM, "AUTH_TOKEN_CLEARED", mapOf(
                    "auth.reason" to "401_confirmed", "auth.source" to "refreshGrantWithSavedRefreshToken"
                ))
                store.clear()
                FirebaseEventTracker.trackEvent("anonymous_login_start")
                SwarmReporter.report(context, "anonymous_login_start", this)

                val anonCall = anonymousLoginCall(deviceId)
                // execute throws on network errors; the exception propagates to resolveGrant's
                // catch.
                val anonResponse = anonCall.execute()
                val anonGrant = anonResponse.body() as GrantDto?

                if (anonGrant != null) {
                    grant = anonGrant
                    FirebaseEventTracker.trackEvent("anonymous_login_success")
                    SwarmReporter.report(context, "anonymous_login_success", this)
                    // On failure the anonymous-login response code is returned, not the refresh
                    // code, so resolveGrant's 401 branch for the saved path sees only an anonymous
                    // login answered with 401.
                    return AuthResult(anonGrant, true, anonResponse.code())
                }

                FirebaseEventTracker.trackEvent("anonymous_login_failure")
                SwarmReporter.report(context, "anonymous_login_failure", this)
                return AuthResult(null, false, anonResponse.code())
            }

            // Any non-401 error: return WITHOUT logging out
            return AuthResult(null, false, call.code())
        }
    }

    /**
     * Malformed or unreadable JSON is logged and yields null, so construction continues with no
     * grant.
     */
    private fun restoreGrant(): GrantDto? {
        try {
            val json = store.getPersistedGrant() ?: return null
            val grant = gson.fromJson(json, GrantDto::class.java)
            return grant
        } catch (e: Exception) {
            Logger.error(e, "Failed to restore persisted grant")
            return null
        }
    }

    private fun persistRefreshToken(refreshToken: String) {
        store.setRefreshToken(refreshToken)
    }

    /**
     * Returns code 20 in both cases; only the success flag and the grant show whether the
     * anonymous login worked.
     */
    private fun logOutUnauthorized(): AuthResult {
        GlobalRumMonitor.get().addError("AUTH_FORCE_LOGOUT", RumErrorSource.SOURCE, null,
            mapOf("auth.reason" to "unauthorized_to_refresh"))
        GlobalRumMonitor.get().addAttribute("auth.grant_type", "anonymous")
        val newGrant = anonymousLogin().grant
        return if (newGrant != null) {
            AuthResult(newGrant, true, 20)
        } else {
            AuthResult(null, false, 20)
        }
    }

    /**
     * Clears the store, then requests a token with grant type "persona" and the device id. A
     * resulting grant is kept in memory only.
     */
    private fun anonymousLogin(): AuthResult {
        GlobalRumMonitor.get().addAction(RumActionType.CUSTOM, "AUTH_TOKEN_CLEARED", mapOf(
            "auth.reason" to "anonymous_login", "auth.source" to "anonymousLogin"
        ))
        store.clear()
        FirebaseEventTracker.trackEvent("anonymous_login_start")
        SwarmReporter.report(context, "anonymous_login_start", this)

        val call = anonymousLoginCall(deviceId)

        // Blocks the calling thread; network exceptions propagate to the caller.
        val response: Response<GrantDto?> = call.execute()
        val newGrant = response.body() as GrantDto?
        if (newGrant != null) {
            grant = newGrant

            FirebaseEventTracker.trackEvent("anonymous_login_success")
            SwarmReporter.report(context, "anonymous_login_success", this)

            return AuthResult(newGrant, true, response.code())
        }

        FirebaseEventTracker.trackEvent("anonymous_login_failure")
        SwarmReporter.report(context, "anonymous_login_failure", this)

        return AuthResult(null, false, response.code())
    }

    private fun basicAuthCredentials(): String {
        return Credentials.basic("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
    }

    /**
     * A stored player with an empty personaId falls back to one built from the in-memory grant.
     */
    override fun getPlayer(): PlayerDto {
        val dto = store.getPlayer()
        return if (dto.personaId == "") {
            buildPlayerFromGrant()
        } else {
            dto
        }
    }

    override fun updateParentalConsent(updateToken: String, dto: ParentalConsentDto?): Call<GrantDto?> {
        return service.updateParentalConsent(updateToken, dto)
    }

    /**
     * Persists the player and then notifies observers of authState.
     */
    override fun setPlayer(dto: PlayerDto?) {
        store.setPlayer(dto)
        authState.postValue(dto)
    }

    override fun loginWithPassword(email: String, password: String): Call<GrantDto?> {
        return loginService.passwordLogin(basicAuthCredentials(), "password", email, password)
    }

    /**
     * Clears the store, saves a null grant JSON with timestamp 0, notifies observers with null,
     * clears achievements and the session, and finally drops the in-memory grant.
     */
    override fun logout(context: Context) {
        store.clear()
        store.saveGrantJson(null, 0)
        authState.postValue(null)
        AchievementSync.clearAll(context)
        SessionStore.clear()
        grant = null
    }

    /**
     * A null grant counts as fresh, because needsRefresh is false for null.
     */
    override fun isGrantFresh(grant: GrantDto?): Boolean {
        return !needsRefresh(grant)
    }

    override fun forgotPassword(email: String?): Call<Void?> {
        val dto = ForgotPasswordDto(email)
        return loginService.forgotPassword(basicAuthCredentials(), dto)
    }

    /**
     * A fresh grant is passed back at once on the calling thread. Otherwise the listener is called
     * from the Retrofit callback. With no grant in memory, the saved refresh token is tried.
     */
    override fun refreshGrant(listener: ResultListener<GrantDto?>) {
        if (grant != null) {
            if (needsRefresh(grant)) {
                refreshTokenAsync(grant!!.refresh_token!!, listener)
            } else {
                listener.onResult(grant)
            }
        } else {
            refreshSavedGrant(listener)
        }
    }

    /**
     * Without shouldRetainToken the grant lives only in memory and does not survive a restart.
     */
    override fun setGrant(grant: GrantDto?, shouldRetainToken: Boolean) {
        this.grant = grant
        if (shouldRetainToken && grant != null) {
            store.setRefreshToken(grant.refresh_token)
            persistGrant(grant)
        }
    }

    /**
     * The account type depends on account_id alone; a grant with a persona_id but no account_id is
     * reported as "ANONYMOUS".
     */
    override fun getAccountType(): String {
        return if (grant?.account_id.isNullOrEmpty()) {
            "ANONYMOUS"
        } else {
            "REGISTERED"
        }
    }

    override fun getAuthState(): LiveData<PlayerDto?> {
        return authState
    }

    /**
     * Synchronized, so concurrent callers queue behind one refresh, including its retry sleeps.
     * Example: with no grant in memory and a saved token answered 503 three times, the
     * current-grant step gives 1000, the saved step gives 503, and the result is code 30 with no
     * logout.
     */
    @Synchronized
    override fun resolveGrant(): AuthResult {
        try {
            val result = refreshGrantWithCurrentGrant()
            // Any returned grant ends the search here, including an unexpired one with code 200.
            if (result.grant != null) return result

            when (result.code) {
                // A 401 on the in-memory refresh token replaces the session with an anonymous
                // login.
                401 -> return logOutUnauthorized()
                1000 -> {
                    // No grant in memory: try the saved refresh token
                    val savedResult = refreshGrantWithSavedRefreshToken()
                    if (savedResult.grant != null) return savedResult

                    when (savedResult.code) {
                        // A 401 on the saved refresh is already handled inside
                        // refreshGrantWithSavedRefreshToken, so this branch is reached only when
                        // that method's own anonymous login returns 401.
                        401 -> return logOutUnauthorized()
                        1200 -> {
                            // No saved refresh token at all — create anonymous account
                            val anonResult = anonymousLogin()
                            if (anonResult.grant != null) return anonResult
                            return AuthResult(null, false, 30)
                        }
                        else -> {
                            Logger.info("Transient failure refreshing saved token (code: ${savedResult.code}). Not logging out.")
                            GlobalRumMonitor.get().addAction(RumActionType.CUSTOM, "AUTH_TRANSIENT_FAILURE", mapOf(
                                "auth.http_code" to savedResult.code,
                                "auth.source" to "refreshGrantWithSavedRefreshToken"
                            ))
                            return AuthResult(null, false, 30)
                        }
                    }
                }
                else -> {
                    // Any other failure is treated as transient
                    Logger.info("Transient failure refreshing grant (code: ${result.code}). Not logging out.")
                    GlobalRumMonitor.get().addAction(RumActionType.CUSTOM, "AUTH_TRANSIENT_FAILURE", mapOf(
                        "auth.http_code" to result.code,
                        "auth.source" to "refreshGrantWithCurrentGrant"
                    ))
                    return AuthResult(null, false, 30)
                }
            }
        } catch (e: Exception) {
            // Any exception, such as from an anonymous-login execute, returns the in-memory grant,
            // which may be null or stale, flagged as unsuccessful with code 30.
            Logger.logException(e)
            return AuthResult(grant, false, 30)
        }
    }

    override fun register(registrationDto: RegistrationDto?): Call<RegisterResponseDto?> {
        return loginService.register(basicAuthCredentials(), registrationDto)
    }

    /**
     * A null grant never needs a refresh; otherwise the grant's own isCloseToExpired decides.
     */
    private fun needsRefresh(grant1: GrantDto?): Boolean {
        return grant1 != null && grant1.isCloseToExpired
    }

    /**
     * Makes up to MAX_RETRIES attempts. It returns at once on a 2xx or a 401 and retries other
     * statuses and exceptions. Example: 503, 503, 200 sleeps 500 ms and then 1500 ms and returns
     * the 200. If all three attempts throw, lastResponse stays null and one more execute runs,
     * whose exception reaches resolveGrant's catch.
     */
    private fun refreshWithRetries(refreshToken: String): Response<GrantDto?> {
        GlobalRumMonitor.get().addAction(RumActionType.CUSTOM, "AUTH_REFRESH_START", mapOf(
            "auth.source" to "retry_loop", "auth.max_retries" to MAX_RETRIES
        ))
        var lastResponse: Response<GrantDto?>? = null
        for (attempt in 0 until MAX_RETRIES) {
            try {
                val call = buildRefreshCall(refreshToken)
                val response = call.execute()
                lastResponse = response
                // A 2xx with a null body still counts as success here; the callers then treat the
                // null body as a failure.
                if (response.isSuccessful()) {
                    GlobalRumMonitor.get().addAction(RumActionType.CUSTOM, "AUTH_REFRESH_SUCCESS", mapOf(
                        "auth.attempt" to attempt + 1, "auth.http_code" to response.code()
                    ))
                    return response
                }
                if (response.code() == 401) {
                    // Definitive auth failure — don't retry
                    GlobalRumMonitor.get().addError(
                        "AUTH_REFRESH_UNAUTHORIZED", RumErrorSource.NETWORK, null,
                        mapOf("auth.attempt" to attempt + 1, "auth.http_code" to 401)
                    )
                    return response
                }
                Logger.info("Refresh token attempt ${attempt + 1} failed with code ${response.code()}, retrying...")
                GlobalRumMonitor.get().addAction(RumActionType.CUSTOM, "AUTH_REFRESH_RETRY", mapOf(
                    "auth.attempt" to attempt + 1, "auth.http_code" to response.code(),
                    "auth.is_final" to (attempt == MAX_RETRIES - 1)
                ))
            } catch (e: Exception) {
                Logger.error(e, "Refresh token attempt ${attempt + 1} threw exception, retrying...")
                GlobalRumMonitor.get().addAction(RumActionType.CUSTOM, "AUTH_REFRESH_RETRY", mapOf(
                    "auth.attempt" to attempt + 1, "auth.error" to (e.message ?: "unknown"),
                    "auth.is_final" to (attempt == MAX_RETRIES - 1)
                ))
            }
            if (attempt < MAX_RETRIES - 1) {
                // Sleeps after the first and second attempts only, blocking the caller while it
                // holds resolveGrant's lock.
                Thread.sleep(RETRY_DELAYS_MS[attempt])
            }
        }
        GlobalRumMonitor.get().addError("AUTH_REFRESH_EXHAUSTED", RumErrorSource.NETWORK, null,
            mapOf("auth.total_attempts" to MAX_RETRIES))
        return lastResponse ?: buildRefreshCall(refreshToken).execute()
    }

    /**
     * With no grant this returns an empty PlayerDto.
     */
    private fun buildPlayerFromGrant(): PlayerDto {
        val player = PlayerDto()
        if (grant != null) {
            player.setDisplayName(grant?.display_name)
            player.setPersonaId(grant?.persona_id)
        }

        return player
    }

    /**
     * Async counterpart of the saved-token path: a single attempt, no retries and no anonymous
     * fallback. On any failure the listener gets null.
     */
    private fun refreshSavedGrant(listener: ResultListener<GrantDto?>) {
        val savedToken = store.get()
        if (savedToken == null) {
            listener.onResult(null)
            return
        }

        FirebaseEventTracker.trackEvent("refresh_token_start")
        SwarmReporter.report(
            context, "refresh_token_start", this@AuthManager
        )

        val call = buildRefreshCall(savedToken)

        call.enqueue(object : Callback<GrantDto?> {
            override fun onFailure(call: Call<GrantDto?>, t: Throwable) {
                val reporter = AuthErrorReporter()
                reporter.reportRefreshFailure(
                    "400", t.message.toString(), this@AuthManager, context
                )

                listener.onResult(null)
            }

            override fun onResponse(call: Call<GrantDto?>, response: Response<GrantDto?>) {
                val newGrant = response.body() as GrantDto?
                if (newGrant != null) {
                    grant = newGrant
                    persistRefreshToken(newGrant.refresh_token)
                    persistGrant(newGrant)
                    FirebaseEventTracker.trackEvent("refresh_token_success")
                    SwarmReporter.report(
                        context, "refresh_token_success", this@AuthManager
                    )
                    listener.onResult(newGrant)
                } else {
                    try {
                        val errorBody = response.errorBody()
                        if (errorBody != null) {
                            val reason = JSONObject(
                                errorBody.string()
                            ).getString("error")
                            AuthErrorReporter().reportRefreshFailure(
                                response.code().toString(), reason, this@AuthManager, context
                            )
                        }
                    } catch (e: Exception) {
                        Logger.warn(e, "Error parsing refresh token error response")
                        AuthErrorReporter().reportRefreshFailure(
                            response.code().toString(), "Unable To Parse Reason", this@AuthManager, context
                        )
                    }
                    listener.onResult(null)
                }
            }
        })
    }

    /**
     * The JSON is stored with the current time in milliseconds. Serialization failures are logged
     * and swallowed, so the in-memory grant is already updated even when persisting fails.
     */
    private fun persistGrant(grant: GrantDto) {
        try {
            val json = gson.toJson(grant)
            store.saveGrantJson(json, DateTime.now().millis)
        } catch (e: Exception) {
            Logger.error(e, "Failed to persist grant to storage")
        }
    }

    private fun anonymousLoginCall(deviceId: String): Call<GrantDto?> {
        return loginService.installToken(basicAuthCredentials(), "persona", deviceId)
    }

    companion object {
        private const val MAX_RETRIES: Int = 3
        /**
         * Read by attempt index in the retry loop.
         */
        private val RETRY_DELAYS_MS: LongArray = longArrayOf(500, 1500, 3000)
        private val gson: Gson = Gson()
    }
}
