/*
 * Keeps a subchapter row's binding so the adapter can reach its views directly.
 */
package app.listing

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DltpSubchapterBindingBase

class ItemViewHolder(
    val binding: DltpSubchapterBindingBase
) : RecyclerView.ViewHolder(binding.root)
