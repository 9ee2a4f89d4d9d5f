/*
 * Backs the marketing switch with the user settings store, keyed by the current player's persona
 * id; the stored boolean maps to MarketingSettingsState.
 */
package app.settings.marketing

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.auth.AuthModel
import app.shared.UserSettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.SettingType

class SettingsRepository(
  private val dataStoreHelper: UserSettingsRepository,
  private val authModel: AuthModel
) : SettingsSource {

  companion object {
    private fun Boolean.toState() = MarketingSettingsState(
        enabled = this
    )
  }

  override fun observeState(): LiveData<MarketingSettingsState> {
    // The persona id is read when observeState is called, so the LiveData stays tied to that id.
    return dataStoreHelper.observeMarketingNotifications(authModel.player.getPersonaId())
        .map {
          it.toState()
        }
  }

  override fun updateSetting(enabled: Boolean, settingType: SettingType, context: Context) {
    when (settingType) {
      SettingType.MARKETING_SETTING -> {
        // A new IO scope per call; the write isn't awaited, so updateSetting returns first.
        CoroutineScope(Dispatchers.IO).launch {
          dataStoreHelper.setMarketingNotifications(enabled, authModel.player.getPersonaId())
        }
      }
    }
    return
  }
}
