/*
 * Lazily builds one FirebaseAnalytics instance from the provided application context and caches it
 * for every later read.
 */
package app.analytics

import com.google.firebase.Firebase
import app.analytics.provider.provide
import com.google.firebase.analytics.FirebaseAnalytics

@Volatile
private var instance: FirebaseAnalytics? = null
private val lock = Any()

/** Shared [FirebaseAnalytics] instance, created on first access. */
val Firebase.firebaseAnalytics: FirebaseAnalytics
    get() {
        if (instance == null) {
            synchronized(lock) {
                // Rechecked under the lock so concurrent first reads create only one instance.
                if (instance == null) {
                    instance = FirebaseAnalytics.getInstance(Firebase.provide().applicationContext)
                }
            }
        }
        return instance!!
    }
