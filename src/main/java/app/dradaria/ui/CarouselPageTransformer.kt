package app.dradaria.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

/**
 * A custom PageTransformer for a ViewPager2.
 *
 * This transformer scales and fades pages as they scroll, so that the currently
 * active page is full size and opaque, while adjacent pages are slightly smaller
 * and more transparent. It also adjusts the translationX of the scaled pages.
 */
class CarouselPageTransformer : ViewPager2.PageTransformer {

    /**
     * This method is called for each visible page during a scroll event.
     * @param page The view to be transformed.
     * @param position The position of the page relative to the current front-and-center position of the pager.
     * -1 is the page to the left, 0 is the current page, and 1 is the page to the right.
     */
    override fun transformPage(page: View, position: Float) {
        // Pages beyond ±1 only get alpha 0, so their scale and translationX keep whatever values
        // were last set.
        val pageWidth = page.width
        val pageHeight = page.height

        // This defines the minimum scale for the side pages.
        val minScale = 0.85f

        // Handle pages that are off-screen to the left or right.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left. Make it invisible.
            page.alpha = 0f
        } else if (position <= 1) { // [-1,1]
            // Animate the pages that are visible.

            // Calculate the scale factor based on the page's position. The scale is 1.0 for the
            // current page and decreases towards minScale for adjacent pages.
            val scaleFactor = max(minScale, 1 - abs(position))

            // Margins left by the scaled-down page.
            val vertMargin = pageHeight * (1 - scaleFactor) / 2
            // For a 1000x2000 page at scale 0.85, horzMargin is 75 and vertMargin is 150. That
            // gives translationX 0 on the left and 0 on the right.
            val horzMargin = pageWidth * (1 - scaleFactor) / 2

            // Adjust the translationX from the margins.
            page.translationX = if (position < 0) {
                // Page on the left.
                horzMargin - vertMargin / 2
            } else {
                // Page on the right.
                -horzMargin + vertMargin / 2
            }

            // Apply the calculated scale to the page.
            page.scaleX = scaleFactor
            // At position ±0.1 the scale is 0.9 and alpha is 0.5 + 0.05 / 0.15 * 0.5 ≈ 0.67. From
            // |position| 0.15 outward the scale stays at 0.85 and alpha at 0.5.
            page.scaleY = scaleFactor

            // Adjust the alpha to create a fade effect. The current page is fully opaque (1.0)
            // and adjacent pages are more transparent.
            page.alpha = 0.5f + (scaleFactor - minScale) / (1 - minScale) * 0.5f
        } else { // (1,+Infinity]
            // This page is way off-screen to the right. Make it invisible.
            page.alpha = 0f
        }
    }
}
