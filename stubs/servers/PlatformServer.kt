// Stand-in for the account platform: the OAuth token endpoint (guest (install id) grants, with a persona per
// install id, password grants for the accounts it holds, refresh grants), registration, password reset
// requests, the parental consent update of an account that must update before it signs in, and the player
// profile, on accounts and tokens kept in memory. Client calls must carry the app's Basic client credentials.
package servers

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import okhttp3.Credentials
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.time.LocalDate
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class PlatformServer : Dispatcher() {
    class Account(
        val email: String,
        val password: String,
        val personaId: String,
        var displayName: String,
        var firstName: String = "",
        var lastName: String = "",
        val accountId: String = UUID.randomUUID().toString(),
        /** UPDATE REQUIRED or AGE REQUIREMENT while the account must update before it signs in. */
        var pending: String? = null,
        var dateOfBirth: String? = null,
        var country: String? = null,
    )

    /** The Basic credentials of the app's client, the only client registered here. */
    var clientCredentials = Credentials.basic("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")

    /** Accounts by e-mail, lower case. */
    val accounts = ConcurrentHashMap<String, Account>()

    /** The login ids that a password reset was asked for, in order. */
    val passwordResets: MutableList<String> = CopyOnWriteArrayList()

    /** The account of each refresh token issued; null for a guest's. */
    private val refreshTokens: MutableMap<String, Account?> = Collections.synchronizedMap(HashMap())

    /** The account of each access token issued; null for a guest's. */
    private val accessTokens: MutableMap<String, Account?> = Collections.synchronizedMap(HashMap())

    /** The account of each update token given to a pending account's sign-in. */
    private val updateTokens = ConcurrentHashMap<String, Account>()

    /** Refresh tokens that no longer grant anything (a test may revoke one). */
    val revoked: MutableSet<String> = ConcurrentHashMap.newKeySet()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val auth = request.headers["Authorization"].orEmpty()
        val bearer = auth.removePrefix("Bearer ")
        return when (val call = "${request.method} ${request.url.encodedPath}") {
            "POST /accounts/parental-consent/update" -> parentalConsent(updateTokens[bearer], json(request))
            "PUT /profile" -> if (issued(bearer)) updateProfile(accountOf(bearer), json(request)) else error(401, "invalid_token")
            in CLIENT_CALLS -> if (auth != clientCredentials) error(401, "invalid_client") else when (call) {
                "POST /auth/oauth/token" -> token(form(request))
                "POST /accounts/register" -> register(json(request))
                else -> forgotPassword(json(request))
            }
            else -> when {
                !call.startsWith("GET /profile/") -> MockResponse(code = 404)
                !issued(bearer) -> error(401, "invalid_token")
                else -> profile(call.removePrefix("GET /profile/"), accountOf(bearer))
            }
        }
    }

    private fun token(form: Map<String, String>): MockResponse =
        when (form["grant_type"]) {
            "persona" ->
                if (form["install_id"].isNullOrEmpty()) error(400, "invalid_request") else grant(null, form["install_id"])
            "password" -> {
                val account = accounts[form["username"].orEmpty().lowercase()]
                val pending = account?.pending
                when {
                    account == null || account.password != form["password"] -> error(401, "invalid_grant")
                    pending != null -> updateRequired(account, pending)
                    else -> grant(account)
                }
            }
            "refresh_token" -> {
                val token = form["refresh_token"].orEmpty()
                if (!isLive(token)) {
                    error(401, "invalid_grant")
                } else {
                    grant(refreshTokens.remove(token))
                }
            }
            else -> error(400, "unsupported_grant_type")
        }

    private fun updateRequired(account: Account, reason: String): MockResponse {
        val token = updateTokens.entries.firstOrNull { it.value == account }?.key ?: UUID.randomUUID().toString()
        updateTokens[token] = account
        return MockResponse(code = 400, body = JsonObject().apply {
            addProperty("error", reason)
            addProperty("update_token", token)
        }.toString())
    }

    private fun register(body: JsonObject): MockResponse {
        val fields = listOf("email", "password", "displayName", "firstName", "lastName", "dateOfBirth", "country")
            .associateWith { body.get(it)?.takeUnless { v -> v.isJsonNull }?.asString.orEmpty().trim() }
        val email = fields.getValue("email").lowercase()
        fields.entries.firstOrNull { it.value.isEmpty() }?.let { return error(400, "${it.key} is required") }
        if (accounts.containsKey(email)) return error(400, "An account already exists for $email")
        if (!oldEnough(fields.getValue("dateOfBirth"))) return error(400, "You must be $MINIMUM_AGE or older to register")
        val account = Account(
            email, body.get("password").asString, UUID.randomUUID().toString(), fields.getValue("displayName"),
            fields.getValue("firstName"), fields.getValue("lastName"),
            dateOfBirth = fields.getValue("dateOfBirth"), country = fields.getValue("country"),
        )
        accounts[email] = account
        val reply = JsonObject().apply {
            addProperty("externalID", account.accountId)
            add("tokens", issue(account))
        }
        return MockResponse(body = reply.toString())
    }

    private fun forgotPassword(body: JsonObject): MockResponse {
        val login = body.get("loginID")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        if (login.isEmpty()) return error(400, "invalid_request")
        passwordResets += login
        return MockResponse(code = 200)
    }

    /** The date of birth and country of a pending account, sent with its update token. */
    private fun parentalConsent(account: Account?, body: JsonObject): MockResponse {
        if (account == null) return error(401, "invalid_token")
        val dateOfBirth = body.get("dateOfBirth")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        if (!oldEnough(dateOfBirth)) return updateRequired(account, "AGE REQUIREMENT")
        account.dateOfBirth = dateOfBirth
        account.country = body.get("country")?.takeUnless { it.isJsonNull }?.asString
        account.pending = null
        updateTokens.values.remove(account)
        return grant(account)
    }

    /** The persona's profile; without a persona id, the caller's own (a guest's, whatever id, holds nothing). */
    private fun profile(personaId: String, caller: Account?): MockResponse {
        val account = if (personaId.isEmpty()) caller else accounts.values.firstOrNull { it.personaId == personaId }
        return when {
            account != null -> MockResponse(body = player(account).toString())
            personaId.isEmpty() || caller == null -> MockResponse(body = "{}")
            else -> error(404, "not_found")
        }
    }

    /** The names that the signed-in account sends; a blank name is refused. */
    private fun updateProfile(account: Account?, body: JsonObject): MockResponse {
        if (account == null) return error(403, "forbidden")
        val first = body.get("firstName")?.takeUnless { it.isJsonNull }?.asString.orEmpty().trim()
        val last = body.get("lastName")?.takeUnless { it.isJsonNull }?.asString.orEmpty().trim()
        if (first.isEmpty() || last.isEmpty()) return error(400, "invalid_name")
        account.firstName = first
        account.lastName = last
        return MockResponse(body = player(account).toString())
    }

    private fun player(account: Account) = JsonObject().apply {
        addProperty("personaId", account.personaId)
        addProperty("accountId", account.accountId)
        addProperty("externalID", account.accountId)
        addProperty("displayName", account.displayName)
        addProperty("firstName", account.firstName)
        addProperty("lastName", account.lastName)
        addProperty("email", account.email)
    }

    /** A refresh token for the account (a guest's for null), as a sign-in on another device leaves one. */
    fun issueRefreshToken(account: Account?): String {
        val refresh = UUID.randomUUID().toString()
        refreshTokens[refresh] = account
        return refresh
    }

    /** Whether the refresh token still grants (it is spent once used). */
    fun isLive(refreshToken: String): Boolean = refreshTokens.containsKey(refreshToken) && refreshToken !in revoked

    /** Whether this server issued the access token; the other services accept only those. */
    fun issued(accessToken: String): Boolean = accessTokens.containsKey(accessToken)

    /** The account an access token was issued to; null for a guest's or an unknown token. */
    fun accountOf(accessToken: String): Account? = accessTokens[accessToken]

    private fun grant(account: Account?, installId: String? = null) = MockResponse(body = issue(account, installId).toString())

    /** Fresh tokens for the account (a guest's for null; made for an install id, it gets a persona of that id). */
    private fun issue(account: Account?, installId: String? = null): JsonObject {
        val access = UUID.randomUUID().toString()
        accessTokens[access] = account
        return JsonObject().apply {
            addProperty("access_token", access)
            addProperty("refresh_token", issueRefreshToken(account))
            addProperty("expires_in", 3600)
            addProperty("token_type", "bearer")
            addProperty("client_id", "app")
            if (account != null) {
                addProperty("persona_id", account.personaId)
                addProperty("display_name", account.displayName)
                addProperty("account_id", account.accountId)
            } else if (installId != null) {
                addProperty("persona_id", UUID.nameUUIDFromBytes(installId.toByteArray()).toString())
            }
        }
    }

    /** Whether a person born on the date (yyyy-MM-dd) is MINIMUM_AGE or older today. */
    private fun oldEnough(dateOfBirth: String): Boolean =
        runCatching { !LocalDate.parse(dateOfBirth).plusYears(MINIMUM_AGE).isAfter(LocalDate.now()) }.getOrDefault(false)

    private fun error(code: Int, error: String) = MockResponse(code = code, body = JsonObject().apply { addProperty("error", error) }.toString())

    private fun json(request: RecordedRequest): JsonObject =
        runCatching { JsonParser.parseString(request.body?.utf8().orEmpty()).asJsonObject }.getOrDefault(JsonObject())

    /** The fields of an application/x-www-form-urlencoded body. */
    private fun form(request: RecordedRequest): Map<String, String> {
        val url = "http://form/?${request.body?.utf8().orEmpty()}".toHttpUrl()
        return url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() }
    }

    companion object {
        /** The calls that the app makes with its client credentials. */
        private val CLIENT_CALLS = setOf("POST /auth/oauth/token", "POST /accounts/register", "POST /accounts/forgotpassword")

        /** The youngest age that may hold an account. */
        private const val MINIMUM_AGE = 13L
    }
}
