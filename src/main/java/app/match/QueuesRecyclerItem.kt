/*
 * Builds one queue row and fills it from an EventQueues: the name, the description only when it
 * has non-blank text, and the group size followed by a localized players label. Tapping the row's
 * selection area posts the queue to SelectedQueueState.
 */
package app.match

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.eventjoin.EventQueues
import com.misatix.winter_orb.R

class QueuesRecyclerItem(layoutInflater: LayoutInflater, container: ViewGroup) {
    val itemView: View = layoutInflater.inflate(R.layout.queues_recycler_item, container, false)
    private val nameView: TextView = itemView.findViewById(R.id.queueName)
    private val descriptionView: TextView = itemView.findViewById(R.id.queueDescription)
    private val playersView: TextView = itemView.findViewById(R.id.numberOfPlayers)
    private val selectionView: ConstraintLayout = itemView.findViewById(R.id.selectionView)

    fun bind(queueObject: EventQueues) {
        nameView.text = queueObject.name

        // Visibility is set in both branches because a recycled row keeps whatever state its
        // previous queue left. GONE also removes the space the description would take.
        if (queueObject.description.isNotBlank()) {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = queueObject.description
        } else {
            descriptionView.visibility = View.GONE
        }

        // For example, a groupSize of 4 gives "4 " followed by the players_text string.
        val playersText = queueObject.groupSize.toString() + " " +
            itemView.resources.getString(R.string.players_text)
        playersView.text = playersText

        // The listener is replaced on every bind, so a recycled row posts the queue it now shows,
        // not the one it showed before.
        selectionView.setOnClickListener { view -> onItemClick(queueObject, view) }
    }

    companion object {
        /**
         * JoinQueueFragment observes SelectedQueueState.state and starts the join for this queue.
         */
        private fun onItemClick(queueObject: EventQueues, view: View) {
            SelectedQueueState.INSTANCE.state.postValue(queueObject)
        }
    }
}
