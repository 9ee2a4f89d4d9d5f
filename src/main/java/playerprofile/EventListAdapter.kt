/*
 * Feeds a RecyclerView with event rows, choosing one of two row layouts by position and passing
 * taps to an EventListItemCallbacks listener. The adapter holds the current list and the listener.
 * onCreateViewHolder inflates a holder for the view type that getItemViewType returns, and
 * onBindViewHolder gives that holder the item, the listener and the position. The detailed holder
 * fills its text fields and sets its click handlers on every bind, while the compact holder only
 * sets a clear action on its root. updateItems swaps in a whole new list and redraws every row.
 */
package playerprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FavoritedEventItemBinding
import app.databinding.FavoritedEventItemLastBinding
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.EventListItem
import java.util.Currency

/**
 * items is replaced only by updateItems; listener is passed to every bind call, so all rows report
 * to the same callbacks object.
 */
class EventListAdapter(
        private var items: List<EventListItem>,
        private var listener: EventListItemCallbacks
) : RecyclerView.Adapter<EventListAdapter.EventViewHolder>() {

    /**
     * These are the view types that getItemViewType returns and onCreateViewHolder tests.
     */
    companion object Factory {

        const val TYPE_SIMPLE = 0

        const val TYPE_DETAILED = 1
    }

    /**
     * Compact row: it ignores the item and the position, and a tap anywhere on its root calls
     * onClearClick.
     */
    class SimpleEventHolder(private val binding: FavoritedEventItemLastBinding) :
            EventViewHolder(binding.root) {

        @Suppress("UNUSED_PARAMETER")
        private fun onCompactClicked(listener: EventListItemCallbacks, view: View) {
            listener.onClearClick()
        }

        override fun bind(
                item: EventListItem,
                listener: EventListItemCallbacks,
                position: Int
        ) {
            // The listener is set again on each bind and replaces the earlier one, so a recycled
            // holder always reports to the current listener.
            binding.rootLayout.setOnClickListener { onCompactClicked(listener, it) }
        }
    }

    class DetailedEventHolder(private val binding: FavoritedEventItemBinding) :
            EventViewHolder(binding.root) {

        /**
         * A tap on the store subtitle and a tap on the heart (onOrganizationClicked below) both
         * end in onRemoveClick with the same item.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun onStoreClicked(listener: EventListItemCallbacks, item: EventListItem, view: View) {
            listener.onRemoveClick(item)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onOrganizationClicked(listener: EventListItemCallbacks, item: EventListItem, view: View) {
            listener.onRemoveClick(item)
        }

        /**
         * position is the adapter position captured when the row was bound, not read again at tap
         * time.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun onMoreClicked(listener: EventListItemCallbacks, item: EventListItem, position: Int, view: View) {
            listener.onItemClick(item, position)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onDetailsClicked(listener: EventListItemCallbacks, item: EventListItem, view: View) {
            listener.onFavoriteClick(item)
        }

        override fun bind(
                item: EventListItem,
                listener: EventListItemCallbacks,
                position: Int
        ) {
            // The event name is written into the view named date.
            binding.date.text = item.name

            // The subtitle is the store name.
            binding.subtitle.text = item.store?.name

            // The parts are joined with "  •  " only when something is already present, so there
            // is no leading separator; a row with only a date and a format name reads "date  •
            // format".
            val contentBuilder = StringBuilder()

            DateFormatter().formatUsDate(item.startDateTime)?.let {
                contentBuilder.append(it)
            }

            DateFormatter().formatTime(item.startDateTime)?.let {
                if (contentBuilder.isNotEmpty()) {
                    contentBuilder.append("  •  ")
                }
                contentBuilder.append(it)
            }

            item.formatName?.let {
                if (contentBuilder.isNotEmpty()) {
                    contentBuilder.append("  •  ")
                }
                contentBuilder.append(it)
            }

            // cost is divided by 100 and shown with the currency symbol, so 1250 with "USD"
            // becomes "$12.50". A missing, zero or negative cost, or a missing currency code,
            // leaves the price out. Currency.getInstance throws IllegalArgumentException for a
            // code it does not know.
            val cost = item.cost ?: 0.0
            val currencyCode = item.currency
            if (currencyCode != null && cost > 0) {
                val currencyAmount = cost / 100.0
                val currency = Currency.getInstance(currencyCode)
                if (contentBuilder.isNotEmpty()) {
                    contentBuilder.append("  •  ")
                }
                contentBuilder.append(currency.symbol).append(String.format("%.2f", currencyAmount))
            }

            // The title is set on every bind, even to an empty string, so a recycled row never
            // keeps the previous event's text.
            if (contentBuilder.isNotEmpty()) {
                binding.title.text = contentBuilder
            } else {
                binding.title.text = ""
            }

            // The heart and subtitle are shown and given click handlers only when organizationId
            // is set; otherwise both are hidden with GONE.
            if (item.organizationId != null) {
                binding.heart.visibility = View.VISIBLE
                binding.subtitle.visibility = View.VISIBLE
                binding.subtitle.setOnClickListener { onStoreClicked(listener, item, it) }
                binding.heart.setOnClickListener { onOrganizationClicked(listener, item, it) }
            } else {
                binding.heart.visibility = View.GONE
                binding.subtitle.visibility = View.GONE
            }

            binding.actionIcon.setOnClickListener { onMoreClicked(listener, item, position, it) }
            binding.badge.setOnClickListener { onDetailsClicked(listener, item, it) }
        }
    }

    /**
     * The shared base type lets the adapter call bind without knowing which layout the holder
     * uses.
     */
    abstract class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: EventListItem, listener: EventListItemCallbacks, position: Int)
    }

    /**
     * notifyDataSetChanged rebinds every visible row; no per-item diff is computed.
     */
    fun updateItems(newItems: List<EventListItem>) {
        items = newItems
        notifyDataSetChanged()

    }

    override fun getItemCount(): Int = items.size

    /**
     * Positions 0 to 9 get TYPE_SIMPLE and positions 10 and above get TYPE_DETAILED; with 12
     * items, the first ten share one type and the last two get the other.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < 10) {
            TYPE_SIMPLE
        } else {
            TYPE_DETAILED
        }
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) = bindItem(holder, position)

    /**
     * items[position] relies on RecyclerView passing a position below getItemCount; any other
     * index throws IndexOutOfBoundsException.
     */
    fun bindItem(holder: EventViewHolder, position: Int) = holder.bind(items[position], listener, position)

    /**
     * TYPE_SIMPLE inflates the full FavoritedEventItemBinding and returns a DetailedEventHolder,
     * and every other type gets the compact holder. As a result, the first ten rows show full
     * details and rows from the eleventh on are compact.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        return if (viewType == TYPE_SIMPLE) {
            val binding = FavoritedEventItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DetailedEventHolder(binding)
        } else {
            val binding = FavoritedEventItemLastBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SimpleEventHolder(binding)
        }
    }
}
