/*
 * Shows a list of events in a RecyclerView, with one EventRecyclerItem per row. onCreateViewHolder
 * gives each item the listener and registration status, so they are set once per holder.
 * onBindViewHolder then fills the row from the event at that position and makes a tap on the row
 * report that event to the listener.
 */
package app.storelocator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthModel
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Event

class EventMapAdapter(
    private var events: List<Event>,
    private var listener: EventActionListener,
    private val registrationStatus: AuthModel?
) : RecyclerView.Adapter<EventMapAdapter.EventMapViewHolder>() {

    class EventMapViewHolder(private val item: EventRecyclerItem) : RecyclerView.ViewHolder(item.itemView) {
        fun bind(event: Event) {
            item.bind(event)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventMapViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val main = EventRecyclerItem(
            inflater,
            parent,
            this.listener,
            this.registrationStatus
        )
        return EventMapViewHolder(main)
    }

    override fun getItemCount(): Int = events.size

    override fun onBindViewHolder(holder: EventMapViewHolder, position: Int) {
        holder.bindItem(position)
    }

    /**
     * The click listener is set again on every bind because a recycled holder would otherwise
     * still report the event from its earlier row.
     */
    private fun EventMapViewHolder.bindItem(position: Int) {
        this.bind(events[position])
        itemView.setOnClickListener {
            listener.onEventSelected(events[position])
        }
    }
}
