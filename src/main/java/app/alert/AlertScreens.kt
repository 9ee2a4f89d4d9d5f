/*
 * Holds the shared action streams for alerts and builds alert fragments and their configs. Alert
 * buttons post their action to confirmEvents or cancelEvents for observers elsewhere; both start
 * at NONE.
 */
package app.alert

import androidx.lifecycle.MutableLiveData
import com.misatix.winter_orb.R

object AlertScreens {
    /**
     * postValue delivers later on the main thread, so two posts before delivery leave observers
     * only the last.
     */
    val confirmEvents = MutableLiveData(ConfirmAction.NONE)
    val cancelEvents = MutableLiveData(ConfirmAction.NONE)
    fun createFragment(screenConfig: ScreenConfigData): AlertFragment {
        return AlertFragment.newInstance(screenConfig)
    }
    /**
     * Mirrors ScreenConfigData's defaults, so createScreenConfig(alertTitle = "Quit") gives
     * defaults for every other field.
     */
    fun createScreenConfig(
        screenBackground: Int = R.drawable.confirmation_background,
        alertTitle: String = "",
        mainText: String = "",
        subText: String = "",
        negativeButtonText: String = "",
        confirmButtonText: String = "",
        hideNegativeButton: Boolean = false,
        hidePositiveButton: Boolean = false,
        confirmAction: ConfirmAction = ConfirmAction.NONE,
        cancelAction: ConfirmAction = ConfirmAction.NONE
    ) : ScreenConfigData {
        return ScreenConfigData(
            screenBackground = screenBackground,
            alertTitle = alertTitle,
            mainText = mainText,
            subText = subText,
            negativeButtonText = negativeButtonText,
            confirmButtonText = confirmButtonText,
            hideNegativeButton = hideNegativeButton,
            hidePositiveButton = hidePositiveButton,
            confirmAction = confirmAction,
            cancelAction = cancelAction,
        )
    }
}
