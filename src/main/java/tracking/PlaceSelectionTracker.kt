package tracking

import analytics.BrazeManager
import android.content.Context
import app.auth.AuthModel
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReporter

/**
 * Reports that the user picked a place in the locator's place search. Like the locator's other
 * search events (SearchAnalyticsTracker), the event goes to both Swarm and Braze under one name.
 */
object PlaceSelectionTracker {
    private const val EVENT_NAME = "sel-place-selected"

    fun track(authModel: AuthModel?, context: Context) {
        val appContext = context.applicationContext
        SwarmReporter.reportWithMetadata(appContext, EVENT_NAME, authModel, null)
        BrazeManager().sendEvent(appContext, EVENT_NAME, authModel)
    }
}
