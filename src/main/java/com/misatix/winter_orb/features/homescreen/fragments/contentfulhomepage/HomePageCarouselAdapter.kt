/*
 * Adapts a list of slides to an endlessly scrolling RecyclerView by reporting Int.MAX_VALUE items
 * and mapping each position back to a slide with modulo. The number of call-to-actions on a slide
 * picks the holder: exactly two gives HomeAdapterItemTwo, any other count HomeAdapterItemOne.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthModel
import com.misatix.winter_orb.features.contentful.CustomObjectsForContentful.Slide

class HomePageCarouselAdapter(
    private val slides: List<Slide>,
    private val authModel: AuthModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val SLIDE_LIMIT = 8
    }

    class SlideViewHolder(private val adapterItem: BaseHomeViewHolder) :
        RecyclerView.ViewHolder(adapterItem.getRootView()) {

        fun bind(homeObjectData: Slide, authModel: AuthModel?) {
            adapterItem.bind(homeObjectData, authModel)
        }
    }

    /**
     * slides must be non-empty because the modulo divides by slides.size; with 3 slides, position
     * 7 maps to slide 1.
     */
    override fun getItemViewType(position: Int): Int {
        val slideIndex = position % slides.size
        return when (slides[slideIndex].callToActions.size) {
            2 -> 1
            1 -> 0
            else -> 0
        }
    }

    override fun getItemCount(): Int {
        // Return integer max value for infinite scrolling
        return Int.MAX_VALUE
    }

    /**
     * Gives the real slide count, for callers that need it instead of the virtual Int.MAX_VALUE.
     */
    fun getSlideCount(): Int {
        return slides.size
    }

    fun bindItem(holder: SlideViewHolder, position: Int) {
        // Modulo operation for infinite scrolling
        holder.bind(slides[position % slides.size], authModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as SlideViewHolder, position)
    }

    /**
     * Types match getItemViewType: 0 for the one-button layout, 1 for the two-button layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder {
        return when (viewType) {
            0 -> SlideViewHolder(HomeAdapterItemOne(LayoutInflater.from(parent.context), parent))
            1 -> SlideViewHolder(HomeAdapterItemTwo(LayoutInflater.from(parent.context), parent))
            else -> SlideViewHolder(HomeAdapterItemTwo(LayoutInflater.from(parent.context), parent))
        }
    }
}
