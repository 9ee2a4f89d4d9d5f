/*
 * Sends one refresh-token failure to three analytics sinks under the event name
 * refresh_token_fail: a Firebase error event, a SwarmReporter event with metadata and a
 * BrazeManager event.
 */
package app.auth

import analytics.BrazeManager
import analytics.FirebaseEventTracker
import android.content.Context
import com.google.gson.JsonObject
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReporter

class AuthErrorReporter {
    fun reportRefreshFailure(
        errorCode: String,
        errorReason: String,
        authModel: AuthModel?,
        context: Context?
    ) {
        // With a null context nothing is reported, not even the Firebase event, though that call
        // takes no context.
        if (context != null) {
            // The code and reason go into one JSON object for Swarm and Braze; Firebase gets them
            // as separate arguments.
            val params = JsonObject()
            params.addProperty("errorCode", errorCode)
            params.addProperty("errorMessage", errorReason)
            FirebaseEventTracker.trackErrorEvent(
                "refresh_token_fail",
                errorCode,
                errorReason
            )
            SwarmReporter.Companion.reportWithMetadata(
                context, "refresh_token_fail", authModel, params
            )

            val brazeManager = BrazeManager()
            brazeManager.sendEvent(context, "refresh_token_fail", authModel, params)
        }
    }
}
