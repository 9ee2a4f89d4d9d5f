/*
 * Shows a list of subchapters, each with its title and a viewed icon. Tapping a row reports the
 * item to the subchapter tracker from LearnSelectionEvents and marks it viewed.
 */
package app.listing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DltpSubchapterBindingBase
import app.learn.LearnSelectionEvents
import app.learn.SubChapterListData

class ItemListAdapter(
    private val items: List<SubChapterListData>
) : RecyclerView.Adapter<ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = DltpSubchapterBindingBase.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.binding.subChapterName.setText(item.subChapterTitle)

        // Both branches set the visibility, so a recycled holder never keeps the icon of its
        // previous item.
        if(item.isViewed){
            holder.binding.itemIcon.visibility = View.VISIBLE
        }
        else {
            holder.binding.itemIcon.visibility = View.GONE
        }

        holder.binding.itemAction.setOnClickListener {
            val tracker = LearnSelectionEvents.instance.getSubChapterTracker()
            tracker.trackSubChapterClick(item)
            // Changes only the data and sends no notify call, so the icon appears the next time
            // this row is bound.
            item.isViewed = true
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }
}
