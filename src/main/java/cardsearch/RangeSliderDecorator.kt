/*
 * Draws and manages a two-thumb Material RangeSlider whose values -1 to 11 are treated as 13
 * evenly spaced ticks, layering custom bitmaps into several ImageViews around it. attach wires the
 * touch, change and reset listeners. Each touch or value change recolours the thumbs, rewrites the
 * range text and calls refreshState, which picks drawSelection or drawDisabledState from the
 * slider's "enabled"/"disabled" tag. Every drawing method recomputes coordinates with
 * computeTickPositions and maps a value v to array index 2*(v+1), so -1 lands on the first tick
 * and 11 on the last. savedValues, selectionActive and rootView are the shared state that enable,
 * hasSelection and selectedValues read back.
 */
package cardsearch

import app.resources.DrawableLoader
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.slider.RangeSlider
import com.misatix.winter_orb.R
import kotlin.math.max

/**
 * Abstract, yet it declares no abstract members; attach and setSavedValues are its only open
 * methods.
 */
abstract class RangeSliderDecorator {

    /**
     * While true, value changes reaching applyRangeChange are not copied into savedValues. attach
     * sets it to true and enable sets it back to false.
     */
    private var selectionActive = false
    /**
     * Root layout given to attach. selectedValues and hasSelection look up the slider and the
     * clear button through it, and return an empty or false result while it is null.
     */
    private var rootView: View? = null
    /**
     * Values kept by setSavedValues. When it is non-empty, attach and enable restore these values
     * into the slider and hasSelection reports true. resetSlider empties it.
     */
    private var savedValues: List<Float> = ArrayList()
    /**
     * Observer stored by the previous attach; it is handed back to observeReplacing on the next
     * one.
     */
    private var resetObserver: Observer<Boolean>? = null

    private fun observeResetRequests(view: View, lifecycleOwner: LifecycleOwner) {
        val requests = SliderStates.resetSignal()
        // observeReplacing receives the previously stored observer, and its return value becomes
        // the stored observer.
        resetObserver = requests.observeReplacing(resetObserver, lifecycleOwner, Observer<Boolean> { resetRequested ->
            if (resetRequested == true) {
                resetSlider(view)
            }
        })
    }

    /**
     * Thickest stroke (8 px), in the same light-blue colour as createSelectionBorderPaint; used
     * for the straight top and bottom border lines.
     */
    private fun createBorderPaint(view: View): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 8f
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = view.resources.getColor(R.color.light_blue_border, null)
        return paint
    }

    /**
     * Used only by drawEndsOverlay, to repaint the end circles with the transparent colour
     * resource.
     */
    private fun createTransparentPaint(view: View): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 5f
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = view.resources.getColor(R.color.transparent, null)
        return paint
    }

    /**
     * Copies the current title text into the slider's contentDescription. setTitle therefore has
     * to run before attach for the slider to pick the title up.
     */
    private fun setSliderDescription(view: View?, slider: RangeSlider) {
        if (view != null) {
            val description = view.findViewById<TextView>(R.id.customSliderTitleText).text
            slider.contentDescription = description
        }
    }

    /**
     * Examples: (5, 5) gives "= 5", (-1, 4) gives "X - 4" and (3, 11) gives "3 - 10+".
     */
    private fun formatRange(start: Float, end: Float): String {
        if (start == end) {
            return "= " + formatValue(start)
        }
        return formatValue(start) + " - " + formatEndValue(end)
    }

    /**
     * A 5 px version of the border paint, used for the half-circle arcs that cap each end of an
     * outline.
     */
    private fun createSelectionBorderPaint(view: View): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 5f
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = view.resources.getColor(R.color.light_blue_border, null)
        return paint
    }

    /**
     * Fill colour for the two end circles drawn by drawBackgroundEnds.
     */
    private fun createSelectedPaint(view: View): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 5f
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = view.resources.getColor(R.color.selected_purple_background, null)
        return paint
    }

    /**
     * Returns 13 ticks packed as x,y pairs in 26 floats, spread evenly between the padding on each
     * side. Example: width 1080 with padding 40 gives a usable width of 1000 and a segment of
     * 83.33, so tick k sits at x = 40 + k*83.33 and the last tick (k = 12) at 1040. If the padding
     * exceeds half the width, the usable width clamps to 0 and every tick lands on x = padding.
     */
    private fun computeTickPositions(view: View, availableWidth: Int): FloatArray {
        val ticksX = FloatArray(26)
        val y = 66f // Fixed Y coordinate for all ticks
        val padding = view.resources.getDimensionPixelOffset(R.dimen.slider_padding).toFloat()
        val usableWidth =
            (max((availableWidth - 2 * padding).toDouble(), 0.0)).toInt().toFloat()
        val segmentWidth = usableWidth / 12f // 12 intervals between 13 ticks
        // Even i walks the x slots 0..24. i / 2 is integer division, giving tick number 0..12
        // before the float multiply.
        for (i in 0..24 step 2) {
            ticksX[i] = padding + i / 2 * segmentWidth
            ticksX[i + 1] = y
        }
        return ticksX
    }

    /**
     * Fill paint shared by the single-point circle, the rectangle between the selected ticks and
     * the end highlights.
     */
    private fun createBackgroundPaint(view: View): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 5f
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = view.resources.getColor(R.color.background_mana_slider, null)
        return paint
    }

    /**
     * Sets both thumbs to 5 and tags the slider "disabled" before calling refreshState, so
     * refreshState takes the disabled branch and hides the clear button. The range text is then
     * emptied. Reached from the clear button and from a true reset signal.
     */
    private fun resetSlider(view: View?) {
        if (view != null) {
            val slider = view.findViewById<RangeSlider>(R.id.rangeSlider)

            // Set slider values to both at 5
            val values = ArrayList<Float>()
            values.add(5f)
            values.add(5f)
            slider.values = values

            // Disable slider
            slider.tag = "disabled"

            // Clear saved values
            setSavedValues(ArrayList())

            // Redraw background
            drawAttemptBackground(view)

            // Update state
            refreshState(view)

            // Update text view
            val textView = view.findViewById<TextView>(R.id.multiSliderSelection)
            textView.text = ""
        }
    }

    /**
     * Paints filled circles of haloRadius at the first and last tick into the backgroundEnds
     * image. drawEndsOverlay repaints the same spots for the disabled state.
     */
    private fun drawBackgroundEnds(view: View) {
        val slider = view.findViewById<RangeSlider>(R.id.rangeSlider)
        val values = slider.values
        // Both thumbs are needed. With fewer values nothing is redrawn and the previous image
        // stays.
        if (values.size <= 1) return
        val backgroundEnds = view.findViewById<ImageView>(R.id.backgroundEnds)
        // A view that has not been laid out reports a width or height of 0, so a 1080 by 126
        // bitmap is used instead. The same fallback recurs in every drawing method.
        val bitmap = Bitmap.createBitmap(
            if (backgroundEnds.width != 0) backgroundEnds.width else 1080,
            if (backgroundEnds.height != 0) backgroundEnds.height else 126,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        // Uses a fixed Y coordinate for all ticks.
        val pxWidth: Int =
            if (slider.width != 0) slider.width else 1080
        val ticksX = computeTickPositions(view, pxWidth)
        val paint = createSelectedPaint(view)
        // Ticks are computed across the slider's width but drawn into the overlay image, so half
        // the width difference centres them. Example: an image of 1080 and a slider of 970 shift
        // every x by 55.
        val alignWidth = (backgroundEnds.width - slider.width).toFloat() / 2
        canvas.drawCircle(
            ticksX[0] + alignWidth,
            ticksX[1],
            slider.haloRadius.toFloat(),
            paint
        )
        canvas.drawCircle(
            ticksX[ticksX.size - 2] + alignWidth,
            ticksX[ticksX.size - 1],
            slider.haloRadius.toFloat(),
            paint
        )
        backgroundEnds.setImageBitmap(bitmap)
    }

    /**
     * Fills the first tick when the range starts at -1 without also ending there, and fills the
     * last tick when the range ends at 11, using the background fill colour. Both drawSelection
     * and drawDisabledState call it.
     */
    private fun drawEndHighlight(view: View, start: Float, end: Float) {
        val slider = view.findViewById<RangeSlider>(R.id.rangeSlider)
        val values = slider.values
        if (values.size <= 1) return

        val endHighlight = view.findViewById<ImageView>(R.id.endHighlight)
        val bitmap = Bitmap.createBitmap(
            if (endHighlight.width != 0) endHighlight.width else 1080,
            if (endHighlight.height != 0) endHighlight.height else 126,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        // Uses a fixed Y coordinate for all ticks.
        val pxWidth: Int =
            if (slider.width != 0) slider.width else 1080
        val ticksX = computeTickPositions(view, pxWidth)
        val paint = createBackgroundPaint(view)
        val alignWidth = (endHighlight.width - slider.width).toFloat() / 2
        // Fill the end circles for the X and 10+ positions
        if (start == -1f && start != end) {
            canvas.drawCircle(
                ticksX[(2 * (start + 1)).toInt()] + alignWidth,
                ticksX[(2 * (start + 1)).toInt() + 1],
                slider.haloRadius.toFloat(),
                paint
            )
        }
        // For end 11, 2*(11+1) = 24, the slot holding the last tick's x.
        if (end == 11f) {
            canvas.drawCircle(
                ticksX[(2 * (end + 1)).toInt()] + alignWidth,
                ticksX[(2 * (end + 1)).toInt() + 1],
                slider.haloRadius.toFloat(),
                paint
            )
        }
        endHighlight.setImageBitmap(bitmap)
    }

    /**
     * Enabled-state rendering. It sets the purple rounded background on backgroundAttempt, then
     * draws the outline and fill of the chosen range into selectionHighlight. The end circles come
     * from drawBackgroundEnds and drawEndHighlight.
     */
    private fun drawSelection(view: View?) {
        if (view != null) {
            val slider = view.findViewById<RangeSlider>(R.id.rangeSlider)
            val values = slider.values

            // Update background to purple
            val backgroundAttempt = view.findViewById<ImageView>(R.id.backgroundAttempt)
            backgroundAttempt.background = DrawableLoader.getDrawable(
                view.resources, R.drawable.purple_rounded_corners_slider, null
            )

            // The purple background is applied even when fewer than two values exist; only the
            // bitmap drawing is skipped.
            if (values.size <= 1) return

            val start = values[0]
            val end = values[1]

            val selectionHighlight = view.findViewById<ImageView>(R.id.selectionHighlight)
            val bitmap = Bitmap.createBitmap(
                if (selectionHighlight.width != 0) selectionHighlight.width else 1080,
                if (selectionHighlight.height != 0) selectionHighlight.height else 126,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)

            // Uses a fixed Y coordinate for all ticks.
            val pxWidth: Int =
                if (slider.width != 0) slider.width else 1080
            val ticksX = computeTickPositions(view, pxWidth)
            val borderPaint = createBorderPaint(view)
            val selectionBorderPaint = createSelectionBorderPaint(view)
            val backgroundPaint = createBackgroundPaint(view)

            // Draw background ends
            drawBackgroundEnds(view)

            val alignWidth = (selectionHighlight.width - slider.width).toFloat() / 2

            // Offset in value units, so value v maps to slot 2*(v+1). For example, start 0 and end
            // 5 use slots 2 and 12, the ticks labelled 0 and 5.
            val r: Float = 1f

            // Draw fill for single selection
            if (start == -1f && start == end) {
                // Only a selection collapsed onto -1 gets a filled circle here. A range that
                // merely starts at -1 gets its circle from drawEndHighlight instead.
                canvas.drawCircle(
                    ticksX[(2 * (start + 1)).toInt()] + alignWidth,
                    ticksX[(2 * (start + 1)).toInt() + 1],
                    slider.haloRadius.toFloat(),
                    backgroundPaint
                )
            }
            // Runs on every enabled redraw, so its image always follows the current thumbs.
            drawEndHighlight(view, start, end)

            // Draw borders for all selections
            canvas.drawLine(
                ticksX[(2 * (start + r)).toInt()] + alignWidth,
                0f,
                ticksX[(2 * (end + r)).toInt()] + alignWidth,
                0f,
                borderPaint
            )

            // Second border, along the bottom edge of the bitmap; the first one runs along y 0.
            canvas.drawLine(
                ticksX[(2 * (start + r)).toInt()] + alignWidth,
                (selectionHighlight.height).toFloat(),
                ticksX[(2 * (end + r)).toInt()] + alignWidth,
                (selectionHighlight.height).toFloat(),
                borderPaint
            )

            // Fill for ranges locked in
            canvas.drawRect(
                ticksX[(2 * (start + r)).toInt()] + alignWidth,
                1.5f * slider.thumbRadius,
                ticksX[(2 * (end + r)).toInt()] + alignWidth,
                (selectionHighlight.height - 1.5f * slider.thumbRadius).toFloat(),
                backgroundPaint
            )

            // Draw the start circle
            val length = slider.haloRadius.toFloat() - 2f
            // The arc box spans the tick x plus or minus (haloRadius - 2), from 3 px below the top
            // to 3 px above the bottom, so the rounded caps meet the two border lines.
            var arc = RectF(
                ticksX[(2 * (start + r)).toInt()] - length + alignWidth,
                3f,
                ticksX[(2 * (start + r)).toInt()] + length + alignWidth,
                (selectionHighlight.height - 3).toFloat()
            )
            // Starting at 90 degrees (the bottom) and sweeping 180 clockwise draws the left half,
            // capping the start of the range.
            canvas.drawArc(arc, 90f, 180f, false, selectionBorderPaint)

            // Draw the end circle
            arc = RectF(
                ticksX[(2 * (end + r)).toInt()] - length + alignWidth,
                3f,
                ticksX[(2 * (end + r)).toInt()] + length + alignWidth,
                (selectionHighlight.height - 3).toFloat()
            )
            // Sweeping -180 from the bottom passes through the right side, capping the end of the
            // range.
            canvas.drawArc(arc, 90f, -180f, false, selectionBorderPaint)

            selectionHighlight.setImageBitmap(bitmap)
        }
    }

    /**
     * Writes "0", "5" and "10" centred on ticks 1, 6 and 11 (slots 2, 12 and 22), at 1.25 times
     * the tick y, which is 82.5 when y is 66.
     */
    private fun drawTickLabels(canvas: Canvas, ticksX: FloatArray) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.textSize = 50f
        paint.textAlign = Paint.Align.CENTER
        paint.color = Color.WHITE

        // Draw "0" at the tick for 0
        canvas.drawText(
            "0",
            ticksX[2], // Tick x
            ticksX[3] * 1.25f, // Fixed y below ticks
            paint
        )

        // Draw "5" at the tick for 5
        canvas.drawText(
            "5",
            ticksX[12],
            ticksX[3] * 1.25f,
            paint
        )

        // Draw "10" at the tick for 10
        canvas.drawText(
            "10",
            ticksX[ticksX.size - 4],
            ticksX[ticksX.size - 3] * 1.25f,
            paint
        )
    }


    //noinspection ExtractMethodRecommender
    private fun drawTickPoints(canvas: Canvas, ticksX: FloatArray) {
        // Selected range as fractions of the tick range
        val selectedStart = 0.5f
        // Both fractions are 0.5, so the mapper returns index 6 for each and the middle drawPoints
        // call covers zero points.
        val selectedEnd = 0.5f

        // computeIndex rounds fraction * 12, so 0.5 * 12 gives 6.
        val startIndex = PositionMapper.computeIndexOf(mapper, ticksX, selectedStart)
        val endIndex = PositionMapper.computeIndexOf(mapper, ticksX, selectedEnd)

        // Collapse the labelled ticks (0, 5 and 10) onto the first tick
        val ticksX0 = ticksX[0]
        val ticksX1 = ticksX[1]
        // These writes change the caller's array: ticks 1, 6 and 11 are moved onto tick 0, which
        // removes the dots under the labels. drawAttemptBackground therefore builds a fresh array
        // for drawTickLabels.
        ticksX[2] = ticksX0
        ticksX[3] = ticksX1
        ticksX[12] = ticksX0
        ticksX[13] = ticksX1
        ticksX[ticksX.size - 4] = ticksX0
        ticksX[ticksX.size - 3] = ticksX1

        // Create separate paint instances
        val preSelectionPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        preSelectionPaint.style = Paint.Style.STROKE
        preSelectionPaint.strokeCap = Paint.Cap.ROUND
        preSelectionPaint.strokeWidth = 10f
        preSelectionPaint.color = Color.WHITE

        val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        selectionPaint.style = Paint.Style.STROKE
        selectionPaint.strokeCap = Paint.Cap.ROUND
        selectionPaint.strokeWidth = 10f
        selectionPaint.color = Color.WHITE

        // Draw the ticks before, inside and after the selected range
        canvas.drawPoints(ticksX, 0, startIndex * 2, preSelectionPaint)
        // Counts are in floats. With startIndex 6, the first call draws floats 0-11 (ticks 0-5),
        // this call draws none, and the last call draws floats 12-25 (ticks 6-12).
        canvas.drawPoints(ticksX, startIndex * 2, endIndex * 2 - startIndex * 2, selectionPaint)
        canvas.drawPoints(ticksX, endIndex * 2, ticksX.size - endIndex * 2, preSelectionPaint)
    }

    /**
     * Disabled-state rendering: faded orange thumbs and no background drawable. It draws a
     * full-width outline from the first to the last tick plus an outline around the current
     * values, with no fill rectangle.
     */
    @Suppress("SameParameterValue")
    private fun drawDisabledState(view: View) {
        val slider = view.findViewById<RangeSlider>(R.id.rangeSlider)
        slider.thumbTintList = ColorStateList(
            arrayOf<IntArray>(
                intArrayOf(android.R.attr.state_enabled)
            ),
            intArrayOf(view.resources.getColor(R.color.mtg_orange_transparent, null))
        )

        val values = slider.values
        val backgroundAttempt = view.findViewById<ImageView>(R.id.backgroundAttempt)
        backgroundAttempt.setBackground(null)

        // The thumb tint and the cleared background apply even when fewer than two values exist.
        if (values.size <= 1) return

        val start = values[0]
        val end = values[1]

        val selectionHighlight = view.findViewById<ImageView>(R.id.selectionHighlight)
        val bitmap = Bitmap.createBitmap(
            if (selectionHighlight.width != 0) selectionHighlight.width else 1080,
            if (selectionHighlight.height != 0) selectionHighlight.height else 126,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        // Falls back to a 970 px slider width here, rather than the 1080 used elsewhere.
        val ticksX = computeTickPositions(
            view,
            if (slider.width != 0) slider.width else 970
        )
        val paint = createBorderPaint(view)
        val srcPaint = createSelectionBorderPaint(view)
        val backgroundPaint = createBackgroundPaint(view)

        // Clear the ends overlay
        drawEndsOverlay(view)

        // Unlike the enabled path, both widths get fallbacks here, so unlaid views give (1080 -
        // 970) / 2 = 55 instead of an offset computed from zeros.
        val alignWidth = ((if (selectionHighlight.width != 0) selectionHighlight.width else 1080) -
                (if (slider.width != 0) slider.width else 970)).toFloat() / 2

        // Draw fill for single selection
        if (start == -1f && start == end) {
            canvas.drawCircle(
                ticksX[(2 * (start + 1)).toInt()] + alignWidth,
                ticksX[(2 * (start + 1)).toInt() + 1],
                slider.haloRadius.toFloat(),
                backgroundPaint
            )
        }

        // End circles for -1 or 11 are still drawn while disabled.
        drawEndHighlight(view, start, end)

        // Draw borders for all selections
        canvas.drawLine(
            ticksX[0] + alignWidth,
            0f,
            ticksX[ticksX.size - 2] + alignWidth,
            0f,
            paint
        )

        canvas.drawLine(
            ticksX[0] + alignWidth,
            (if (selectionHighlight.height != 0) selectionHighlight.height else 126).toFloat(),
            ticksX[ticksX.size - 2] + alignWidth,
            (if (selectionHighlight.height != 0) selectionHighlight.height else 126).toFloat(),
            paint
        )

        // The outer outline always spans tick 0 to tick 12. It is closed with the same half-arc
        // caps that drawSelection uses.
        val length = slider.haloRadius.toFloat() - 2f
        canvas.drawArc(
            RectF(
                ticksX[0] -
                        length + alignWidth,
                3f,
                ticksX[0] +
                        length + alignWidth,
                ((if (selectionHighlight.height != 0) selectionHighlight.height else 126) - 3).toFloat()
            ),
            90f,
            180f,
            false,
            srcPaint
        )

        canvas.drawArc(
            RectF(
                ticksX[ticksX.size - 2] -
                        length + alignWidth,
                3f,
                ticksX[ticksX.size - 2] +
                        length + alignWidth,
                ((if (selectionHighlight.height != 0) selectionHighlight.height else 126) - 3).toFloat()
            ),
            90f,
            -180f,
            false,
            srcPaint
        )

        // A second outline around the current values is drawn over the full-width one, using the
        // same 2*(v+1) mapping. After a reset to (5, 5) it collapses onto tick 6.
        val r: Float = 1f
        canvas.drawLine(
            ticksX[(2 * (start + r)).toInt()] + alignWidth,
            0f,
            ticksX[(2 * (end + r)).toInt()] + alignWidth,
            0f,
            paint
        )

        canvas.drawLine(
            ticksX[(2 * (start + r)).toInt()] + alignWidth,
            (if (selectionHighlight.height != 0) selectionHighlight.height else 126).toFloat(),
            ticksX[(2 * (end + r)).toInt()] + alignWidth,
            (if (selectionHighlight.height != 0) selectionHighlight.height else 126).toFloat(),
            paint
        )

        // Draw the start circle
        var arc = RectF(
            ticksX[(2 * (start + r)).toInt()] -
                    length + alignWidth,
            3f,
            ticksX[(2 * (start + r)).toInt()] +
                    length + alignWidth,
            ((if (selectionHighlight.height != 0) selectionHighlight.height else 126) - 3).toFloat()
        )
        canvas.drawArc(arc, 90f, 180f, false, srcPaint)

        // Draw the end circle
        arc = RectF(
            ticksX[(2 * (end + r)).toInt()] -
                    length + alignWidth,
            3f,
            ticksX[(2 * (end + r)).toInt()] +
                    length + alignWidth,
            ((if (selectionHighlight.height != 0) selectionHighlight.height else 126) - 3).toFloat()
        )
        canvas.drawArc(arc, 90f, -180f, false, srcPaint)

        selectionHighlight.setImageBitmap(bitmap)
    }

    /**
     * -1 and 11 print as "X" and "10+". Any other value is truncated toward zero, so 4.6 prints as
     * 4.
     */
    private fun formatValue(value: Float): String {
        if (value == -1f) return "X"
        if (value == 11f) return "10+"
        return value.toInt().toString()
    }

    /**
     * Same mapping as formatValue, applied to the upper end in formatRange.
     */
    private fun formatEndValue(value: Float): String {
        if (value == -1f) return "X"
        if (value == 11f) return "10+"
        return value.toInt().toString()
    }


    /**
     * Installs a fresh bitmap in backgroundEnds with circles in the transparent colour resource.
     * This replaces the circles left there by drawBackgroundEnds.
     */
    private fun drawEndsOverlay(view: View) {
        val slider = view.findViewById<RangeSlider>(R.id.rangeSlider)

        val values = slider.values
        if (values.size <= 1) return

        val backgroundEnds = view.findViewById<ImageView>(R.id.backgroundEnds)
        val bitmap =
            Bitmap.createBitmap(
                if (backgroundEnds.width != 0) backgroundEnds.width else 1080,
                if (backgroundEnds.height != 0) backgroundEnds.height else 126,
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(bitmap)

        // Uses a fixed Y coordinate for all ticks.
        val pxWidth: Int =
            if (slider.width != 0) slider.width else 1080
        val ticksX = computeTickPositions(view, pxWidth)
        val paint = createTransparentPaint(view)
        val alignWidth = (backgroundEnds.width - slider.width).toFloat() / 2
        canvas.drawCircle(
            ticksX[0] + alignWidth,
            ticksX[1],
            slider.haloRadius.toFloat(),
            paint
        )
        canvas.drawCircle(
            ticksX[ticksX.size - 2] + alignWidth,
            ticksX[ticksX.size - 1],
            slider.haloRadius.toFloat(),
            paint
        )
        backgroundEnds.setImageBitmap(bitmap)
    }

    /**
     * Every call also posts true to the filter-change signal, so each refreshState notifies its
     * observers whether or not the values moved.
     */
    private fun setClearButtonVisibility(view: View?, visibility: Int) {
        if (view != null) {
            SliderStates.filterChanges().postValue(true)
            val clearButton = view.findViewById<TextView>(R.id.clearViewButton)
            clearButton.visibility = visibility
        }
    }

    private fun onClearButtonClick(view: View, v: View) {
        resetSlider(view)
    }

    /**
     * Underlines the whole label and sets a content description of the label followed by the
     * title. A click then resets the slider. The title is read when this runs.
     */
    private fun setupClearButton(view: View?) {
        if (view != null) {
            val clearButton = view.findViewById<TextView>(R.id.clearViewButton)
            val spannable = SpannableString(clearButton.text)
            spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
            clearButton.text = spannable

            val label = clearButton.text
            val sliderTitlePrefix =
                view.findViewById<TextView>(R.id.customSliderTitleText).text
            clearButton.contentDescription = "$label $sliderTitlePrefix"

            clearButton.setOnClickListener { v ->
                onClearButtonClick(view, v)
            }
        }
    }

    /**
     * Runs for every touch event, not only presses. It marks the slider "enabled", restores the
     * full orange thumbs, rewrites the range text and redraws through refreshState. Two values are
     * required; values[1] throws otherwise.
     */
    private fun onSliderTouch(
        slider: RangeSlider,
        view: View,
        selectionText: TextView,
        touchedView: View,
        event: MotionEvent
    ): Boolean {
        slider.tag = "enabled"
        slider.thumbTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(view.resources.getColor(R.color.mtg_orange, null))
        )
        slider.refreshDrawableState()

        // Update text display
        val values = slider.values
        val start = values[0]
        val end = values[1]
        selectionText.text = formatRange(start, end)

        refreshState(view)
        // Returning false leaves the event to the slider itself, so dragging still moves the
        // thumbs.
        return false
    }

    /**
     * Must run before refreshState, selectedValues or hasSelection can reach the view. It sets
     * selectionActive, so value changes are not saved until enable clears it again. Each call adds
     * another touch-state and change listener.
     */
    open fun attach(view: View, lifecycleOwner: LifecycleOwner) {
        rootView = view
        val slider = view.findViewById<RangeSlider>(R.id.rangeSlider)
        val selectionText = view.findViewById<TextView>(R.id.multiSliderSelection)

        // Configure slider
        selectionActive = true

        slider.addOnSliderTouchListener(
            object : RangeSlider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: RangeSlider) {
                    // Not needed, but required to implement the interface
                }

                override fun onStopTrackingTouch(slider: RangeSlider) {
                    // Not needed, but required to implement the interface
                }
            })
        slider.addOnChangeListener(
            SliderValueListener(
                slider,
                view,
                this,
                selectionText
            )
        )
        // Initial track height only; drawAttemptBackground later sets it to 90% of the measured
        // slider height.
        slider.trackHeight = 115

        slider.setOnTouchListener { v: View, event: MotionEvent ->
            onSliderTouch(
                slider,
                view,
                selectionText,
                v,
                event
            )
        }

        // Restore saved values if they exist
        if (this.savedValues.isNotEmpty()) {
            // Restores the values kept by setSavedValues. An empty list leaves the slider's
            // current values alone.
            slider.values = this.savedValues
        }

        setSliderDescription(view, slider)

        // Set up clear button
        setupClearButton(view)
        // Reset requests are observed for as long as lifecycleOwner allows.
        observeResetRequests(view, lifecycleOwner)
    }

    /**
     * Enables the slider by restoring its saved values and its enabled colouring
     *
     * @param view View that contains the slider
     */
    fun enable(view: View?) {
        // Clearing selectionActive lets later changes be saved again. The tag, tint and values are
        // restored only when savedValues holds something; otherwise the slider is left as it is.
        if (view != null) {
            val slider = view.findViewById<RangeSlider>(R.id.rangeSlider)

            // Enable the slider
            this.selectionActive = false

            // Restore saved values if they exist
            if (this.savedValues.isNotEmpty()) {
                // Enable the slider
                slider.tag = "enabled"

                // Set colour to enabled state
                slider.thumbTintList = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled)),
                    intArrayOf(view.resources.getColor(R.color.mtg_orange, null))
                )
                slider.refreshDrawableState()

                slider.values = this.savedValues
            }
        }
    }

    /**
     * Draws the tick dots and their 0/5/10 labels into backgroundAttempt, then resizes the track.
     */
    fun drawAttemptBackground(view: View) {
        val backgroundAttempt = view.findViewById<ImageView>(R.id.backgroundAttempt)
        val bitmap =
            Bitmap.createBitmap(
                if (backgroundAttempt.width != 0) backgroundAttempt.width else 1080,
                if (backgroundAttempt.height != 0) backgroundAttempt.height else 126,
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(bitmap)
        // Each call gets its own tick array because drawTickPoints moves the labelled ticks in
        // place.
        drawTickPoints(
            canvas,
            computeTickPositions(
                view,
                if (backgroundAttempt.width != 0) backgroundAttempt.width else 1080
            )
        )
        drawTickLabels(
            canvas,
            computeTickPositions(
                view,
                if (backgroundAttempt.width != 0) backgroundAttempt.width else 1080
            )
        )
        backgroundAttempt.setImageBitmap(bitmap)

        // Fit the track height to the slider
        val slider = view.findViewById<RangeSlider>(R.id.rangeSlider)
        // Uses 90% of the slider height, e.g. 126 px gives 113. The step is skipped while the
        // slider is unmeasured, which would give 0.
        if ((slider.height * 0.9).toInt() != 0) slider.trackHeight = (slider.height * 0.9).toInt()
    }

    /**
     * Dispatches on the tag: anything other than "disabled", in any letter case, counts as
     * enabled. The tag must already hold a String; a null or non-String tag makes the cast throw.
     */
    fun refreshState(view: View) {
        val slider = view.findViewById<RangeSlider>(R.id.rangeSlider)

        val enabled = slider.getTag() as String
        val isDisabled =
            enabled.equals("disabled", ignoreCase = true)

        if (!isDisabled) {
            drawSelection(view)
            setClearButtonVisibility(view, View.VISIBLE)
        } else {
            drawDisabledState(view)
            setClearButtonVisibility(view, View.GONE)
        }
    }

    /**
     * Returns the two thumb values only while the tag is not exactly "disabled". This check is
     * case-sensitive, unlike the one in refreshState. Otherwise, and before attach, it returns an
     * empty array.
     */
    val selectedValues: FloatArray
        get() {
            if (this.rootView != null) {
                val slider: RangeSlider? = if (this.rootView != null) {
                    this.rootView!!.findViewById<RangeSlider?>(R.id.rangeSlider)
                } else {
                    null
                }
                if (slider != null) {
                    val values = slider.values
                    if (values.size > 1 && slider.tag != "disabled") {
                        return floatArrayOf(values[0], values[1])
                    }
                }
            }
            return floatArrayOf()
        }

    /**
     * True when values are saved. Otherwise it falls back to whether the clear button is visible,
     * which refreshState sets on the enabled branch.
     */
    fun hasSelection(): Boolean {
        if (this.savedValues.isNotEmpty()) return true
        // If clear view button is displayed, assume a selection exists
        if (this.rootView != null) {
            val clearViewButton: View? = if (this.rootView != null) {
                this.rootView!!.findViewById<TextView?>(
                    R.id.clearViewButton
                )
            } else {
                null
            }
            return clearViewButton != null && clearViewButton.getVisibility() == View.VISIBLE
        }
        return false
    }

    /**
     * Copies the list, so later edits to the caller's list do not reach savedValues. An empty list
     * clears the saved selection.
     */
    open fun setSavedValues(arrayList: List<Float>) {
        this.savedValues = ArrayList<Float>(arrayList)
    }

    /**
     * Sets a text value so it can be used by talk back for accessibility
     */
    fun setTitle(title: String?, view: View) {
        // attach reads this text for the slider and clear-button descriptions, so it only reaches
        // them when set before attach.
        val textViewFilter = view.findViewById<TextView>(R.id.customSliderTitleText)
        textViewFilter.text = title
    }

    /**
     * Turns a fraction of 0..1 into a tick number using the pair count. 26 floats give 13 ticks,
     * so 0 maps to 0, 0.5 to 6 and 1 to 12.
     */
    internal class PositionMapper {
        fun computeIndex(ticksX: FloatArray, x: Float): Int {
            val tickCount = ticksX.size / 2f
            // Math.round on a Float returns an Int and rounds halves up.
            return Math.round(x * (tickCount - 1))
        }

        companion object {
            fun computeIndexOf(
                mapper: PositionMapper,
                ticksX: FloatArray,
                x: Float
            ): Int {
                return mapper.computeIndex(ticksX, x)
            }
        }
    }

    companion object {
        // Maps a fraction of the tick range to a tick index
        private val mapper = PositionMapper()

        /**
         * Handles a value change: it restores the full orange thumbs, saves the values unless
         * selectionActive is set, rewrites the range text and redraws through refreshState. It
         * leaves the tag untouched, so a slider still tagged "disabled" keeps drawing the disabled
         * state.
         */
        private fun applyRangeChange(
            slider: RangeSlider,
            view: View,
            decorator: RangeSliderDecorator,
            selectionText: TextView,
            changedSlider: RangeSlider,
            value: Float,
            fromUser: Boolean
        ) {
            slider.thumbTintList = ColorStateList(
                arrayOf<IntArray>(
                    intArrayOf(android.R.attr.state_enabled)
                ),
                intArrayOf(view.getResources().getColor(R.color.mtg_orange, null))
            )
            slider.refreshDrawableState()

            // Update saved values if no selection done
            val values = changedSlider.getValues()
            // attach sets the flag and enable clears it, so values are saved only after enable.
            if (!decorator.selectionActive) {
                decorator.setSavedValues(values)
            }

            // Update text display
            val start = values[0]
            // Expects two thumbs; a single value throws here.
            val end = values[1]
            selectionText.text = decorator.formatRange(start, end)
            decorator.refreshState(view)
        }

        /**
         * Public entry point that forwards every argument unchanged to applyRangeChange.
         */
        fun updateUi(
            slider: RangeSlider,
            view: View,
            decorator: RangeSliderDecorator,
            selectionText: TextView,
            changedSlider: RangeSlider,
            value: Float,
            fromUser: Boolean
        ) {
            applyRangeChange(
                slider,
                view,
                decorator,
                selectionText,
                changedSlider,
                value,
                fromUser
            )
        }
    }
}
