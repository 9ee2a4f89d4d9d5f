/*
 * Parcelable description of one alert's content, buttons and actions, passed through fragment
 * arguments. Every field has a default, so ScreenConfigData() has the confirmation background,
 * empty texts, neither hide flag set and NONE actions.
 */
package app.alert

import android.os.Parcelable
import com.misatix.winter_orb.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScreenConfigData(
    val screenBackground: Int = R.drawable.confirmation_background,
    val alertTitle: String = "",
    val mainText: String = "",
    val subText: String = "",
    val negativeButtonText: String = "",
    val confirmButtonText: String = "",
    val hideNegativeButton: Boolean = false,
    val hidePositiveButton: Boolean = false,
    val confirmAction: ConfirmAction = ConfirmAction.NONE,
    val cancelAction: ConfirmAction = ConfirmAction.NONE
): Parcelable
