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

    /**
     * The same width fit as bind, with the picture's bottom edge at the bottom of the view, so it
     * is cropped at the top. The offset needs the view's height, so the matrix is set once the
     * view is laid out.
     */
    @JvmStatic
    fun bindBottom(activity: Activity?, imageView: ImageView?) {
        if (activity == null || imageView == null) return
        val drawable = imageView.drawable ?: return
        if (drawable.intrinsicWidth <= 0) return
        val scale = activity.resources.displayMetrics.widthPixels.toFloat() / drawable.intrinsicWidth
        imageView.scaleType = ImageView.ScaleType.MATRIX
        imageView.post {
            val matrix = Matrix()
            matrix.setScale(scale, scale)
            matrix.postTranslate(0f, imageView.height - drawable.intrinsicHeight * scale)
            imageView.imageMatrix = matrix
        }
    }
}
