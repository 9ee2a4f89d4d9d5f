package app.remoteconfig

import app.analytics.provider.ConfigDefaults
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Extension to load the default instance of [FirebaseRemoteConfig].
 *
 * @return The default [FirebaseRemoteConfig].
 */
val ConfigDefaults.remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

/**
 * Each call applies init to a new Builder before building, so no settings carry over between
 * calls.
 */
inline fun buildRemoteConfig(init: RemoteConfig.Builder.() -> Unit): RemoteConfig {
    return RemoteConfig.Builder().apply(init).build()
}
