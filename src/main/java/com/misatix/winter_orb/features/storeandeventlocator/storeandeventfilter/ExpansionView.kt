/*
 * A collapsible filter section: a title and an arrow icon above a list of filter options. Tapping
 * the title or the arrow flips the list between VISIBLE and GONE, then swaps the arrow to match
 * the new state. The list has no adapter until setFilterOptions builds one from the options, the
 * caller's listener and a filter-type string.
 */
package com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ExpansionViewBinding
import com.misatix.winter_orb.R
import logging.Logger

class ExpansionView constructor(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {
    private val binding = ExpansionViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val expandableRecycler: RecyclerView

    init {
        // Index 0 is the first attribute in R.styleable.ExpansionView, read as the title text.
        val typedArray =  context.obtainStyledAttributes(attributeSet, R.styleable.ExpansionView, 0, 0)
        // The down arrow marks the collapsed state; updateArrowIcon replaces it after each toggle.
        binding.expandIcon.setImageResource(R.drawable.ic_white_drop_down_expandable)
        try {
            binding.filterTitleText.setText(typedArray.getString(0))

        } catch (exception: Exception) {
            Logger.instance.e(exception)
        } finally {
            // Sits in finally, so the TypedArray is recycled even when reading or setting the
            // title throws.
            typedArray.recycle()
        }

        expandableRecycler = binding.expandableRecycler
        binding.filterTitleText.setOnClickListener{
            onTitleClicked(this, it)
        }
        binding.expandIcon.setOnClickListener {
            onArrowClicked(this, it)
        }
    }

    private fun onTitleClicked(view: View, v: View){
        view.toggleVisibility(expandableRecycler)
        // Reads visibility after the toggle, so the icon reflects the new state.
        view.updateArrowIcon(expandableRecycler.visibility)
    }

    private fun onArrowClicked(view: View, v: View){
        view.toggleVisibility(expandableRecycler)
        view.updateArrowIcon(expandableRecycler.visibility)
    }

    private fun View.updateArrowIcon(v: Int){
        // Only GONE counts as collapsed; VISIBLE and INVISIBLE both get the up arrow.
        if (v == View.GONE)
            binding.expandIcon.setImageResource(R.drawable.ic_white_drop_down_expandable)
        else {
            binding.expandIcon.setImageResource(R.drawable.ic_white_up_arrow_expandable)
        }
    }

    private fun View.toggleVisibility(view: View){
        if (view.visibility == View.GONE)
            view.visibility = View.VISIBLE
        else {
            view.visibility = View.GONE
        }
    }

    fun setFilterOptions(listener: OptionSelectListener, optionList: List<FilterSelection>, filterType: String) {
        val viewAdapter =  FilterSelectionAdapter(optionList, listener, filterType)
        expandableRecycler.adapter = viewAdapter
        expandableRecycler.layoutManager = LinearLayoutManager(context)
        // Overscroll effects are off, and the next line turns off nested scrolling, so the list
        // does not scroll on its own inside a scrolling parent.
        expandableRecycler.overScrollMode = OVER_SCROLL_NEVER
        expandableRecycler.isNestedScrollingEnabled = false
    }

    /**
     * FilterSelectionAdapter receives this listener together with the same filterType string
     * passed to setFilterOptions.
     */
    fun interface OptionSelectListener {
        fun onOptionSelected(selection: FilterSelection, isSelected: Boolean, filterType: String);
    }
}
