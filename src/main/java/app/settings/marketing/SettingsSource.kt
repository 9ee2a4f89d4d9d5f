package app.settings.marketing

import android.content.Context
import androidx.lifecycle.LiveData
import settings.SettingType

/**
 * Reads and stores the current player's settings for the settings screen.
 */
interface SettingsSource {
    fun observeState(): LiveData<MarketingSettingsState>

    fun updateSetting(enabled: Boolean, settingType: SettingType, context: Context)
}
