/*
 * Sends an Adjust tracking event built from the token carried by the given AnalyticsEvent entry,
 * logging the start, the token sent, or the failure to find one.
 */
package analytics

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import logging.Logger

object AdjustEventReporter {
    fun reportEvent(eventName: AnalyticsEvent) {
        Logger.appLogger.info("P12385 - Start")
        // Looks the argument up among AnalyticsEvent.values() by equality and uses the matched
        // entry's token.
        AnalyticsEvent.values().firstOrNull { it == eventName }.let {
            if (it != null) {
                val adjustEvent = AdjustEvent(it.token)
                Logger.appLogger.info("P12385 - Reporting: ${it.token} for $it")
                Adjust.trackEvent(adjustEvent)
            } else {
                Logger.appLogger.info("P12385 - Failed to report on token for eventName: $eventName")
            }
        }
    }
}
