package app.analytics.provider

import com.google.firebase.FirebaseApp

/**
 * Ignores the ConfigDefaults receiver; the result comes only from FirebaseApp.getInstance().
 */
internal fun ConfigDefaults.provide(): FirebaseApp {
  return FirebaseApp.getInstance()
}
