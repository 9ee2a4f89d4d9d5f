/*
 * Asks the Play Store whether a newer build exists and reports true or false once to the caller's
 * callback.
 */
package app.update

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import logging.Logger

fun checkAvailability(activity: Activity, listener: AlertCallback<Boolean>) {
    val appUpdateManager = AppUpdateManagerFactory.create(activity)
    val appUpdateInfoTask = appUpdateManager.appUpdateInfo

    appUpdateInfoTask
        .addOnSuccessListener { appUpdateInfo ->
            val updateAvailability = appUpdateInfo.updateAvailability()
            // Only UPDATE_AVAILABLE counts; every other availability state reports false.
            val updateAvailable = (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE)

            listener.onResult(updateAvailable)
        }
        .addOnFailureListener {
            Logger.appLogger.info("Force Update: Failed to check Availability")

            // A failed query is reported as no update, so callers cannot tell failure from up to
            // date.
            listener.onResult(false)
        }
}
