/*
 * Displays store events as RecyclerView rows, inflating an EventDetailItemBinding for each view
 * holder and passing each event, the listener, the optional auth model and the row position to
 * EventViewHolder.bind. Expansion state is kept on the EventDetails objects themselves, so the
 * list passed in is shared, mutable state. A click on a row flips that row's flag, redraws the
 * row, and then closes every other row that is still expanded.
 */
package app.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthModel
import app.databinding.EventDetailItemBinding
import app.storelocator.EventActionListener
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.EventDetails

class EventAdapter(
    private val eventsInStore: List<EventDetails>,
    private val listener: EventActionListener,
    private val authModel: AuthModel?
) : RecyclerView.Adapter<EventViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder
    {
        val binding =
            EventDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventViewHolder(binding)
    }

    override fun getItemCount(): Int
    {
        return eventsInStore.size
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int)
    {
        val event = eventsInStore[position]
        holder.bind(event, listener, authModel, position)
        holder.itemView.setOnClickListener {
            event.isExpanded = !event.isExpanded
            notifyItemChanged(position)
            collapseOthers(position)
        }
    }

    private fun collapseOthers(currentPosition: Int) {
        // Every row except the clicked one is checked, and only rows that change are redrawn, so
        // after a click at most the clicked row stays expanded.
        eventsInStore.forEachIndexed { index, eventDetail ->
            if (eventDetail.isExpanded && currentPosition != index) {
                eventDetail.isExpanded = false
                notifyItemChanged(index)
            }
        }
    }
}
