/*
 * Adapts a list of EventQueues, held as given, to a RecyclerView. Each view holder wraps a
 * QueuesRecyclerItem that inflates and owns the row views, and binding a position hands that
 * position's queue to the item. New data needs a new adapter.
 */
package app.match

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.eventjoin.EventQueues

class QueuesAdapter(private val listOfQueues: List<EventQueues>) :
    RecyclerView.Adapter<QueuesAdapter.QueueViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QueueViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return QueueViewHolder(QueuesRecyclerItem(inflater, parent))
    }

    override fun getItemCount(): Int = listOfQueues.size

    override fun onBindViewHolder(holder: QueueViewHolder, position: Int) {
        holder.bind(listOfQueues[position])
    }

    class QueueViewHolder(private val queuesRecyclerItem: QueuesRecyclerItem) :
        RecyclerView.ViewHolder(queuesRecyclerItem.itemView) {

        fun bind(queueObject: EventQueues) {
            queuesRecyclerItem.bind(queueObject)
        }
    }
}
