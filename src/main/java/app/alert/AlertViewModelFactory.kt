/*
 * Builds an AlertViewModel for any requested class; a null config, such as a missing argument,
 * yields one with all default values.
 */
package app.alert

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AlertViewModelFactory(private val screenConfig: ScreenConfigData?): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if(screenConfig != null){
            AlertViewModel(screenConfig) as T
        } else{
            AlertViewModel(ScreenConfigData()) as T
        }

    }
}
