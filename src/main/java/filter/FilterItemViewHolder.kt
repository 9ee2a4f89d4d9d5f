package filter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterItemBinding

/**
 * View holder for individual filter items in RecyclerView.
 */
class FilterItemViewHolder(val filterItem: FilterItemBinding) : RecyclerView.ViewHolder(filterItem.root)
