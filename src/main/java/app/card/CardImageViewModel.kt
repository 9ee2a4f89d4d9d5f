/*
 * Loads a card image into an ImageView and turns raw touch events into pan and pinch-zoom changes
 * on that view's image matrix. loadImage hands a URI string to Glide with a spinning placeholder,
 * or shows an error drawable when the string is null. onTouch runs a small state machine:
 * ACTION_DOWN starts a drag, a second finger far enough away starts a zoom, and each ACTION_MOVE
 * rebuilds the matrix from the snapshot taken when the gesture began. Drags are then clamped to
 * the screen bounds, and zooms are held between 0.7 and 2.5. The resulting matrix is written back
 * to the view on every event.
 */
package app.card

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.net.Uri
import android.view.MotionEvent
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.misatix.winter_orb.R
import app.resources.DrawableLoader

class CardImageViewModel : ViewModel() {
  /**
   * Holds one of the NONE, DRAG or ZOOM constants and decides what ACTION_MOVE does.
   */
  private var touchMode = NONE
  private var matrix: Matrix = Matrix()
  /**
   * Snapshot taken when a gesture starts. Each move rebuilds from it, so offsets and scale factors
   * are relative to the gesture start and do not pile up event by event.
   */
  private var savedMatrix: Matrix = Matrix()
  private var startPoint: PointF = PointF()
  private var midPoint: PointF = PointF()
  /**
   * Finger spacing at the second finger's touch-down. It is the denominator of every later zoom
   * factor.
   */
  private var oldDist = 1f
  /**
   * Written by the fragment's pinch listener. onTouch never reads it.
   */
  var scale = 1f

  fun loadImage(context: Context, cardUri: String?, imageView: ImageView?) {
    imageView?.let {
      // The let returns Glide's target, so the error drawable is shown only when cardUri is null.
      // A null imageView does nothing.
      cardUri?.let { uriString ->
        val imageUri = Uri.parse(uriString)
        val progressCircularDrawable =
            CircularProgressDrawable(context).apply {
              strokeWidth = 10f
              centerRadius = 60f
              setColorSchemeColors(Color.WHITE)
              start()
            }

        Glide.with(context)
            .load(imageUri)
            .placeholder(progressCircularDrawable)
            .into(it)
      }
          ?: it.setImageDrawable(
              DrawableLoader.getDrawable(
                  context.resources, R.drawable.feecher_creep_card_load_error_image, null))
    }
  }

  fun onTouch(
      event: MotionEvent,
      screenWidth: Int,
      screenHeight: Int,
      mImageView: ImageView
  ) {
    logTouchEvent(event)
    when (event.action and MotionEvent.ACTION_MASK) {
      MotionEvent.ACTION_DOWN -> {
        savedMatrix.set(matrix)
        // Indexed assignment calls PointF.set(x, y) and records where the drag began.
        startPoint[event.x] = event.y
        touchMode = DRAG
      }
      MotionEvent.ACTION_POINTER_DOWN -> {
        oldDist = spacing(event)
        // Spacings of 10px or less are ignored and the mode is left as it was, which keeps a tiny
        // oldDist from giving a huge scale factor.
        if (oldDist > 10f) {
          savedMatrix.set(matrix)
          midPoint(midPoint, event)
          touchMode = ZOOM
        }
      }
      // Lifting any finger ends the gesture. A finger that stays down does not drag again until
      // the next ACTION_DOWN.
      MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> touchMode = NONE
      MotionEvent.ACTION_MOVE -> {
        if (touchMode == DRAG) {
          matrix.set(savedMatrix)
          matrix.postTranslate(event.x - startPoint.x, event.y - startPoint.y)
          clampTranslation(matrix, screenWidth, screenHeight, mImageView)
        } else if (touchMode == ZOOM) {
          val values = FloatArray(9)
          val newDist = spacing(event)
          if (newDist > 10f) {
            matrix.set(savedMatrix)
            // For example, fingers 200px apart at the start and 300px now give a factor of 1.5,
            // applied around the saved midpoint.
            val scaleFactor = newDist / oldDist
            matrix.postScale(scaleFactor, scaleFactor, midPoint.x, midPoint.y)
          }
          // Limit scaling
          matrix.getValues(values)
          val scaleX = values[Matrix.MSCALE_X]
          val scaleY = values[Matrix.MSCALE_Y]
          val minScale = 0.7f
          val maxScale = 2.5f
          // The decision uses only the X scale, and each axis is corrected by its own ratio. For
          // example, an X scale of 0.5 is post-scaled by 1.4 back to 0.7.
          if (scaleX <= minScale) {
            matrix.postScale(minScale / scaleX, minScale / scaleY, midPoint.x, midPoint.y)
          } else if (scaleX >= maxScale) {
            matrix.postScale(maxScale / scaleX, maxScale / scaleY, midPoint.x, midPoint.y)
          }
        }
      }
    }
    mImageView.imageMatrix = matrix
  }

  private fun logTouchEvent(event: MotionEvent) {
    val actionNames =
        arrayOf(
            "DOWN",
            "UP",
            "MOVE",
            "CANCEL",
            "OUTSIDE",
            "POINTER_DOWN",
            "POINTER_UP",
            "7?",
            "8?",
            "9?")
    // The masked action code is used directly as the index into actionNames.
    val actionName = actionNames[event.action and MotionEvent.ACTION_MASK]
    for (i in 0 until event.pointerCount) {
      val id = event.getPointerId(i)
      val x = event.getX(i)
      val y = event.getY(i)
      val isOffScreen = (x < 0) or (y < 0) or (y > event.pointerCount)
    }
  }

  /**
   * Keeps the translation within limits so most of the image can leave the screen while a strip
   * stays visible. With a 1080px-wide screen, maxX is 1060. With a 400px drawable at scale 1, minX
   * is -380.
   */
  private fun clampTranslation(
      matrix: Matrix,
      screenWidth: Int,
      screenHeight: Int,
      imageView: ImageView
  ) {
    val values = FloatArray(9)
    matrix.getValues(values)
    var tx = values[Matrix.MTRANS_X]
    var ty = values[Matrix.MTRANS_Y]

    val scaleX = values[Matrix.MSCALE_X]
    val scaleY = values[Matrix.MSCALE_Y]

    val drawable = imageView.drawable
    // The drawable's bounds are treated as its unscaled size.
    val bounds = drawable.bounds
    val originalWidth = bounds.right - bounds.left
    val originalHeight = bounds.bottom - bounds.top

    val minX = (-originalWidth + OFFSCREEN_THRESHOLD) * scaleX
    val minY = (-originalHeight + OFFSCREEN_THRESHOLD) * scaleY

    val maxX = (screenWidth - OFFSCREEN_THRESHOLD).toFloat()
    val maxY = (screenHeight - 80).toFloat()

    if (tx > maxX) tx = maxX else if (tx < minX) tx = minX

    if (ty > maxY) ty = maxY else if (ty < minY) ty = minY

    values[Matrix.MTRANS_X] = tx
    values[Matrix.MTRANS_Y] = ty
    matrix.setValues(values)
  }

  /**
   * Computes the Euclidean distance between pointers 0 and 1. It is only called on a
   * second-pointer event or while in ZOOM, when two pointers exist.
   */
  private fun spacing(event: MotionEvent): Float {
    val x = event.getX(0) - event.getX(1)
    val y = event.getY(0) - event.getY(1)
    return Math.sqrt((x * x + y * y).toDouble()).toFloat()
  }

  private fun midPoint(point: PointF, event: MotionEvent) {
    val x = event.getX(0) + event.getX(1)
    val y = event.getY(0) + event.getY(1)
    // Stores the average of the first two pointers' coordinates in the caller's PointF.
    point[x / 2] = y / 2
  }

  companion object {
    // Touch modes
    private const val NONE = 0
    private const val DRAG = 1
    private const val ZOOM = 2

    private const val OFFSCREEN_THRESHOLD =
        20 // Allow the image to go off-screen by this threshold in pixels
  }
}
