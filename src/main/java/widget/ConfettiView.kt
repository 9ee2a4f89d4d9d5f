/*
 * Generates a list of random pieces from the view's current size, then runs one linear 0-to-1
 * animation over DURATION_MS. Each frame stores the value in progress and invalidates. onDraw then
 * places every piece from its fixed start values and progress alone, so no piece carries state
 * that changes while it falls.
 */
package widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import kotlin.random.Random

/**
 * A transparent overlay that rains confetti over its area once startConfetti is called, then
 * takes itself out of its parent. It takes no touches.
 */
class ConfettiView(context: Context) : View(context) {

    private class Piece(
        val x: Float,
        val startY: Float,
        val speed: Float,
        val drift: Float,
        val size: Float,
        val spin: Float,
        val color: Int
    )

    private val colors = intArrayOf(
        Color.rgb(0xF4, 0x43, 0x36),
        Color.rgb(0xFF, 0xC1, 0x07),
        Color.rgb(0x4C, 0xAF, 0x50),
        Color.rgb(0x21, 0x96, 0xF3),
        Color.rgb(0x9C, 0x27, 0xB0),
        Color.WHITE
    )
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pieces: List<Piece> = emptyList()
    private var progress = 0f

    fun startConfetti() {
        // Size is read here, so this must run after layout; at zero size every piece sits at the
        // top-left corner and never moves.
        val w = width.toFloat()
        val h = height.toFloat()
        val density = resources.displayMetrics.density
        pieces = List(PIECE_COUNT) {
            // With h = 1000, startY lies in -1000..0 and speed in 1000..2000, so a piece starting
            // at -400 with speed 1500 ends at 1100, below the bottom; drift stays within 15% of
            // the width either way.
            Piece(
                x = Random.nextFloat() * w,
                startY = -Random.nextFloat() * h,
                speed = h * (1f + Random.nextFloat()),
                drift = (Random.nextFloat() - 0.5f) * w * 0.3f,
                size = (4f + Random.nextFloat() * 6f) * density,
                spin = Random.nextFloat() * 720f,
                color = colors[Random.nextInt(colors.size)]
            )
        }
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DURATION_MS
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    (parent as? ViewGroup)?.removeView(this@ConfettiView)
                }
            })
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (piece in pieces) {
            val y = piece.startY + piece.speed * progress
            // Pieces already past the bottom are skipped; pieces still above the top are drawn
            // off-canvas.
            if (y > height) continue
            paint.color = piece.color
            canvas.save()
            canvas.translate(piece.x + piece.drift * progress, y)
            canvas.rotate(piece.spin * progress)
            // The rectangle is centred on the translated origin, so it spins in place, and it is
            // half as tall as it is wide.
            canvas.drawRect(-piece.size / 2, -piece.size / 4, piece.size / 2, piece.size / 4, paint)
            canvas.restore()
        }
    }

    private companion object {
        const val PIECE_COUNT = 80
        const val DURATION_MS = 3000L
    }
}
