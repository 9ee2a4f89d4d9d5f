package app.update

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.alert.AlertScreens
import app.alert.ConfirmAction
import app.review.StartupStepDispatcher
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.loading.LoadingActivity
import logging.Logger

/**
 * Handles two levels of update enforcement:
 *
 * 1. **Mandatory update** ([checkMandatoryUpdate]) — reads `AppRequiredVersion`
 *    from Remote Config. If the running version is lower, shows a blocking screen
 *    with only an "UPDATE" button and opens the Play Store on tap.
 *
 * 2. **Optional update** ([checkOptionalUpdate]) — queries the Play Store
 *    via [AppUpdateManager] for a newer version. If found, shows a
 *    dismissable screen with "UPDATE" and "Not Now" buttons.
 *
 * Startup steps scheduled from here:
 *   - CHECK_UPDATE_AVAILABLE — after the mandatory check passes
 *   - CHECK_REFRESH_TOKEN    — after the optional check is done or skipped
 */
class ForceUpdateChecker {

    /**
     * Companion fields are shared by every ForceUpdateChecker instance and live as long as the
     * process, so a checker created on a later onResume sees the same flags.
     */
    companion object {
        /** When true, the user answered the optional update prompt this session.
         *  Reset when the process restarts. */
        private var dismissedThisSession = false

        /** When true, a mandatory (blocking) update has been detected.
         *  Persists across onResume re-checks within the same session. */
        private var mandatoryUpdateRequired = false

        /** When true, the Play Store was opened from an update prompt and
         *  the next onResume should resume the startup steps. */
        private var awaitingStoreReturn = false

        /** Cached result from the last Play Store check so we can re-show the
         *  dialog on resume without querying the Play Store again. */
        private var optionalUpdateAvailable = false
    }

    /**
     * Reads `AppRequiredVersion` from Remote Config. If the current
     * build is older, shows a mandatory update screen (only "UPDATE" button).
     */
    fun checkMandatoryUpdate(activity: AppCompatActivity) {
        Logger.appLogger.info("Force Update: Checking Firebase Remote Config for mandatory update")

        Firebase.remoteConfig.also {
            it.fetchAndActivate()
                .addOnCompleteListener(activity) { _ ->
                    val requiredVersion = it.getString("AppRequiredVersion")
                    val currentVersion = "1.11.7"

                    Logger.appLogger.info("Force Update: currentVersion=$currentVersion, requiredVersion=$requiredVersion")

                    // Any value that is not exactly three integer parts parses to [0, 0, 0], which
                    // is never newer than the current version, so the mandatory check passes.
                    val currentVersionParts = parseVersionParts(currentVersion)
                    val requiredVersionParts = parseVersionParts(requiredVersion)

                    // Parts are compared as numbers, not text: "1.11.7" against "1.12.0" compares
                    // [1, 11, 7] with [1, 12, 0], and 11 < 12 gives true.
                    if (isVersionOlder(currentVersionParts, requiredVersionParts)) {
                        Logger.appLogger.info("Force Update: Current version is older than required — showing forced update screen")
                        // No step is scheduled on this branch, so startup stops at the blocking
                        // screen; later checks and onResumeFromPlayStore read this flag.
                        mandatoryUpdateRequired = true
                        showUpdateRequiredScreen(activity)
                    } else {
                        Logger.appLogger.info("Force Update: Current version meets required version — proceeding")
                        mandatoryUpdateRequired = false
                        StartupStepDispatcher.schedule(
                            "CHECK_UPDATE_AVAILABLE")
                    }
                }
        }
    }

    /**
     * Re-checks whether a newer version is available on the Play Store,
     * unless the prompt was already answered this session.
     *
     * If an update is detected, redirects to the loading screen.
     */
    fun recheckForUpdate(activity: AppCompatActivity) {
        // Once either button on the optional prompt was tapped, no redirect happens again until
        // the process restarts.
        if (dismissedThisSession) {
            Logger.appLogger.info("Force Update: Already dismissed this session — skipping")
            return
        }

        Logger.appLogger.info("Force Update: Re-checking Play Store for newer version")
        val appUpdateManager = getAppUpdateManager(activity)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask
            .addOnSuccessListener { appUpdateInfo ->
                val updateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                if (updateAvailable) {
                    Logger.appLogger.info("Force Update: Update available — redirecting to loading screen")
                    // Scheduled before LoadingActivity starts, so the restarted startup begins at
                    // the mandatory check.
                    StartupStepDispatcher.schedule(
                        "CHECK_MANDATORY_UPDATE")
                    activity.startActivity(Intent(activity.applicationContext, LoadingActivity::class.java))
                    // Finishing keeps the current screen off the back stack behind the loading
                    // screen.
                    activity.finish()
                } else {
                    Logger.appLogger.info("Force Update: App is up to date")
                }
            }
            .addOnFailureListener { exception ->
                Logger.appLogger.error(exception, "Force Update: Failed to check Play Store for updates")
            }
    }

    /**
     * Queries the Play Store to see if a newer version of the app is available.
     * If yes, shows a dismissable update prompt with "UPDATE" and "Not Now" buttons.
     * If no (app is up to date), continues with the refresh-token step.
     *
     * Unlike [checkMandatoryUpdate], this check is cancellable — the user can
     * tap "Not Now" to continue into the app.
     */
    fun checkOptionalUpdate(activity: AppCompatActivity) {
        // If mandatory update is required, skip the optional check entirely.
        if (mandatoryUpdateRequired) {
            Logger.appLogger.info("Force Update: Mandatory update required — skipping optional Play Store check")
            // The step still advances so the pipeline does not stall; the blocking screen stays in
            // place.
            StartupStepDispatcher.schedule(
                "CHECK_REFRESH_TOKEN")
            return
        }

        if (dismissedThisSession) {
            Logger.appLogger.info("Force Update: User already dismissed update this session — skipping")
            // Dismissed earlier — still advance the pipeline.
            StartupStepDispatcher.schedule(
                "CHECK_REFRESH_TOKEN")
            return
        }

        // If we already know the update is available from a prior check,
        // re-show the dialog again.
        if (optionalUpdateAvailable) {
            // The cached result skips a second Play Store query; it is only set on a successful
            // check that found an update.
            Logger.appLogger.info("Force Update: Cached result — update still available, re-showing prompt")
            showOptionalUpdateScreen(activity)
            return
        }

        Logger.appLogger.info("Force Update: Checking Play Store for newer version")
        val appUpdateManager = getAppUpdateManager(activity)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask
            .addOnSuccessListener { appUpdateInfo ->
                val updateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                if (updateAvailable) {
                    Logger.appLogger.info("Force Update: Update available on Play Store — showing prompt")
                    optionalUpdateAvailable = true
                    showOptionalUpdateScreen(activity)
                } else {
                    Logger.appLogger.info("Force Update: App is up to date (no update available on Play Store)")
                    optionalUpdateAvailable = false
                    StartupStepDispatcher.schedule(
                        "CHECK_REFRESH_TOKEN")
                }
            }
            .addOnFailureListener { exception ->
                Logger.appLogger.error(exception, "Force Update: Failed to check Play Store for updates")
                // A failed query is treated like "no update", so a Play Store error never blocks
                // startup.
                StartupStepDispatcher.schedule(
                    "CHECK_REFRESH_TOKEN")
            }
    }

    /**
     * Returns true only if current is strictly lower at the first differing part. Only the shorter
     * list's length is compared, so equal prefixes give false.
     */
    fun isVersionOlder(current: List<Int>, target: List<Int>): Boolean {
        val minParts = Math.min(current.size, target.size)
        for (i in 0 until minParts) {
            if (current[i] < target[i]) return true
            if (current[i] > target[i]) return false
        }
        return false
    }

    private fun getAppUpdateManager(activity: AppCompatActivity): AppUpdateManager {
        return AppUpdateManagerFactory.create(activity)
    }

    private fun openPlayStore(activity: AppCompatActivity) {
        Logger.appLogger.info("Force Update: Opening Play Store")
        // Set before launching the store so the onResume that follows the return can see it.
        awaitingStoreReturn = true
        try {
            // The market scheme needs an app that handles it; without one, the https page opens in
            // a browser instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")))
        }
    }

    /**
     * This screen has no cancel button and no cancel observer, so the only way out is the Play
     * Store.
     */
    private fun showUpdateRequiredScreen(activity: AppCompatActivity) {
        Logger.appLogger.info("Force Update: Showing update required screen")
        activity.supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragmentContainerHomeScreen,
                AlertScreens.createFragment(
                    AlertScreens.createScreenConfig(
                        R.drawable.confirmation_background,
                        activity.getString(R.string.update_required_title),
                        "",
                        activity.getString(R.string.update_required_message),
                        "",
                        activity.getString(R.string.update_button),
                        true,
                        false,
                        ConfirmAction.FORCE_UPDATE,
                        ConfirmAction.NONE
                    )
                )
            )
            .commitNow()

        // Observers are removed after the first FORCE_UPDATE so a single tap opens the store only
        // once.
        AlertScreens.confirmEvents.observe(activity) { function ->
            if (function == ConfirmAction.FORCE_UPDATE) {
                AlertScreens.confirmEvents.postValue(ConfirmAction.NONE)
                AlertScreens.confirmEvents.removeObservers(activity)
                openPlayStore(activity)
            }
        }
    }

    /**
     * Shows a dismissable update prompt with "UPDATE" and "Not Now" buttons.
     * Either button dismisses the prompt for the current session; "UPDATE"
     * also opens the Play Store, "Not Now" continues with the refresh-token step.
     */
    private fun showOptionalUpdateScreen(activity: AppCompatActivity) {
        Logger.appLogger.info("Force Update: Showing update available screen")
        // Cleared so a flag left from an earlier store visit cannot trigger a resume while this
        // prompt is showing.
        awaitingStoreReturn = false
        activity.supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragmentContainerHomeScreen,
                AlertScreens.createFragment(
                    AlertScreens.createScreenConfig(
                        R.drawable.confirmation_background,
                        activity.getString(R.string.update_available_title),
                        "",
                        activity.getString(R.string.update_available_message),
                        activity.getString(R.string.not_now),
                        activity.getString(R.string.update_button),
                        false,
                        false,
                        ConfirmAction.FORCE_UPDATE,
                        ConfirmAction.UPDATE
                    )
                )
            )
            .commitNow()

        AlertScreens.confirmEvents.observe(activity) { function ->
            if (function == ConfirmAction.FORCE_UPDATE) {
                Logger.appLogger.info("Force Update: User tapped Update — dismissing prompt for this session")
                AlertScreens.confirmEvents.postValue(ConfirmAction.NONE)
                AlertScreens.confirmEvents.removeObservers(activity)
                // Both observers are removed so the other button cannot also fire after one choice
                // is made.
                AlertScreens.cancelEvents.removeObservers(activity)
                // Set before opening the store, so checks run on return skip the prompt instead of
                // showing it again.
                dismissedThisSession = true
                // The pipeline resumes in onResumeFromPlayStore once the
                // user returns from the Play Store.
                openPlayStore(activity)
            }
        }

        AlertScreens.cancelEvents.observe(activity) { function ->
            if (function == ConfirmAction.UPDATE) {
                Logger.appLogger.info("Force Update: User tapped Not Now — dismissing prompt for this session")
                AlertScreens.cancelEvents.postValue(ConfirmAction.NONE)
                AlertScreens.cancelEvents.removeObservers(activity)
                AlertScreens.confirmEvents.removeObservers(activity)
                dismissedThisSession = true
                // "Not Now" never opens the store, so there is no return to wait for.
                awaitingStoreReturn = false
                StartupStepDispatcher.schedule(
                    "CHECK_REFRESH_TOKEN")
            }
        }
    }

    fun parseVersionParts(string: String): List<Int> {
        val split = string.split(".")
        if (split.size == 3) {
            return try {
                listOf(split[0].toInt(), split[1].toInt(), split[2].toInt())
            } catch (e: NumberFormatException) {
                listOf(0, 0, 0)
            }
        }
        return listOf(0, 0, 0)
    }

    /**
     * Call from onResume. If the Play Store was opened from an update
     * prompt, resumes the startup steps and returns true.
     */
    fun onResumeFromPlayStore(): Boolean {
        // onResume also runs for reasons other than a store return; the flag is consumed so only
        // the first resume after openPlayStore acts.
        if (!awaitingStoreReturn) return false
        awaitingStoreReturn = false  // consume the flag

        // The mandatory check runs again and shows the blocking screen again if the version is
        // still too old.
        if (mandatoryUpdateRequired) {
            Logger.appLogger.info("Force Update: Returned from Play Store (mandatory) — re-running checks")
            // Re-run the mandatory check.
            StartupStepDispatcher.resume(
                "CHECK_MANDATORY_UPDATE")
        } else {
            Logger.appLogger.info("Force Update: Returned from Play Store (optional) — continuing into app")
            // Optional update: the user can continue into the app without
            // having actually updated.
            StartupStepDispatcher.resume(
                "CHECK_REFRESH_TOKEN")
        }
        return true
    }
}
