package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.material.imageview.ShapeableImageView

// Scales its drawable through the image matrix so that it covers the view,
// centering it horizontally when it ends up wider than the view.
class MyShapableImage : ShapeableImageView {
    // region constructors
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    // endregion

    init {
        // The image matrix is only applied with MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX)
    }

    fun fitImageMatrix()
    {
        // Sizes are read after layout, when width and height are known.
        val listener: OnLayoutChangeListener = object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Removed at once so each call fits only once.
                v.removeOnLayoutChangeListener(this)

                // view size
                val vh = height.toFloat()
                var vw = width.toFloat()
                // image size
                val d = drawable ?: return
                val iw = d.intrinsicWidth.toFloat()
                val ih = d.intrinsicHeight.toFloat()
                // scale x/y
                if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && iw < vw) vw = iw
                var sx = vw / iw
                var sy = if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT && ih < vh) ih else vh
                sy /= ih

                // image width at the vertical scale
                val fw = iw * sy
                val dx: Float
                // keep the larger scale and get the horizontal offset
                dx = if (sx > sy) {
                    0f
                } else {
                    val mw = maxWidth.toFloat()
                    // The view width is capped at maxWidth.
                    if (!(vw < mw)) vw = mw
                    sx = sy
                    ((if (fw > vw) vw else fw) - fw) * 0.5f + 0.5f
                }

                // set and assign matrix
                val matrix = imageMatrix
                // The same scale on both axes keeps the aspect ratio.
                matrix.setScale(sx, sx)
                matrix.postTranslate(dx, 0f)
                setImageMatrix(matrix)
            }
        }

        addOnLayoutChangeListener(listener)
    }

    // refit the matrix whenever the image or matrix is set

    override fun setImageDrawable(drawable: Drawable?)
    {
        super.setImageDrawable(drawable)
        // Each new image is refit on the next layout.
        fitImageMatrix()
    }

    override fun setImageMatrix(matrix: Matrix?) {
        super.setImageMatrix(matrix)
        fitImageMatrix()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        fitImageMatrix()
    }
}
