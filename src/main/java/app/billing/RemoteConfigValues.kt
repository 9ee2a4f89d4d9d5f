/*
 * Holds one immutable snapshot of every Remote Config value read by loadRemoteConfigValues, so
 * callers work from one consistent set.
 */
package app.billing

/**
 * Values are stored as the library returned them. Version strings are parsed only later by
 * RemoteConfigManager, and missing keys appear as empty strings or false.
 */
data class RemoteConfigValues(
    val appLatestVersion: String,
    val appRequiredVersion: String,
    val cardDatabaseRequiredVersion: String,
    val mineRelRequiredVersion: String,
    val privacyPolicyUpdate: String,
    val storeLocatorRequiredVersion: String,
    val surveyLink: String,
    val tournamentRequiredVersion: String,
    val csatSurvey: String,
    val standingsPlayerCap: String,
    val secretLair: Boolean,
    val secretLairLink: String,
    val bannerCardEnabled: Boolean,
    val cardPreviewEnabled: Boolean,
    val cardPreviewReleaseDate: String,
    val cardPreviewViewMore: String,
    val cardPreviewId: String,
    val cardPreviewStartDate: String,
    val cardPreviewEndDate: String,
    val secretLairGate: Boolean,
    val storeNotificationFeatureFlag: Boolean,
    val privacyPolicyUrl: String,
    val privacyPolicyDoNotSellUrl: String,
    val dataDogFlag: Boolean,
    val customFormatFlag: Boolean
)
