/*
 * Lists a video's time sections, showing each section name with its start time. Tapping a row
 * passes that VideoTimeChapter to the time tracker from LearnSelectionEvents.
 */
package app.listing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DltpSubchapterVideotimeItemBinding
import app.learn.LearnSelectionEvents
import app.learn.VideoTimeChapter

class TimeListAdapter(
    private val listTimes: List<VideoTimeChapter>
) : RecyclerView.Adapter<TimeViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TimeViewHolder {

        val binding = DltpSubchapterVideotimeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return TimeViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: TimeViewHolder,
        position: Int
    ) {

        val time = listTimes[position]

        holder.binding.dltpSubChapterVideoSectionName.text = time.sectionName
        holder.binding.dltpSubChapterTime.text = time.timeStart



        // The listener captures the item bound at this position and is replaced on every rebind,
        // so a recycled row reports the item it currently shows.
        holder.binding.dltpItemAction.setOnClickListener {
            // The tracker is looked up on each tap, so whichever instance LearnSelectionEvents
            // holds at click time receives the event.
            val tracker = LearnSelectionEvents.instance.getTimeTracker()
            tracker.trackTimeClick(time)
        }
    }

    override fun getItemCount(): Int {
        return listTimes.size
    }
}
