package app.config

import android.content.Context
import android.content.pm.ApplicationInfo
import com.misatix.winter_orb.BuildConfig
import java.net.URI

/**
 * The environment and every server address the app calls. Clients read their base URL here when
 * they are built, never from a constant of their own.
 *
 * One setting points all of them at another server: [server], or when it is null the system
 * property [SERVER_PROPERTY], holding a scheme, host and port such as "http://127.0.0.1:8080".
 * Each URL then keeps its own path and takes the scheme, host and port of that server (the
 * websocket URL takes ws or wss to match), so one server can answer every service by path. With
 * neither set, the URLs below are used as they are.
 */
object AppDispatchers {
    const val SERVER_PROPERTY = "winterorb.server"

    /**
     * The account platform: accounts, OAuth tokens and the player profile.
     */
    private const val PLATFORM_URL = BuildConfig.AccountService
    /**
     * The older tournament service of the features/tournament screens.
     */
    private const val HTO_URL = BuildConfig.HTOService
    // The code names no host for the services below. These defaults use the placeholder host of
    // BuildConfig, each under a path of its own.
    private const val ORGANIZED_PLAY_URL = "https://api.tabletop.example/"
    private const val CARDS_URL = "https://api.tabletop.example/cards/"
    private const val ACHIEVEMENTS_URL = "https://api.tabletop.example/achievements/"
    private const val GRAPHQL_URL = "https://api.tabletop.example/graphql"
    private const val GRAPHQL_WEBSOCKET_URL = "wss://api.tabletop.example/graphql"
    private const val MESSENGER_URL = "https://api.tabletop.example/messenger/"
    private const val SWARM_URL = "https://api.tabletop.example/swarm/"
    /**
     * Contentful's delivery API.
     */
    private const val CONTENT_URL = "https://cdn.contentful.com/"
    /**
     * Sent as x-api-key to the organized play gateway. A placeholder, like BuildConfig's client id.
     */
    private const val API_KEY = "YOUR_API_KEY"

    /**
     * Set at start, before the first client is built, to override every URL; null keeps
     * [SERVER_PROPERTY] or the defaults.
     */
    @Volatile
    @JvmStatic
    var server: String? = null

    @Volatile
    private var environment: Environment = Environment.PROD

    @Volatile
    private var initialized = false

    /**
     * Called from Application.onCreate before anything reads the environment. A "staging" build
     * is STAGE, any other debuggable build DEV, and a release PROD.
     */
    fun initialize(context: Context) {
        environment = when {
            BuildConfig.BUILD_TYPE.equals("staging", ignoreCase = true) -> Environment.STAGE
            context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 -> Environment.DEV
            else -> Environment.PROD
        }
        initialized = true
    }

    fun getEnvironment(): Environment = environment

    /**
     * The environment's name, initializing from the context first if that has not happened yet.
     */
    fun environment(context: Context): String {
        if (!initialized) {
            initialize(context)
        }
        return environment.name
    }

    fun apiKey(): String = API_KEY

    val platformBaseUrl: String
        get() = resolve(PLATFORM_URL)

    val htoBaseUrl: String
        get() = resolve(HTO_URL)

    val organizedPlayBaseUrl: String
        get() = resolve(ORGANIZED_PLAY_URL)

    val cardsBaseUrl: String
        get() = resolve(CARDS_URL)

    val achievementsBaseUrl: String
        get() = resolve(ACHIEVEMENTS_URL)

    val graphqlUrl: String
        get() = resolve(GRAPHQL_URL)

    val subscriptionUrl: String
        get() = resolve(GRAPHQL_WEBSOCKET_URL)

    val contentBaseUrl: String
        get() = resolve(CONTENT_URL)

    val messengerBaseUrl: String
        get() = resolve(MESSENGER_URL)

    val swarmBaseUrl: String
        get() = resolve(SWARM_URL)

    /**
     * The default URL, or its path on the configured server.
     */
    private fun resolve(defaultUrl: String): String {
        val override = (server ?: System.getProperty(SERVER_PROPERTY))?.trim()
        if (override.isNullOrEmpty()) {
            return defaultUrl
        }
        val target = URI(override)
        val url = URI(defaultUrl)
        val secure = target.scheme.equals("https", ignoreCase = true)
        val scheme = when (url.scheme) {
            "ws", "wss" -> if (secure) "wss" else "ws"
            else -> target.scheme
        }
        return URI(scheme, null, target.host, target.port, url.path, null, null).toString()
    }
}
