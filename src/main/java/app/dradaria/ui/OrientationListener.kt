/*
 * Turns raw rotation angles from OrientationEventListener into one of four orientations and
 * reports each change to the listener. Tablets and phones use different angle tables, chosen by
 * the is_tablet boolean resource. The last reported orientation starts as PORTRAIT, so a first
 * reading of portrait is not reported.
 */
package app.dradaria.ui

import android.content.Context
import android.view.OrientationEventListener
import app.resources2.ResultListener
import com.misatix.winter_orb.R

internal class OrientationListener(
    context: Context?, private val listener: ResultListener<OrientationListener.Orientation>
) : OrientationEventListener(context) {
    enum class Orientation {
        REVERSED_LANDSCAPE, LANDSCAPE, PORTRAIT, REVERSED_PORTRAIT
    }

    private val isTablet: Boolean = context?.resources?.getBoolean(R.bool.is_tablet) ?: false
    private var orientation = Orientation.PORTRAIT
    override fun onOrientationChanged(orientation: Int) {
        timber.log.Timber.d("Orientation: %s isTablet: %s", orientation, isTablet)
        if (orientation == ORIENTATION_UNKNOWN) return
        val newOrientation: Orientation
        // The ranges share their end points and when takes the first match, so 140 falls in
        // 60..140 and 220 falls in 140..220. On a tablet, 90 gives PORTRAIT; on a phone, the same
        // 90 gives REVERSED_LANDSCAPE.
        newOrientation = if (isTablet) {
            when (orientation) {
                in 60..140 -> {
                    Orientation.PORTRAIT
                }
                in 140..220 -> {
                    Orientation.REVERSED_LANDSCAPE
                }
                in 220..300 -> {
                    Orientation.REVERSED_PORTRAIT
                }
                else -> {
                    Orientation.LANDSCAPE
                }
            }
        } else {
            when (orientation) {
                in 60..140 -> {
                    Orientation.REVERSED_LANDSCAPE
                }
                in 140..220 -> {
                    Orientation.REVERSED_PORTRAIT
                }
                in 220..300 -> {
                    Orientation.LANDSCAPE
                }
                else -> {
                    Orientation.PORTRAIT
                }
            }
        }
        // Only a change is reported, so repeated readings within one range call the listener once.
        if (newOrientation != this.orientation) {
            this.orientation = newOrientation
            listener.onSuccess(newOrientation)
        }
    }


}
