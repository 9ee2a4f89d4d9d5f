/*
 * Turns Firebase Remote Config values into in-app alerts and stored preferences. startListening
 * applies a 12-hour minimum fetch interval, and fetchRemoteConfig fetches and activates the
 * config. It then reads every key into one RemoteConfigValues snapshot. From that snapshot it
 * builds a survey alert and an update alert, publishes them through AlertManager.alerts, and
 * writes the privacy-policy and DataDog flags to SharedPreferences. The update alert is added only
 * later, and only if checkAvailability reports true through UpdateAlertCallback. That callback
 * mutates and republishes the same list that was first published.
 */
package app.billing

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.firebase.Firebase
import app.events4.AlertManager
import app.events4.AppAlert
import logging.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import app.update.AlertCallback
import app.update.checkAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.misatix.winter_orb.R

class RemoteConfigManager {

    /**
     * The result describes the current build relative to the other version, so NEWER means the
     * current build is ahead.
     */
    enum class VersionResult {
        OLDER,
        EQUALS,
        NEWER
    }

    private val alertState = MutableLiveData<Boolean>()
    /**
     * The XML defaults set in init back every getter, so values exist before any fetch succeeds.
     */
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    /**
     * Built once at construction, but it only takes effect when startListening passes it to the
     * config.
     */
    private val remoteConfigSettings = remoteConfigSettings {
        applyFetchSettings(this)
    }


    init {
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults) // default value
    }


    private fun compareSegment(current: Int, other: Int): VersionResult {
        return when {
            current > other -> VersionResult.NEWER
            current == other -> VersionResult.EQUALS
            else -> VersionResult.OLDER
        }
    }


    // Compares major, minor and patch in turn; the first segment that differs decides
    private fun compareVersions(list: List<Int>, list1: List<Int>): VersionResult {
        // Example: current 1.11.7 against 1.12.0 gives EQUALS for major, so the check moves on;
        // minor 11 < 12 then gives OLDER. Both lists must have at least three entries, which
        // parseVersion guarantees.
        return compareSegment(list[0], list1[0])
            .takeIf { it != VersionResult.EQUALS }
            ?: compareSegment(list[1], list1[1])
                .takeIf { it != VersionResult.EQUALS }
            ?: compareSegment(list[2], list1[2])
    }

    private fun applyFetchSettings(
        settings: FirebaseRemoteConfigSettings.Builder
    ) {
        // 43200 seconds is 12 hours; a fetch inside that window reuses cached values instead of
        // contacting the server.
        settings.setMinimumFetchIntervalInSeconds(43200L)
    }

    private fun createAppAlerts(
        values: RemoteConfigValues,
        activity: Activity?,
    ) {

        Logger.log("Create App Alerts")

        val alerts = mutableListOf<AppAlert?>()

        alerts.addAll(
            buildSurveyAlerts(values)
        )

        val updateAlert: AppAlert? = buildUpdateAlert(values)

        // With a null activity, the privacy policy is not stored and no update check runs, so the
        // update alert is never published.
        activity?.let {
            storePrivacyPolicy(values, it.application)
            checkAvailability(
                it,
                UpdateAlertCallback(
                    updateAlert,
                    alerts
                )
            )
        }
        // The list is published at once with only survey alerts; the callback may append the
        // update alert and publish the same list again.
        AlertManager.alerts.value = alerts
    }

    private fun buildUpdateAlert(values: RemoteConfigValues): AppAlert? {
        var updateAlert: AppAlert? = null
        val requiredVersion: String = values.appRequiredVersion
        val latestVersion: String = values.appLatestVersion

        // version of this build
        val versionNameList = parseVersion("1.11.7")
        // An empty or malformed remote value parses to 0.0.0, so this build compares NEWER and no
        // alert results.
        val requiredVersionList = parseVersion(requiredVersion)
        val latestVersionList = parseVersion(latestVersion)
        val latestResult = compareVersions(versionNameList, latestVersionList)
        val requiredResult = compareVersions(versionNameList, requiredVersionList)
        // Posts true when this build is below the required version.
        alertState.postValue(requiredResult == VersionResult.OLDER)

        // Only the latest version decides whether the alert is built; "UPDATE_AVAILABLE" is passed
        // where survey alerts pass their link.
        if (latestResult == VersionResult.OLDER) {
            updateAlert = AppAlert(
                R.string.update_available_text,
                R.string.app_update_available_message,
                R.drawable.ic_app_update,
                R.drawable.ic_event_arrow_right,
                "UPDATE_AVAILABLE"
            )
        }
        return updateAlert
    }

    fun fetchRemoteConfig(activity: Activity) {

        // Because the listener is bound to the activity, it is dropped if the activity stops
        // first. It runs on completion whether the fetch succeeded or failed, so values may come
        // from the previous activation or from the defaults.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity) { task ->
            val values = loadRemoteConfigValues()

            createAppAlerts(values, activity)

            storeGdprFlags(values, activity)
        }
    }


    private fun buildSurveyAlerts(
        values: RemoteConfigValues
    ): MutableList<AppAlert> {
        val surveyAlerts: MutableList<AppAlert> = mutableListOf()
        val link = values.surveyLink

        // An empty link, which is what a missing key reads as, yields an empty list, so no survey
        // alert appears.
        if (link.isNotEmpty()) {
            AppAlert(
                R.string.dltp_survey_title,
                R.string.take_a_short_survey,
                R.drawable.ic_survey_icon_outline,
                R.drawable.ic_event_arrow_right,
                link
            )
                .apply {
                    surveyAlerts.add(this)
                }
        }
        return surveyAlerts
    }

    private fun storePrivacyPolicy(
        values: RemoteConfigValues,
        application: Application
    ) {
        val policyUpdate: String = values.privacyPolicyUpdate
        // Writes only non-empty values, so a blank remote value leaves the previously stored
        // policy marker in place.
        if (policyUpdate.isNotEmpty()) {
            application.getSharedPreferences(
                "${application.packageName}_policy_change",
                Context.MODE_PRIVATE
            )
                .edit()
                .run {
                    putString("PrivacyPolicyRemoteConfig", policyUpdate)
                    apply()
                }
        }
    }


    private fun parseVersion(versionName: String): List<Int> {
        val versionNameSplit = versionName.split(".")
        val roughVersion = mutableListOf<Int>()
        // Only exactly three dot-separated parts are parsed. "1.2" or "" becomes 0.0.0, and a
        // non-numeric part such as "1.x.3" makes toInt throw NumberFormatException.
        if (versionNameSplit.size == 3) {
            roughVersion.add(versionNameSplit[0].toInt())
            roughVersion.add(versionNameSplit[1].toInt())
            roughVersion.add(versionNameSplit[2].toInt())
        } else {
            roughVersion.add(0)
            roughVersion.add(0)
            roughVersion.add(0)
        }
        return roughVersion
    }


    fun storeGdprFlags(remoteConfigValues: RemoteConfigValues, activity: Activity) {
        // The flag is written on every fetch, so a false value overwrites an earlier true; apply()
        // commits to disk asynchronously.
        with(activity.getSharedPreferences("gdpr_prefs", Context.MODE_PRIVATE).edit()) {

            val dataDogFlag = remoteConfigValues.dataDogFlag
            putBoolean("DataDogEnabled", dataDogFlag)
            apply()
            Logger.log("DataDog Enabled: %s", dataDogFlag)
        }
    }

    fun loadRemoteConfigValues(): RemoteConfigValues {
        // Each getter returns the activated value, falling back to the XML default; a key found in
        // neither reads as "" or false.
        val appLatestVersion = remoteConfig.getString("AppLatestVersion")
        val appRequiredVersion = remoteConfig.getString("AppRequiredVersion")
        val cardDbRequiredVersion = remoteConfig.getString("CardDatabaseRequiredVersion")
        val mineRelRequiredVersion = remoteConfig.getString("MineRelRequiredVersion")
        val privacyUpdate = remoteConfig.getString("PrivacyPolicyUpdate")
        val storeLocatorVersion = remoteConfig.getString("StoreLocatorRequiredVersion")
        val surveyLink = remoteConfig.getString("SurveyLink")
        val tournamentRequiredVersion = remoteConfig.getString("TournamentRequiredVersion")
        val csatSurveyLink = remoteConfig.getString("CsatSurveyUrl")
        val standingsPlayerCap = remoteConfig.getString("StandingsPlayerCap")
        val secretLair = remoteConfig.getBoolean("SecretLair")
        val secretLairLink = remoteConfig.getString("SecretLairLink")
        val bannerCardEnabled = remoteConfig.getBoolean("BannerCardEnabled")
        val cardPreviewEnabled = remoteConfig.getBoolean("CardPreviewEnabled")
        val cardPreviewReleaseDate = remoteConfig.getString("CardPreviewReleaseDate")
        val cardPreviewViewMore = remoteConfig.getString("CardPreviewViewMore")
        val cardPreviewId = remoteConfig.getString("CardPreviewId")
        val cardPreviewStartDate = remoteConfig.getString("CardPreviewStartDate")
        val cardPreviewEndDate = remoteConfig.getString("CardPreviewEndDate")
        val secretLairGate = remoteConfig.getBoolean("SecretLairGate")
        val storeNotificationFlags = remoteConfig.getBoolean("StoreNotificationFeatureFlag")
        val privacyPolicyUrl = remoteConfig.getString("PrivacyPolicyURL")
        val dontSellPrivacyPolicyUrl = remoteConfig.getString("PrivacyPolicyDoNotSellURL")
        val dataDogFlag = remoteConfig.getBoolean("DataDogFlag")
        val customFormatFlag = remoteConfig.getBoolean("CustomFormatEnabled")

        return RemoteConfigValues(
            appLatestVersion = appLatestVersion,
            appRequiredVersion = appRequiredVersion,
            cardDatabaseRequiredVersion = cardDbRequiredVersion,
            mineRelRequiredVersion = mineRelRequiredVersion,
            privacyPolicyUpdate = privacyUpdate,
            storeLocatorRequiredVersion = storeLocatorVersion,
            surveyLink = surveyLink,
            tournamentRequiredVersion = tournamentRequiredVersion,
            csatSurvey = csatSurveyLink,
            standingsPlayerCap = standingsPlayerCap,
            secretLair = secretLair,
            secretLairLink = secretLairLink,
            bannerCardEnabled = bannerCardEnabled,
            cardPreviewEnabled = cardPreviewEnabled,
            cardPreviewReleaseDate = cardPreviewReleaseDate,
            cardPreviewViewMore = cardPreviewViewMore,
            cardPreviewId = cardPreviewId,
            cardPreviewStartDate = cardPreviewStartDate,
            cardPreviewEndDate = cardPreviewEndDate,
            secretLairGate = secretLairGate,
            storeNotificationFeatureFlag = storeNotificationFlags,
            privacyPolicyUrl = privacyPolicyUrl,
            privacyPolicyDoNotSellUrl = dontSellPrivacyPolicyUrl,
            dataDogFlag = dataDogFlag,
            customFormatFlag = customFormatFlag
        )
    }

    fun startListening() {
        // This must run before fetchRemoteConfig for the 12-hour interval to apply to that fetch.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
    }

    // Adds the update alert to the published alerts once an update is reported as available
    class UpdateAlertCallback internal constructor(
        private val updateAlert: AppAlert?,
        private val alerts: MutableList<AppAlert?>
    ) : AlertCallback<Boolean> {

        /**
         * A false result, or a null update alert, leaves the published list unchanged.
         */
        override fun onResult(value: Boolean) {
            if (value) {
                updateAlert?.let {
                    alerts.add(it)
                    AlertManager.alerts.value = alerts
                }
            }
        }
    }

    companion object
}
