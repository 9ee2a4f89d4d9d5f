package app.carddetail

import androidx.lifecycle.MutableLiveData

/**
 * Whether a screen currently allows the device to turn; the card details screen posts true when
 * it opens.
 */
object OrientationPreferenceManagerImpl {
    val orientationEnabled = MutableLiveData<Boolean>()
}
