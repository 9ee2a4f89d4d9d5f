/*
 * Exposes the alert config to the layout binding, including its background.
 */
package app.alert

import androidx.lifecycle.ViewModel

class AlertViewModel(val screenConfig: ScreenConfigData): ViewModel() {
    val screenBackground get() = screenConfig.screenBackground
}
