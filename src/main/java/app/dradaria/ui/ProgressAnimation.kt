/*
 * Animates a ProgressBar from from to to: each frame sets progress to from + (to − from) ×
 * interpolated time, truncated to Int, so 0 to 100 at time 0.25 gives 25.
 */
package app.dradaria.ui

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

class ProgressAnimation(private val progressBar: ProgressBar, private val from: Float, private val to: Float) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
        super.applyTransformation(interpolatedTime, transformation)
        val value: Float = from + (to - from) * interpolatedTime
        progressBar.progress = value.toInt()
    }
}
