/*
 * Backs the player profile match-history list. Row 0 shows stats strings, row 1 hosts a horizontal
 * strip of saved events, and every later row shows one past match. updateItems prepends two
 * placeholder items so list positions line up with those view types, rewriting the adapter's own
 * list in place. The events row reads EventRepository.savedEventsFlow directly instead of the item
 * list. Its scroll listener writes the most visible card's index into eventScrollPosition, which
 * restoreScrollPosition uses on the next bind. Match rows send store taps to the ResultListener,
 * flag taps to MatchHistoryController and menu taps to a report sheet.
 */
package playerprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthModel
import app.databinding.HorizontalRecyclerBaseBinding
import app.databinding.ProfileMatchFirstItemBinding
import app.databinding.ProfileMatchItemBinding
import app.resources2.ResultListener
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.MatchHistoryItem
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.SavedEventObject
import logging.Logger
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * updateItems can only change the rows when the list passed here is mutable at runtime; otherwise
 * that call leaves the adapter unchanged.
 */
class MatchHistoryAdapter(
    private val authModel: AuthModel?,
    private val fragmentManager: FragmentManager?,
    private val listOfMatches: List<MatchHistoryItem>,
    private val listener: ResultListener<MatchHistoryItem>,
    private val eventListener: EventListItemCallbacks
) : RecyclerView.Adapter<MatchHistoryAdapter.BaseViewHolder>() {

    /**
     * Index of the most visible card in the events strip. It is written by EventsViewHolder's
     * scroll listener and read by restoreScrollPosition, and it lives on the adapter so it
     * outlasts rebinding of the holder. It starts at 0, the first card.
     */
    private var eventScrollPosition = 0
    /**
     * Both values differ from 0, which is what RecyclerView's default getItemViewType returns for
     * every other position.
     */
    private val statsViewType = 1
    private val eventsViewType = 2

    /**
     * A tap on the events row title is passed on as onClearClick to the event callbacks.
     */
    private fun onMoreEventsClicked(view: View) {
        eventListener.onClearClick()
    }

    override fun getItemCount(): Int {
        return listOfMatches.size
    }

    /**
     * The type depends on position alone. For example, position 5 gets the default 0 and falls
     * into the match-row branch of onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                statsViewType
            }
            1 -> {
                eventsViewType
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    /**
     * Every binding is inflated with attachToParent false, because RecyclerView attaches item
     * views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            statsViewType -> {
                val binding = ProfileMatchFirstItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StatsViewHolder(binding)
            }
            eventsViewType -> {
                val binding = HorizontalRecyclerBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The holder keeps a reference to this adapter so its scroll listener can write
                // eventScrollPosition.
                EventsViewHolder(binding, eventListener, this)
            }
            else -> {
                val binding = ProfileMatchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MatchViewHolder(binding)
            }
        }
    }

    /**
     * The three strings fill the first placeholder, whose fields StatsViewHolder shows. For
     * example, a newList of 3 matches produces 5 rows, with the matches at positions 2 to 4.
     */
    fun updateItems(
        newList: List<MatchHistoryItem>,
        totalGamesString: String,
        winsString: String,
        mostPlayedString: String
    ) {
        // Rows 0 and 1 back the stats header and the saved events row
        val finalList = mutableListOf<MatchHistoryItem>()
        finalList.add(
            MatchHistoryItem(
                totalGamesString, winsString, mostPlayedString, null, null,
                0, null, 0, 0, null,
                null, null, null, null, null,
                null, null, null, null, null
            )
        )
        // Placeholder for row 1. Its fields are never read, because that row binds from
        // EventRepository instead.
        finalList.add(
            MatchHistoryItem(
                totalGamesString, winsString, mostPlayedString, null, null,
                0, null, 0, 0, null,
                null, null, null, null, null,
                null, null, null, null, null
            )
        )
        // Real matches are appended after the two placeholders, so match n sits at position n + 2.
        finalList.addAll(newList)
        (listOfMatches as? MutableList<MatchHistoryItem>)?.apply {
            // The list is cleared and refilled in place because the adapter reads this same list
            // in getItemCount and onBindViewHolder.
            clear()
            addAll(finalList)
            // A full refresh is used because every position may hold a different item after the
            // rewrite.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The events row binds from repository state; its placeholder in listOfMatches is never
        // read.
        if (getItemViewType(position) == eventsViewType) {
            // The cast throws if the flow holds anything other than a SavedEventObject. Null
            // events are treated like an empty list.
            val events = (EventRepository.savedEventsFlow.value as SavedEventObject).events ?: emptyList()
            (holder as EventsViewHolder).apply {
                // With no saved events, the strip, its button, title and divider are all hidden,
                // leaving the row empty.
                if (events.isEmpty()) {
                    binding.recyclerView.visibility = View.GONE
                    binding.seeAllButton.visibility = View.GONE
                    binding.matchHistoryTitle.visibility = View.GONE
                    binding.divider.visibility = View.GONE
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    // The title only appears for more than 10 events. For example, 11 events show
                    // it and 10 hide it.
                    if (events.size > 10) {
                        binding.matchHistoryTitle.visibility = View.VISIBLE
                    } else {
                        binding.matchHistoryTitle.visibility = View.GONE
                    }
                    binding.seeAllButton.visibility = View.VISIBLE
                    binding.divider.visibility = View.VISIBLE
                    // Installing a new layout manager drops any previous scroll offset, which is
                    // why restoreScrollPosition runs at the end of this bind.
                    binding.recyclerView.layoutManager = LinearLayoutManager(
                        holder.viewBinding.context,
                        LinearLayoutManager.HORIZONTAL, false
                    )
                    // The limited list feeds both the inner adapter and the upper bound passed to
                    // restoreScrollPosition.
                    val list = EventRepository.limitSavedEvents(events)
                    eventsAdapter.updateItems(list)
                    val size = events.size
                    // The label shows the real count up to 10 and "10+" beyond that. For example,
                    // 7 gives "7" and 11 gives "10+".
                    binding.seeAllButton.text = holder.viewBinding.context.getString(R.string.saved_events, if (size < 11) size.toString() else "10+")
                    binding.matchHistoryTitle.setOnClickListener {
                        onMoreEventsClicked(it)
                    }
                    // This runs after updateItems so the saved index is checked against the list
                    // just shown.
                    restoreScrollPosition(list.size)
                }
            }
        } else {
            // Every other row binds listOfMatches at the same position, including the stats row at
            // 0.
            holder.bind(listOfMatches[position], listener, fragmentManager, authModel)
        }
    }

    /**
     * All holders share one bind signature; the events holder ignores it and binds through
     * onBindViewHolder instead.
     */
    abstract class BaseViewHolder(val viewBinding: View) : RecyclerView.ViewHolder(viewBinding) {
        abstract fun bind(item: MatchHistoryItem, listener: ResultListener<MatchHistoryItem>, fragmentManager: FragmentManager?, authModel: AuthModel?)
    }

    class EventsViewHolder(
        val binding: HorizontalRecyclerBaseBinding,
        eventListener: EventListItemCallbacks,
        val adapter: MatchHistoryAdapter
    ) : BaseViewHolder(binding.root) {
        /**
         * It starts with the repository's limited saved events as of holder creation;
         * onBindViewHolder replaces them on every bind.
         */
        val eventsAdapter = EventListAdapter(
            EventRepository.limitSavedEvents(
                (EventRepository.savedEventsFlow.value as SavedEventObject).events ?: arrayListOf()
            ), eventListener
        )

        init {
            binding.recyclerView.layoutManager =
                LinearLayoutManager(
                    binding.root.context,
                    LinearLayoutManager.HORIZONTAL, false
                )
            binding.recyclerView.adapter = eventsAdapter
            // onScrolled fires on every scroll step, so the stored index follows the strip as it
            // moves.
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Remembers the event card that takes up the most horizontal space on screen
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

                    // The first visible position is the default answer when no visible child is
                    // found below.
                    val leftEdge = layoutManager.findFirstVisibleItemPosition()

                    val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    val lastVisible = layoutManager.findLastVisibleItemPosition()

                    var mostVisiblePosition = leftEdge
                    var maxVisibleWidth = 0

                    // Each visible card's edges are clipped to the strip's bounds to get its
                    // on-screen width. For example, with a strip 1000 wide, a card from -200 to
                    // 300 shows 300 and one from 320 to 820 shows 500, so the second card wins.
                    for (i in firstVisible..lastVisible) {
                        val child = layoutManager.findViewByPosition(i) ?: continue
                        val left = child.left.coerceAtLeast(0)
                        val right = child.right.coerceAtMost(recyclerView.width)
                        val visibleWidth = right - left

                        // The comparison is strict, so on a tie the earlier card keeps the spot.
                        if (visibleWidth > maxVisibleWidth) {
                            maxVisibleWidth = visibleWidth
                            mostVisiblePosition = i
                        }
                    }

                    // The index is stored on the adapter, not the holder, so a fresh bind of the
                    // row can read it.
                    adapter.eventScrollPosition = mostVisiblePosition
                }
            })
        }

        /**
         * Intentionally empty: this row's content is set in the adapter's onBindViewHolder.
         */
        override fun bind(item: MatchHistoryItem, listener: ResultListener<MatchHistoryItem>, fragmentManager: FragmentManager?, authModel: AuthModel?) {
        }

        /**
         * A saved index inside the list scrolls that card to the start edge. An index equal to the
         * size, when the list is non-empty, falls back to the last card. Anything larger leaves
         * the scroll as it is. For example, with 5 cards, an index of 5 scrolls to 4 and an index
         * of 7 does nothing.
         */
        fun restoreScrollPosition(listSize: Int) {
            if (adapter.eventScrollPosition < listSize) {
                val layoutManager = binding.recyclerView.getLayoutManager() as? LinearLayoutManager ?: return
                layoutManager.scrollToPositionWithOffset(adapter.eventScrollPosition, 0)
            } else if (adapter.eventScrollPosition == listSize && listSize > 0) {
                val layoutManager = binding.recyclerView.getLayoutManager() as? LinearLayoutManager ?: return
                layoutManager.scrollToPositionWithOffset(adapter.eventScrollPosition - 1, 0)
            }
        }
    }

    class MatchViewHolder(private val binding: ProfileMatchItemBinding) : BaseViewHolder(binding.root) {
        /**
         * Store name, flag, menu, result text and the details line are set on every bind, because
         * holders are reused across matches.
         */
        override fun bind(item: MatchHistoryItem, listener: ResultListener<MatchHistoryItem>, fragmentManager: FragmentManager?, authModel: AuthModel?) {
            binding.eventTitle.text = item.event?.name
            binding.eventStoreLocation.text = item.event?.store?.name
            // The store text and location icon are only shown and clickable when the store has an
            // organization id. Both taps hand the whole item to the listener.
            item.event?.store?.organizationId?.let {
                binding.locationIcon.visibility = View.VISIBLE
                binding.eventStoreLocation.visibility = View.VISIBLE
                binding.eventStoreLocation.setOnClickListener {
                    onStoreClicked(listener, item, it)
                }
                binding.locationIcon.setOnClickListener {
                    onDetailsClicked(listener, item, it)
                }
            } ?: run {
                binding.locationIcon.visibility = View.GONE
                binding.eventStoreLocation.visibility = View.GONE
            }
            Logger.appLogger.log("Reported: " + item.hasPlayerReport + " " + item.playerReportStatus)
            // Only an explicit true shows the flag; null or false hide it.
            if (item.hasPlayerReport == true) {
                binding.flagIcon.visibility = View.VISIBLE
                binding.flagIcon.setOnClickListener {
                    onPlayerReportClicked(authModel, this, item, it)
                }
            } else {
                binding.flagIcon.visibility = View.GONE
            }
            // The overflow icon opens the report sheet, but only when the event id and the
            // fragment manager are both present.
            binding.menuSelectorIcon.setOnClickListener {
                onReportClicked(item, fragmentManager, it)
            }
            val rank = item.rank
            val wins = item.wins
            val losses = item.losses
            val draws = item.draws
            // Ranks 1 to 3 show a place string. Otherwise a full win-loss-draw record is shown,
            // except 0-0-0, which blanks the text. For example, rank 5 with 3, 1 and 0 shows
            // "3-1-0", while rank 2 shows the second-place suffix.
            if (rank != null && rank != 0 && rank < 4) {
                val place = when (rank) {
                    1 -> R.string.first_place_suffix
                    2 -> R.string.second_place_suffix
                    3 -> R.string.third_place_suffix
                    else -> R.string.first_place_suffix
                }
                binding.rankingText.text = binding.root.context.getString(place)
                binding.playIcon.visibility = View.VISIBLE
            } else if (wins != null && wins == 0 && losses != null && losses == 0 && draws != null && draws == 0) {
                binding.rankingText.text = ""
                binding.playIcon.visibility = View.GONE
            } else if (wins != null && losses != null && draws != null) {
                binding.rankingText.text = "$wins-$losses-$draws"
                binding.playIcon.visibility = View.VISIBLE
            } else {
                binding.rankingText.text = ""
                binding.playIcon.visibility = View.GONE
            }
            // Present parts are joined with a spaced bullet, and absent ones are skipped with no
            // stray separator. For example, a date and attendance without a format give the date,
            // one bullet, then the attendee text.
            val eventDetails = StringBuilder()
            val dateStr = formatDate(item.event?.startDate)
            if (dateStr != null) {
                eventDetails.append(dateStr)
            }
            val eventFormat = item.event?.format
            if (eventFormat != null) {
                if (eventDetails.isNotEmpty()) {
                    eventDetails.append("  •  ")
                }
                eventDetails.append(eventFormat)
            }
            val eventAttendance = item.event?.attendeeCount
            if (eventAttendance != null) {
                if (eventDetails.isNotEmpty()) {
                    eventDetails.append("  •  ")
                }
                eventDetails.append(binding.root.context.getString(R.string.event_attendees_text, eventAttendance.toString()))
            }
            if (eventDetails.isNotEmpty()) {
                binding.eventDetailsText.text = eventDetails
            } else binding.eventDetailsText.text = ""
        }

        /**
         * The store name tap reports the whole item as a success to the listener.
         */
        private fun onStoreClicked(listener: ResultListener<MatchHistoryItem>, item: MatchHistoryItem, view: View) {
            listener.onSuccess(item)
        }

        /**
         * The location icon tap reports the same item to the same listener as the store name tap.
         */
        private fun onDetailsClicked(listener: ResultListener<MatchHistoryItem>, item: MatchHistoryItem, view: View) {
            listener.onSuccess(item)
        }

        /**
         * A report is only submitted when authModel is non-null. A missing event id is passed
         * through as null.
         */
        private fun onPlayerReportClicked(authModel: AuthModel?, holder: MatchViewHolder, item: MatchHistoryItem, view: View) {
            authModel?.let {
                MatchHistoryController.submitMatchReport(holder.binding.root.context, it, item.event?.eventId, false)
            }
        }

        /**
         * Without a fragment manager, no transaction is created and nothing is shown. The custom
         * animations apply to the sheet's entry and exit.
         */
        private fun onReportClicked(item: MatchHistoryItem, fragmentManager: FragmentManager?, view: View) {
            item.event?.eventId?.let {
                val transaction = fragmentManager
                    ?.beginTransaction()
                    ?.setCustomAnimations(
                        R.anim.slide_in_end,
                        R.anim.slide_out_end
                    )
                if (transaction != null) {
                    val newFragment: DialogFragment = ReportReasonSheet.newInstance(it)
                    newFragment.show(transaction, "report_dialog")
                }
            }
        }

        // Tries the UTC timestamp without milliseconds first, then with milliseconds; falls back to the input
        fun formatDate(dateString: String?): String? {
            // A parse failure is logged and the next pattern is tried. Input matching neither
            // pattern is returned unchanged, and null returns null.
            dateString?.let {
                val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                val outputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                // The 'Z' in the pattern is a literal, so the UTC zone has to be set here. The
                // output day is therefore the UTC calendar day.
                isoFormat.timeZone = TimeZone.getTimeZone("UTC")
                try {
                    val date = isoFormat.parse(it)
                    if (date != null) {
                        return outputFormat.format(date)
                    }
                } catch (e: Exception) {
                    Logger.appLogger.logException(e)
                }
            }
            dateString?.let {
                val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                val outputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                isoFormat.timeZone = TimeZone.getTimeZone("UTC")
                try {
                    val date = isoFormat.parse(it)
                    if (date != null) {
                        return outputFormat.format(date)
                    }
                } catch (e: Exception) {
                    Logger.appLogger.logException(e)
                }
            }
            return dateString
        }
    }

    /**
     * The stats row shows only the kind, id and accountId fields of the first placeholder item.
     */
    class StatsViewHolder(private val binding: ProfileMatchFirstItemBinding) : BaseViewHolder(binding.root) {
        override fun bind(item: MatchHistoryItem, listener: ResultListener<MatchHistoryItem>, fragmentManager: FragmentManager?, authModel: AuthModel?) {
            binding.opponentText.text = item.kind
            binding.dateText.text = item.id
            binding.nameText.text = item.accountId
        }
    }
}
