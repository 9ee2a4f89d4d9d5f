package imaging

import android.app.Activity
import android.graphics.Matrix
import android.widget.ImageView

/**
 * Fits the background picture already set on an ImageView to the width of the activity's screen,
 * keeping its top edge at the top of the view, so the picture is cropped at the bottom instead of
 * being stretched.
 */
object ImageBinder {
    @JvmStatic
    fun bind(activity: Activity?, imageView: ImageView?) {
        if (activity == null || imageView == null) return
        val drawable = imageView.drawable ?: return
        // A drawable without an intrinsic width (a plain colour) is left as the view shows it.
        if (drawable.intrinsicWidth <= 0) return
        val scale = activity.resources.displayMetrics.widthPixels.toFloat() / drawable.intrinsicWidth
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        imageView.scaleType = ImageView.ScaleType.MATRIX
        imageView.imageMatrix = matrix
    }

    /**
     * The same fit as bind, for the full-screen backgrounds of the card screens.
     */
    @JvmStatic
    fun bindBackground(activity: Activity?, imageView: ImageView?) {
        bind(activity, imageView)
    }
}
