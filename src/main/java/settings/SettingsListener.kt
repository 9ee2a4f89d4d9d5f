package settings

/**
 * Told when the switch of a settings section changes, with the setting that section stands for.
 */
interface SettingsListener {
    fun onToggled(enabled: Boolean, type: SettingType)
}
