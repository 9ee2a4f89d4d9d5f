/*
 * Logs Firebase Analytics events tagged with the installation ID and a UTC timestamp; error events
 * also carry a code and a message. The installation ID is cached in this object. The first call
 * fetches it asynchronously and logs only after the fetch succeeds, while later calls log at once.
 * If the fetch fails, that event is dropped and the next call tries again.
 */
package analytics

import android.os.Bundle
import com.google.firebase.installations.FirebaseInstallations
import app.analytics.firebaseAnalytics
import com.google.firebase.Firebase
import logging.Logger
import java.util.Calendar

object FirebaseEventTracker {
    /**
     * Stays null until a fetch succeeds. Calls made before then each start their own fetch.
     */
    private var installationId: String? = null

    /**
     * Built when logEvent runs, so on the asynchronous path the timestamp records when the ID
     * arrived, not when trackEvent was called.
     */
    private fun buildBaseParams(): Bundle {
        val eventParams = Bundle()
        eventParams.putString("installation_id", installationId)
        eventParams.putString("timestamp", formatTimestamp())
        return eventParams
    }

    private fun buildErrorParams(errorCode: String, errorMessage: String): Bundle {
        val eventParams = Bundle()
        eventParams.putString("installation_id", installationId)
        eventParams.putString("timestamp", formatTimestamp())
        eventParams.putString("errorCode", errorCode)
        eventParams.putString("errorMessage", errorMessage)
        return eventParams
    }

    /**
     * Produces year-month-day, then T, then time with milliseconds and a literal Z, formatted in
     * UTC. If formatting throws, it falls back to Date.toString.
     */
    private fun formatTimestamp(): String {
        val sdf: java.text.SimpleDateFormat
        val date = Calendar.getInstance().time
        try {
            sdf =
                java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
            sdf.timeZone = java.util.TimeZone.getTimeZone("UTC")
            val output = sdf.format(date)
            Logger.appLogger.info("FireBase Event Date: %s", "$output")
            return "$output"
        } catch (e: Exception) {
            Logger.appLogger.error(e)
            return "$date"
        }
    }

    /**
     * Both branches log the event. The first waits for the ID, and the second reuses the cached
     * one.
     */
    fun trackEvent(eventName: String) {
        if (installationId == null) {
            Logger.appLogger.info("FireBase Event: %s InstanceId: null", eventName)
            val instance = FirebaseInstallations.getInstance()
            instance.getId().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    installationId = task.result
                    Logger.appLogger.info(
                        "FireBase Event: %s InstanceId: %s",
                        eventName,
                        installationId
                    )
                    logEvent(eventName)
                }
            }
        } else {
            Logger.appLogger.info("FireBase Event: %s InstanceId: %s", eventName, installationId)
            logEvent(eventName)
        }
    }

    /**
     * Follows the same ID-caching flow as trackEvent, but finishes in logErrorEvent so the code
     * and message are attached.
     */
    fun trackErrorEvent(eventName: String, errorCode: String, errorMessage: String) {
        if (installationId == null) {
            Logger.appLogger.info("FireBase Event: %s InstanceId: null", eventName)
            val instance = FirebaseInstallations.getInstance()
            instance.getId().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    installationId = task.result
                    Logger.appLogger.info(
                        "FireBase Event: %s InstanceId: %s",
                        eventName,
                        installationId
                    )
                    logErrorEvent(eventName, errorCode, errorMessage)
                }
            }
        } else {
            Logger.appLogger.info("FireBase Event: %s InstanceId: %s", eventName, installationId)
            logErrorEvent(eventName, errorCode, errorMessage)
        }
    }

    private fun logEvent(eventName: String) {
        val eventParams = buildBaseParams()
        Firebase.firebaseAnalytics.logEvent(eventName, eventParams)
    }

    private fun logErrorEvent(eventName: String, errorCode: String, errorMessage: String) {
        val eventParams = buildErrorParams(errorCode, errorMessage)
        Firebase.firebaseAnalytics.logEvent(eventName, eventParams)
    }
}
