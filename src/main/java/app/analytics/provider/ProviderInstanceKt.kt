package app.analytics.provider

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

/**
 * Ignores the Firebase receiver; the result comes only from FirebaseApp.getInstance().
 */
internal fun Firebase.provide(): FirebaseApp {
  return FirebaseApp.getInstance()
}
