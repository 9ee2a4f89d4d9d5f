package app.remoteconfig

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Extension to load the default instance of [FirebaseRemoteConfig].
 *
 * @return The default [FirebaseRemoteConfig].
 */
val Firebase.remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

/**
 * Each call applies init to a new Builder before building, so no settings carry over between
 * calls.
 */
inline fun buildRemoteConfig(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    return FirebaseRemoteConfigSettings.Builder().apply(init).build()
}
