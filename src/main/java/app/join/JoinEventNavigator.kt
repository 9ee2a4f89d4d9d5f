/*
 * Sends join-event analytics for QR and short-code joins. Each public method packs the event id
 * into a JsonObject, adding a deeplink flag for QR joins. It then passes the object with a fixed
 * event name to launchJoinFlow, which reports the same data to SwarmReporter and BrazeManager.
 */
package app.join

import analytics.BrazeManager
import android.content.Context
import app.auth.AuthModel
import com.google.gson.JsonObject
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReporter

class JoinEventNavigator {
    /**
     * Sends the same name and payload to both reporters, SwarmReporter first.
     */
    private fun launchJoinFlow(
        context: Context,
        authModel: AuthModel,
        joinEventName: String,
        slackMessage: JsonObject,
    ) {
        SwarmReporter.reportWithMetadata(context, joinEventName, authModel, slackMessage)

        val brazeManager = BrazeManager()
        brazeManager.sendEvent(context, joinEventName, authModel, slackMessage)
    }

    fun openQrCodeEvent(context: Context, authModel: AuthModel, eventId: String) {
        val eventNameWithParams = JsonObject()
        eventNameWithParams.addProperty("eventId", eventId)
        // The two QR methods differ only in this flag; both use the name event-join-qr-code.
        eventNameWithParams.addProperty("deeplink", true)
        launchJoinFlow(context, authModel, "event-join-qr-code", eventNameWithParams)
    }

    fun openQrCodeEventNoDeeplink(context: Context, authModel: AuthModel, eventId: String) {
        val eventNameWithParams = JsonObject()
        eventNameWithParams.addProperty("eventId", eventId)
        eventNameWithParams.addProperty("deeplink", false)
        launchJoinFlow(context, authModel, "event-join-qr-code", eventNameWithParams)
    }

    fun openShortCodeEvent(context: Context, authModel: AuthModel, eventId: String) {
        val eventNameWithParams = JsonObject()
        eventNameWithParams.addProperty("eventId", eventId)
        // No deeplink property is added for short-code joins.
        launchJoinFlow(context, authModel, "event-join-short-code", eventNameWithParams)
    }
}
