package com.misatix.winter_orb.features.common.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Layout to wrap a scrollable component inside a ViewPager2. Provided as a solution to the problem
 * where pages of ViewPager2 have nested scrolling children in the same axis.
 */
class NestedScrollableHost : FrameLayout {

    private var touchSlop = 0
    private var downX = 0f
    private var downY = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The content scrolls opposite to the finger: a delta of 12f checks direction -1.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            // 0 and 1 match ViewPager2's horizontal and vertical orientation values.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleTouchEvent(event: MotionEvent) {
        val parentViewPager = parentViewPager ?: return
        val orientation = parentViewPager.orientation
        // A child that can scroll neither way leaves the parent's touch handling untouched.
        if (!this.canChildScroll(orientation, -1F) && !this.canChildScroll(orientation, 1F)) {
            return
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            this.downX = event.x
            this.downY = event.y
            // Claims the gesture at once; later moves may hand it back to the pager.
            parent.requestDisallowInterceptTouchEvent(true)
            return
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            val dx = event.x - this.downX
            val dy = event.y - this.downY
            val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL

            // Halves movement along the pager axis: dx 20, dy 12 on a horizontal pager become 10
            // and 12, so the gesture counts as perpendicular.
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) 0.5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else 0.5f

            // Nothing changes until a scaled distance passes the touch slop.
            if (this.touchSlop < scaledDx || this.touchSlop < scaledDy) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    if (this.canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        // Child can scroll, disallow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    /**
     * Only the first child is considered.
     */
    private val child: View? get() = if (this.childCount > 0) this.getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            // Walks up the ancestors to the nearest ViewPager2; without one, the host does
            // nothing.
            var v = this.parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        handleTouchEvent(event)
        // Only the parent's disallow flag is changed; interception itself is left to the default.
        return super.onInterceptTouchEvent(event)
    }
}
