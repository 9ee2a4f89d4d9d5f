/*
 * Draws the view's text along an oval curve in white, anti-aliased bold type, and replaces the
 * normal text layout because onDraw does not call the superclass.
 */
package com.misatix.winter_orb.features.player.customviews

import app.resources.DrawableLoader
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.misatix.winter_orb.R

class CurvedTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var path: Path = createCirclePath()
    private val paint: Paint = drawPaint

    private val drawPaint: Paint
        get() {
            val face = DrawableLoader.getFont(context, R.font.beleren_bold)
            val paint =  Paint(Paint.ANTI_ALIAS_FLAG)
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.color = Color.WHITE
            paint.setTypeface(face)
            paint.letterSpacing = 0.2f
            paint.textSize = 45f
            return paint
        }

    private fun createArcPath(): Path {
        val path = Path()
        val rect = RectF(0f, 0f, width.toFloat(), 300f)
        path.addArc(rect, -180f, 360f)
        return path
    }

    private fun createCirclePath(): Path {
        val path = Path()
        path.addCircle(
            width / 2f,
            height / 2f,
            width / 2f - 30,
            Path.Direction.CW
        )
        return path
    }

    override fun onDraw(canvas: Canvas) {
        // The path is rebuilt on every draw from the current width. For a width of 600, the oval
        // spans 0..600 by 0..300 and starts at its left point (0, 150), running clockwise over the
        // top.
        path = createArcPath()
        // The text starts 115 px along the curve and sits 10 px off it.
        canvas.drawTextOnPath(text.toString(), path, 115f, 10f, paint)
    }
}
