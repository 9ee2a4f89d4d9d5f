/*
 * Keeps a time-section row's binding so the adapter can reach its views directly.
 */
package app.listing

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DltpSubchapterVideotimeItemBinding

class TimeViewHolder(
    val binding: DltpSubchapterVideotimeItemBinding
) : RecyclerView.ViewHolder(binding.root)
