/*
 * Runs the home page hero carousel: a ViewPager2 started far into its page range, three page
 * indicators and a five-second auto-advance. autoScroll does not move the pager itself; it posts
 * the next index to the shared HomePageHolder store, and the observer in scrollToPosition sets the
 * page. Each page selection updates the indicators and re-arms the timer. Once a user drag sets
 * the shared flag, auto-advance stays off for that setUp.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.auth.AuthModel
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.contentful.CustomObjectsForContentful
import logging.Logger
import kotlin.jvm.internal.Ref
import app.databinding.HomePageFragmentBinding

class HomePageCarousel {
    /**
     * Main-thread handler shared by setUp and PageChangeCallback; it holds the pending
     * auto-advance runnable.
     */
    val handler = Handler(Looper.getMainLooper())

    private class PageChangeCallback(
        private val binding: HomePageFragmentBinding,
        private val carousel: HomePageCarousel,
        private val ref: Ref.BooleanRef,
        private val runnable: Runnable
        ): ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            Logger.log("Page Selected %s", position)

            val adapter = binding.heroSliderLayout.carousel.adapter
            if (adapter is HomePageCarouselAdapter) {
                val slideCount = adapter.getSlideCount()
                // The pager position is virtual, and the modulo maps it to a slide. For example,
                // with three slides the starting 1073741823 % 3 is 0, so the first indicator is
                // lit.
                val slideIndex = position % slideCount
                carousel.updateIndicatorState(carousel, binding, slideIndex)

            }

            // Removing every pending post before re-posting keeps at most one timer queued and
            // restarts the five-second wait from this page change; this is what chains one
            // auto-advance to the next.
            carousel.handler.removeCallbacksAndMessages(null)
            if (!ref.element) {
                carousel.handler.postDelayed(runnable, 5000)
            }

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            Logger.log("Starting Position: $position, Offset: $positionOffset")
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)

            // State 1 is ViewPager2's dragging state, so once the user drags, the shared flag
            // turns auto-advance off for good.
            if (state == 1) {
                ref.element = true
            }

            Logger.log("Page Scroll State Changed $state")
        }
    }

    fun setUp(
        lifecycleOwner: LifecycleOwner,
        binding: HomePageFragmentBinding?,
        slides: List<CustomObjectsForContentful.Slide>,
        authModel: AuthModel?
    ) {
        binding?.let {
            it.heroSliderLayout.carousel.adapter = HomePageCarouselAdapter(slides, authModel)

            // Start in the middle of the Int range so the carousel can be swiped either way
            it.heroSliderLayout.carousel.setCurrentItem(1073741823, false)
        }

        // Shared by the runnable and the callback, so a drag seen by the callback also stops
        // autoScroll.
        val timerHasBeenStopped = Ref.BooleanRef()

        // The delay argument 1 is added to the current item, so each tick moves one page forward.
        val timerRunnable = Runnable { autoScroll(timerHasBeenStopped, binding, 1) }

        // Page changes requested through the store, including the auto-advance ones, reach the
        // pager only through this observer.
        HomePageHolder.INSTANCE.getStore().observe(lifecycleOwner) { scrollToPosition(binding, it) }

        binding?.heroSliderLayout?.carousel?.registerOnPageChangeCallback(
            PageChangeCallback(binding, this, timerHasBeenStopped, timerRunnable)
        )

        handler.postDelayed(timerRunnable, 5000)

    }

    private fun updateIndicatorState(carousel: HomePageCarousel, binding: HomePageFragmentBinding, position: Int) {
        carousel.setIndicatorImages(binding, position)
    }

    private fun autoScroll(
        timerStopped: Ref.BooleanRef,
        binding: HomePageFragmentBinding?,
        delay: Int
    ) {
        if (!timerStopped.element) {
            Logger.log("Page Change")

            binding?.heroSliderLayout?.carousel?.currentItem?.let {
                HomePageHolder.INSTANCE.getStore().postValue(it + delay)
            }
        }
    }

    private fun scrollToPosition(binding: HomePageFragmentBinding?, position: Int?) {
        // The store value is applied only when the SwarmSession selection index is 0. Otherwise it
        // is ignored, no page is selected, and onPageSelected posts no further timer.
        val isZeroIndex = SwarmSession.getInstance().selectionIndex == 0

        if (isZeroIndex) {
            if (position != null && binding != null) {
                binding.heroSliderLayout.carousel.currentItem = position
            }
        }
    }

    private fun setIndicatorImages(binding: HomePageFragmentBinding, position: Int) {
        val indicatorImages = binding.heroSliderLayout

        // Only three indicators exist: index 0 lights the first, index 1 the second, and every
        // other index lights the third.
        when (position) {
            0 -> {
                indicatorImages.indicatorOne.setImageResource(R.drawable.tab_layout_selected)
                indicatorImages.indicatorTwo.setImageResource(R.drawable.tab_layout_unselected)
                indicatorImages.indicatorThree.setImageResource(R.drawable.tab_layout_unselected)
            }
            1 -> {
                indicatorImages.indicatorOne.setImageResource(R.drawable.tab_layout_unselected)
                indicatorImages.indicatorTwo.setImageResource(R.drawable.tab_layout_selected)
                indicatorImages.indicatorThree.setImageResource(R.drawable.tab_layout_unselected)
            }
            else -> {
                indicatorImages.indicatorOne.setImageResource(R.drawable.tab_layout_unselected)
                indicatorImages.indicatorTwo.setImageResource(R.drawable.tab_layout_unselected)
                indicatorImages.indicatorThree.setImageResource(R.drawable.tab_layout_selected)
            }
        }
    }
}
