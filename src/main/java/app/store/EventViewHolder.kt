package app.store

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthModel
import app.databinding.EventDetailItemBinding
import app.storelocator.EventActionListener
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.EventDetails
import formatting.EventFeeFormatter
import playerprofile.EventRepository

/**
 * One event row of the store detail screen. The texts come from the data binding; the holder adds
 * the cost line, the expanded description, the saved state and the three actions, which all go to
 * the listener.
 */
class EventViewHolder(private val binding: EventDetailItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(event: EventDetails, listener: EventActionListener, authModel: AuthModel?, position: Int) {
        binding.setEventDetails(event)
        binding.executePendingBindings()

        // capacityPrice holds the free places as text, -1234 when unknown.
        val costText = EventFeeFormatter().format(
            event.entryFee,
            event.capacityPrice?.toIntOrNull() ?: -1234,
            itemView.context
        )
        binding.capacityText.text = costText
        val costVisibility = if (costText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.capacityText.visibility = costVisibility
        binding.capacityIcon.visibility = costVisibility

        // The adapter flips isExpanded on a tap and rebinds the row.
        binding.descriptionContainer.visibility = if (event.isExpanded) View.VISIBLE else View.GONE

        val favoriteIcon = binding.favoriteEventIcon
        favoriteIcon.isSelected = EventRepository.isEventSaved(event.id)
        favoriteIcon.setOnClickListener {
            // Removing goes through the listener's dialog, so the icon stays selected until the
            // row is refreshed. Saving selects it at once for a registered account; others are
            // sent to log in by the listener.
            if (favoriteIcon.isSelected) {
                listener.onFavoriteClicked(event.id, event.organizationId, false, position)
            } else {
                if (authModel?.accountType.equals("REGISTERED", ignoreCase = true)) {
                    favoriteIcon.isSelected = true
                }
                listener.onFavoriteClicked(event.id, event.organizationId, true, position)
            }
        }

        binding.addToCalendarButton.setCustomButtonClickListener {
            listener.onEventDetailsViewed(event)
        }

        // Store name and address are left null; the listener fills them from the store shown.
        binding.menuSelectorIcon.setOnClickListener {
            listener.onStoreEventSubmitted(
                event.id,
                event.title,
                event.organizationId,
                null,
                null,
                null,
                event.eventDescription
            )
        }
    }
}
