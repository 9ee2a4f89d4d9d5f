package app.settings.marketing

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.auth.AuthModel
import app.shared.DataStoreHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsRepository(
  private val dataStoreHelper: DataStoreHelper,
  private val authModel: AuthModel
) : SettingsSource {

  companion object {
    private fun Boolean.toState() = MarketingSettingsState(
        enabled = this
    )
  }

  override fun observeState(): LiveData<MarketingSettingsState> {
    // personaId is read once here, so a later change of user does not retarget this LiveData.
    return dataStoreHelper.observeMarketing(authModel.player.personaId)
        .map {
          it.toState()
        }
  }

  override fun updateSetting(enabled: Boolean, settingType: GameService, context: Context) {
    when (settingType) {
      GameService.MARKETING_SETTING -> {
        CoroutineScope(Dispatchers.IO).launch {
          // personaId is read when this block runs, not when the update is requested.
          dataStoreHelper.setMarketing(enabled, authModel.player.personaId)
        }
      }
    }
    return
  }
}
