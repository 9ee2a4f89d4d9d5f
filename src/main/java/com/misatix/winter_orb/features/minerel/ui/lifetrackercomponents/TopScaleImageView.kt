/*
 * Scales its image to fill the view and pins it to the top edge. It does this by switching to
 * MATRIX scale type and computing the matrix itself. Each setter that changes the drawable or
 * matrix calls updateImageMatrix, which waits for the next layout change, when the view and
 * drawable sizes are known.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

class TopScaleImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {
    init {
        scaleType = ImageView.ScaleType.MATRIX
    }

    /**
     * Each call adds a one-shot listener that removes itself on the first layout change. That
     * change computes a width scale and a height scale. A wrap_content dimension is first limited
     * to the drawable's size.
     */
    fun updateImageMatrix() {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                view.removeOnLayoutChangeListener(this)

                val viewHeight = height.toFloat()
                var viewWidth = width.toFloat()

                // With no drawable set when the layout change arrives, the matrix is left as it is.
                val drawableWidth = drawable?.intrinsicWidth?.toFloat() ?: return
                val drawableHeight = drawable?.intrinsicHeight?.toFloat() ?: return

                if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && drawableWidth < viewWidth) {
                    viewWidth = drawableWidth
                }

                var scale = viewWidth / drawableWidth

                var actualHeight = viewHeight
                if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT && drawableHeight < viewHeight) {
                    actualHeight = drawableHeight
                }

                val scaleY = actualHeight / drawableHeight
                val output = drawableWidth * scaleY
                val translationX: Float

                val offsetY = 0.0f // Top Vertical

                // When the width scale is larger, it wins, and the image fills the width
                // top-aligned with the bottom cropped. For example, a 400x300 view and a 200x300
                // drawable give scale 2 against scaleY 1. Otherwise scaleY is used and the image
                // is shifted to center it. A 400x300 view with an 800x300 drawable gives
                // translationX (400 - 800) * 0.5 + 0.5 = -199.5 at scale 1.
                if (scale > scaleY) {
                    translationX = 0.0f
                } else {
                    // viewWidth is capped by maxWidth before the visible width is taken.
                    val maxViewWidth = maxWidth.toFloat()
                    viewWidth = if (viewWidth < maxViewWidth) viewWidth else maxViewWidth
                    val visibleWidth = if (output > viewWidth) viewWidth else output
                    // Centered horizontally
                    translationX = (visibleWidth - output) * 0.5f + 0.5f
                    scale = scaleY
                }

                val matrix = imageMatrix
                matrix.setScale(scale, scale)
                matrix.postTranslate(translationX, offsetY)
                imageMatrix = matrix
            }
        })
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateImageMatrix()
    }

    override fun setImageMatrix(matrix: Matrix?) {
        super.setImageMatrix(matrix)
        updateImageMatrix()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        updateImageMatrix()
    }
}
