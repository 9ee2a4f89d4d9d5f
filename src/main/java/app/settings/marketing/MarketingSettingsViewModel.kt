/*
 * Passes marketing setting reads and writes through to a SettingsSource and supplies a header
 * drawable.
 */
package app.settings.marketing

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.misatix.winter_orb.R
import androidx.core.content.ContextCompat
import settings.SettingType

/**
 * Exposes the marketing preference state and updates it.
 */

class MarketingSettingsViewModel(
  private val settingsRepository: SettingsSource
) : ViewModel() {

  /**
   * Taken once at construction, so every observer shares the same LiveData.
   */
  val state: LiveData<MarketingSettingsState> = settingsRepository.observeState()

  fun updateSetting(
    enabled: Boolean,
    type: SettingType,
    context: Context
  ) {
    settingsRepository.updateSetting(enabled, type, context)
  }

  fun getHeaderImage(context: Context): Drawable? {
    return ContextCompat.getDrawable(
        context,
        R.drawable.hub_base_image
    )
  }
}
