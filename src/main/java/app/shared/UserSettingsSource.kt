package app.shared

import androidx.lifecycle.LiveData

/**
 * Per-user settings kept on the device.
 */
interface UserSettingsSource {
    fun observeMarketingNotifications(userId: String): LiveData<Boolean>

    suspend fun setMarketingNotifications(enabled: Boolean, userId: String)
}
