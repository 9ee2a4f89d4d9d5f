package settings

/**
 * The user settings a settings section switch can stand for.
 */
enum class SettingType {
    MARKETING_SETTING
}
