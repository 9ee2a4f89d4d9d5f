/*
 * Reports a tap on a card preview's call-to-action to two analytics reporters under one event
 * name, with the preview id as the only parameter.
 */
package home

import android.content.Context
import analytics.BrazeManager
import app.auth.AuthModel
import com.google.gson.JsonObject
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReporter

class CardPreviewTracker {
    fun trackCtaClick(previewID: String, authModel: AuthModel?, context: Context?) {
        val params = JsonObject().apply {
            addProperty("preview_id", previewID)
        }
        // A null context drops the event for both reporters, so nothing is recorded at all.
        if (context != null) {
            SwarmReporter.reportWithMetadata(context, "card-preview-cta-clicked", authModel, params)
            BrazeManager().sendEvent(context,"card-preview-cta-clicked", authModel, params)
        }
    }
}
