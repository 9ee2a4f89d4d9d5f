/*
 * Shows filter options as checkable rows in a RecyclerView and reports each toggle to a listener.
 * Binding sets a row's text and check state from its FilterSelection. A click flips that item's
 * isSelected in place, updates the checkbox and sends the item, its new state and this adapter's
 * filterType to the listener.
 */
package com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterItemBinding
import filter.FilterItemViewHolder

class FilterSelectionAdapter(
    private val items: List<FilterSelection>,
    private val listener: ExpansionView.OptionSelectListener,
    private val filterType: String
) : RecyclerView.Adapter<FilterItemViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder {
        return FilterItemViewHolder(
            FilterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }


    override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
        holder.bindItem(position)
    }

    /**
     * The holder is the receiver, so its filterItem binding is in scope. Each bind sets a new
     * click listener tied to the current item, so a recycled row reports the right option.
     */
    fun FilterItemViewHolder.bindItem(pos: Int) {
        items[pos].let {
            filterItem.filterCheckText.text = it.name
            filterItem.filterCheck.isChecked = it.isSelected
            filterItem.selectionButton.setOnClickListener { view ->
                it.onFilterClicked(holder = this, adapter = this@FilterSelectionAdapter)
            }
        }
    }



    companion object {
        private fun FilterSelection.onFilterClicked(
            holder: FilterItemViewHolder,
            adapter: FilterSelectionAdapter
        ) {
            // Changes the item itself, so the list keeps the new state when the row is bound
            // again, without notifying the adapter.
            isSelected = !isSelected
            holder.filterItem.filterCheck.isChecked = isSelected
            adapter.listener.onOptionSelected(this, isSelected, adapter.filterType)
        }
    }
}
