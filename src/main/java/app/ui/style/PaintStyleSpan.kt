package app.ui.style

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * Applies a fill or stroke [DrawStyle] to the text paint.
 * */
internal class PaintStyleSpan(
    private val style: DrawStyle
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(p: TextPaint?) {
        // A null paint is ignored because there is nothing to update.
        if (p == null) return
        when (style) {
            // FILL leaves width, miter, join and cap as they were. Only the stroke branch sets
            // them.
            Fill -> {
                p.style = Paint.Style.FILL
            }
            is Stroke -> {
                p.style = Paint.Style.STROKE
                p.strokeWidth = style.width
                p.strokeMiter = style.miter
                p.strokeJoin = style.join.toAndroidJoin()
                p.strokeCap = style.cap.toAndroidCap()
                // the stroke's path effect is applied to the paint
                // Any path effect already on the paint is replaced, and cleared when the stroke
                // has none.
                p.pathEffect = style.pathEffect?.asAndroidPathEffect()
            }
        }
    }
}

private fun StrokeJoin.toAndroidJoin(): Paint.Join = when (this) {
    StrokeJoin.Miter -> Paint.Join.MITER
    StrokeJoin.Round -> Paint.Join.ROUND
    StrokeJoin.Bevel -> Paint.Join.BEVEL
    else -> Paint.Join.MITER
}

private fun StrokeCap.toAndroidCap(): Paint.Cap = when (this) {
    StrokeCap.Butt -> Paint.Cap.BUTT
    StrokeCap.Round -> Paint.Cap.ROUND
    StrokeCap.Square -> Paint.Cap.SQUARE
    else -> Paint.Cap.BUTT
}
