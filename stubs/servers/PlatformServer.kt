// Stand-in for the account platform's OAuth token endpoint: guest (install id) grants, with a persona per
// install id, password grants for the accounts it holds, and refresh grants, each issuing fresh tokens kept
// in memory.
package servers

import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class PlatformServer : Dispatcher() {
    class Account(val email: String, val password: String, val personaId: String, val displayName: String)

    /** Accounts by e-mail, lower case. */
    val accounts = ConcurrentHashMap<String, Account>()

    /** The account of each refresh token issued; null for a guest's. */
    private val refreshTokens: MutableMap<String, Account?> = Collections.synchronizedMap(HashMap())

    /** The account of each access token issued; null for a guest's. */
    private val accessTokens: MutableMap<String, Account?> = Collections.synchronizedMap(HashMap())

    /** Refresh tokens that no longer grant anything (a test may revoke one). */
    val revoked: MutableSet<String> = ConcurrentHashMap.newKeySet()

    override fun dispatch(request: RecordedRequest): MockResponse =
        when (request.url.encodedPath) {
            "/auth/oauth/token" -> token(form(request))
            else -> MockResponse(code = 404)
        }

    private fun token(form: Map<String, String>): MockResponse =
        when (form["grant_type"]) {
            "persona" ->
                if (form["install_id"].isNullOrEmpty()) error(400, "invalid_request") else grant(null, form["install_id"])
            "password" -> {
                val account = accounts[form["username"].orEmpty().lowercase()]
                if (account == null || account.password != form["password"]) error(401, "invalid_grant") else grant(account)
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

    /** A grant for the account; a guest's (null) made for an install id gets a persona of that id. */
    private fun grant(account: Account?, installId: String? = null): MockResponse {
        val access = UUID.randomUUID().toString()
        accessTokens[access] = account
        val refresh = issueRefreshToken(account)
        val player = account?.let {
            ""","persona_id":"${it.personaId}","display_name":"${it.displayName}","account_id":"${it.personaId}""""
        } ?: installId?.let { ""","persona_id":"${UUID.nameUUIDFromBytes(it.toByteArray())}"""" }.orEmpty()
        return MockResponse(
            body = """{"access_token":"$access","refresh_token":"$refresh","expires_in":3600,""" +
                """"token_type":"bearer","client_id":"app"$player}"""
        )
    }

    private fun error(code: Int, error: String) = MockResponse(code = code, body = """{"error":"$error"}""")

    /** The fields of an application/x-www-form-urlencoded body. */
    private fun form(request: RecordedRequest): Map<String, String> {
        val url = "http://form/?${request.body?.utf8().orEmpty()}".toHttpUrl()
        return url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() }
    }
}
