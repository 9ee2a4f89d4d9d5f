/*
 * Lists events in a RecyclerView whose contents can be swapped through replaceItems. Each row is
 * an EventsRecyclerItem that gets only the registration status when it is built. The listener is
 * handed to the row on every bind, and a tap on the row reports the bound event through
 * onEventSelected.
 */
package app.storelocator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthModel
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Event

class EventsAdapter(
    private var events: MutableList<Event>,
    private val listener: EventActionListener,
    private val registrationStatus: AuthModel?
) : RecyclerView.Adapter<EventsAdapter.EventsViewHolder>() {

    class EventsViewHolder(private val item: EventsRecyclerItem) : RecyclerView.ViewHolder(item.root) {
        fun bind(event: Event, listener: EventActionListener) {
            item.bind(event, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val main = EventsRecyclerItem(
            inflater,
            parent,
            this.registrationStatus
        )
        return EventsViewHolder(main)
    }

    override fun getItemCount(): Int = events.size

    /**
     * The adapter changes the list passed to its constructor in place, so the caller's list
     * changes too. The copy keeps this working when newItems is that same list, because clear()
     * would otherwise empty it before addAll runs. Every row is then redrawn.
     */
    fun replaceItems(newItems: List<Event>) {
        val copy = ArrayList(newItems)
        events.clear()
        events.addAll(copy)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: EventsViewHolder, position: Int) {
        holder.bindItem(position)
    }

    private fun EventsViewHolder.bindItem(position: Int) {
        bind(events[position], listener)
        itemView.setOnClickListener {
            listener.onEventSelected(events[position])
        }
    }
}
