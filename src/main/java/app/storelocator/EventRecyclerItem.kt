/*
 * Inflates one event row and fills it from an Event each time bind is called. An event whose id is
 * "fake" is a placeholder: the date and icon views are hidden and a no-events message is shown
 * instead. Any other event gets its title, the fee and spots text from EventFeeFormatter, tags
 * from TagFormatter, and a start date parsed as UTC. Click handlers post the event to
 * MapMarkerSource.eventLiveData and pass favorite and menu taps to the EventActionListener. For
 * accounts not of type REGISTERED, a favorite tap instead sets FavoriteStoreRepository's updating
 * flag.
 */
package app.storelocator

import formatting.EventFeeFormatter
import formatting.TagFormatter
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.AuthModel
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Event
import logging.Logger
import playerprofile.FavoriteStoreRepository
import playerprofile.EventRepository
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class EventRecyclerItem(
    layoutInflater: LayoutInflater,
    container: ViewGroup,
    private val listener: EventActionListener,
    private val account: AuthModel?,
) {
    val itemView =
        layoutInflater.inflate(R.layout.sel_event_map_recycler_item, container, false)
    /**
     * Spots-left value passed to the fee formatter when capacity or player count is missing.
     */
    private val invalidValue = -1234

    private val monthView: TextView = itemView.findViewById(R.id.month)
    private val dayView: TextView = itemView.findViewById(R.id.day)
    private val startTimeView: TextView = itemView.findViewById(R.id.startTime)
    private val noEventsText: TextView = itemView.findViewById(R.id.noEventsDetectedText)

    private val titleView: TextView = itemView.findViewById(R.id.eventTitle)
    private val eventIcon: ImageView = itemView.findViewById(R.id.eventIcon)
    private val capacityIcon: ImageView = itemView.findViewById(R.id.capacityIcon)
    private val tagsIcon: ImageView = itemView.findViewById(R.id.tagsIcon)
    private val costView: TextView = itemView.findViewById(R.id.costAndSpotsLeft)
    private val tagsView: TextView = itemView.findViewById(R.id.tags)


    private val eventBackground: ConstraintLayout = itemView.findViewById(R.id.eventBackground)
    private val favoriteIcon: ImageView = itemView.findViewById(R.id.favoriteEventIcon)
    private val menuIcon = itemView.findViewById<ImageView>(R.id.menuSelectorIcon)

    /**
     * Both branches set the visibility of the date, icon and message views. Binding a placeholder
     * after a real event, or the reverse, therefore leaves none of them in the earlier state.
     */
    fun bind(event: Event) {

        // The id "fake" marks a placeholder row, not a real event.
        if(event.id == "fake") {
            setAllVisibility(View.INVISIBLE)
            noEventsText.visibility = View.VISIBLE
        } else {
            setAllVisibility(View.VISIBLE)
            noEventsText.visibility = View.INVISIBLE
            titleView.text = event.title
            val eventFeeFormatter = EventFeeFormatter()
            val fees = event.entryFee
            // For example, capacity 32 with 20 players gives 12. If either value is null, the
            // result is invalidValue.
            val spotsLeft =
                getSpotsLeft(
                    event.capacity,
                    event.numberOfPlayers
                )
            val costText = eventFeeFormatter.format(
                fees,
                spotsLeft,
                itemView.context
            )
            costView.text = costText
            // Runs after the text is set because the layout of the cost and tags views depends on
            // whether that text is empty.
            updateCostVisibility(costText)
            val tags = event.tags
            val formattedTags = TagFormatter()
            val tagsText = formattedTags.formatTags(tags, itemView.resources, itemView.context.packageName)
            tagsView.text = tagsText

            // A null start time becomes the string "null". Parsing then fails, the error is
            // logged, and the date views are cleared.
            bindDate(event.scheduledStartTime.toString())

            // postValue is used rather than setValue, so observers receive the tapped event on the
            // main thread.
            eventBackground.setOnClickListener {
                MapMarkerSource.eventLiveData.postValue(event)
            }

            // The heart's initial state comes from EventRepository's saved set at bind time.
            favoriteIcon.isSelected = EventRepository.isEventSaved(event.id)

            favoriteIcon.setOnClickListener {
                // With a null account the tap does nothing.
                account?.let {
                    if(it.accountType.equals("REGISTERED", ignoreCase = true)) {
                        // The unsave path leaves the icon selected and only notifies the listener.
                        // The save path flips the icon locally before notifying.
                        if (favoriteIcon.isSelected) {
                            listener.onFavoriteClicked(
                                eventId = event.id,
                                orgId = event.organization.id,
                                isSaving = false
                            )
                        } else {
                            favoriteIcon.isSelected = !favoriteIcon.isSelected

                            listener.onFavoriteClicked(
                                eventId = event.id,
                                orgId = event.organization.id,
                                isSaving = true
                            )
                        }
                    } else {
                        // Accounts that are not registered raise the repository's updating flag
                        // instead of saving.
                        FavoriteStoreRepository.getUpdating().value = true
                    }
                }
            }

            // Here the start time uses a safe call, so a missing time reaches the listener as null
            // rather than the string "null".
            menuIcon.setOnClickListener {
                listener.onStoreEventSubmitted(
                    eventId = event.id,
                    eventName = event.title,
                    storeId = event.organization.id,
                    storeName = event.organization.name,
                    address = event.organization.postalAddress,
                    eventTime = event.scheduledStartTime?.toString(),
                    description = event.description
                )
            }
        }
    }
    /**
     * Expects a four-digit year, a literal T, two fractional-second digits and a literal Z, read
     * in UTC. Output is formatted in the device's default zone, for example a zero-padded day
     * "03", an upper-cased short month name, and a time like "6:30PM".
     */
    private fun bindDate(dateString: String?) {
        dateString?.let {
            val inputFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SS'Z'",
                Locale.US
            )

            // Without this, the literal Z would be ignored and the time read in the device's zone,
            // shifting the displayed start time.
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")

            try {
                val date = inputFormat.parse(it)
                val dayOfWeek = DateFormat.format("EEEE", date) as String
                Logger.appLogger.log(dayOfWeek)
                val dayOfMonth = DateFormat.format("dd", date) as String
                Logger.appLogger.log(dayOfMonth)
                dayView.text = dayOfMonth

                val monthString = DateFormat.format("MMM", date) as String
                Logger.appLogger.log(monthString)
                monthView.text = monthString.uppercase(Locale.getDefault())
                val month = DateFormat.format("MM", date) as String
                Logger.appLogger.log(month)
                val year = DateFormat.format("yyyy", date) as String
                Logger.appLogger.log(year)
                val time = DateFormat.format("h:mma", date) as String
                Logger.appLogger.log(time)
                startTimeView.text = time

            } catch (e: Exception) {
                // Any parse or format failure clears all three date views, so no date from an
                // earlier bind stays visible.
                Logger.appLogger.logError(e)
                dayView.text = ""
                monthView.text = ""
                startTimeView.text = ""
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE so the empty cost line collapses. The tags then get a third
     * line in the freed space.
     */
    private fun updateCostVisibility(cost: String) {
        if (cost.isNotEmpty()) {
            capacityIcon.visibility = View.VISIBLE
            costView.visibility = View.VISIBLE
            tagsView.maxLines = 2
        } else {
            capacityIcon.visibility = View.GONE
            costView.visibility = View.GONE
            tagsView.maxLines = 3
        }
    }

    /**
     * Nothing clamps the result, so more players than capacity gives a negative count.
     */
    private fun getSpotsLeft(
        capacity: Int?,
        numberOfPlayers: Int?
    ): Int {
        if (capacity == null || numberOfPlayers == null) {
            return invalidValue
        }
        return capacity - numberOfPlayers
    }

    /**
     * Covers the date and icon views only. The title, cost and tags text views are not changed
     * here.
     */
    fun setAllVisibility(visibility: Int) {
        monthView.visibility = visibility
        dayView.visibility = visibility
        startTimeView.visibility = visibility
        eventIcon.visibility = visibility
        capacityIcon.visibility = visibility
        tagsIcon.visibility = visibility
        menuIcon.visibility = visibility
        favoriteIcon.visibility = visibility
    }
}
