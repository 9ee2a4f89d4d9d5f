package app.settings.marketing

/**
 * What the marketing settings screen shows: whether marketing notifications are on.
 */
data class MarketingSettingsState(
    val enabled: Boolean
)
