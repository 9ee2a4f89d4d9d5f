/*
 * Sends taps in the main, side and top menus as analytics events. Each event carries the tapped
 * destination and goes to two reporters under the same name. The three methods differ only in the
 * event name, and a top-menu tap can also carry a preview id. With a null context, no event is
 * sent.
 */
package home

import android.content.Context
import analytics.BrazeManager
import app.auth.AuthModel
import com.google.gson.JsonObject
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReporter

class NavigationTracker {

    /**
     * Produces "main-nav-clicked" with just the destination; the side-menu method below is
     * identical apart from its event name.
     */
    fun trackMainNavClick(destination: String, authModel: AuthModel?, context: Context?) {
        val params = JsonObject().apply { addProperty("destination", destination) }
        if (context != null) {
            SwarmReporter.reportWithMetadata(context, "main-nav-clicked", authModel, params)
            BrazeManager().sendEvent(context, "main-nav-clicked", authModel, params)
        }
    }

    fun trackSideNavClick(destination: String, authModel: AuthModel?, context: Context?) {
        val params = JsonObject().apply { addProperty("destination", destination) }
        if (context != null) {
            SwarmReporter.reportWithMetadata(context, "side-nav-clicked", authModel, params)
            BrazeManager().sendEvent(context, "side-nav-clicked", authModel, params)
        }
    }

    /**
     * The preview id defaults to null and is added only when given, so most top-nav events carry
     * the destination alone.
     */
    fun trackTopNavClick(destination: String, authModel: AuthModel?, context: Context?, previewId: String? = null) {
        val params = JsonObject().apply {
            addProperty("destination", destination)
            if (previewId != null) {
                addProperty("preview_id", previewId)
            }
        }
        if(context != null) {
            SwarmReporter.reportWithMetadata(context, "top-nav-clicked", authModel, params)
            BrazeManager().sendEvent(context, "top-nav-clicked", authModel, params)
        }
    }
}
