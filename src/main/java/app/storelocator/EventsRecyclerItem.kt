/*
 * Builds and fills one event row. The layout is inflated and its views are looked up once, in the
 * constructor. bind writes an event's title, store name, distance, start date and time, tags and
 * favorite state into those views, and also attaches click handlers. The favorite icon reports
 * saves and removals to the listener, and the menu icon sends the event's details through
 * onStoreEventSubmitted. Distance is measured from the point held in MapState, and the unit label
 * follows MapState's measurement system.
 */
package app.storelocator

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.auth.AuthModel
import logging.Logger
import formatting.TagFormatter
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Event
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import playerprofile.FavoriteStoreRepository
import playerprofile.EventRepository
import storelocator.DistanceCalculator

class EventsRecyclerItem(
    layoutInflater: LayoutInflater,
    container: ViewGroup,
    private val registrationStatus: AuthModel?
) {
    /**
     * The view is inflated without attaching it to the container, because RecyclerView adds it
     * itself. EventsAdapter uses this view as the holder's itemView.
     */
    val root: View = layoutInflater.inflate(R.layout.sel_event_recycler_item, container, false)

    private val monthText = root.findViewById<TextView>(R.id.month)
    private val dayText = root.findViewById<TextView>(R.id.day)
    private val startTimeText = root.findViewById<TextView>(R.id.startTime)
    private val titleText = root.findViewById<TextView>(R.id.eventTitle)
    private val storeNameText = root.findViewById<TextView>(R.id.storeName)
    private val distanceText = root.findViewById<TextView>(R.id.storeDistance)
    private val tagsText = root.findViewById<TextView>(R.id.tags)
    private val favoriteIcon = root.findViewById<ImageView>(R.id.favoriteEventIcon)
    private val menuIcon = root.findViewById<ImageView>(R.id.menuSelectorIcon)

    fun bind(event: Event, listener: EventActionListener) {
        bindTitle(event)
        bindDistance(event)
        bindStoreName(event)
        // A null start time becomes the text "null", fails to parse, is logged, and clears the
        // date views.
        bindStartTime(event.scheduledStartTime.toString())
        bindFavorites(event, listener)
        bindMenuButton(listener, event)
        bindEventTags(event)
    }

    private fun bindTitle(event: Event) {
        titleText.text = event.title
    }

    /**
     * Both coordinates are needed for a distance. If either is null the text becomes empty, which
     * also overwrites any value left from a recycled row.
     */
    private fun bindDistance(event: Event) {
        val latitude = event.latitude
        val longitude = event.longitude
        val distance = if (latitude != null && longitude != null) {
            DistanceCalculator().compute(
                MapState.latitude2,
                MapState.longitude2,
                latitude,
                longitude
            )
        } else null

        distanceText.text = formatDistance(distance)
    }

    private fun bindStoreName(event: Event) {
        storeNameText.text = event.organization.name
    }

    /**
     * Returns an empty string for a null distance. Otherwise the value is rounded to one decimal
     * in the default locale and gets a leading space and a unit. For example, 3.46 with
     * measurementSystem 0 gives " 3.5 mi", and any other measurementSystem value gives " 3.5 km".
     */
    private fun formatDistance(distance: Double?): String = buildString {
        distance?.let {
            append(" ")
            val formattedDistance = String.format(
                Locale.getDefault(),
                "%.1f",
                it
            )
            append(formattedDistance)
            append(
                "${
                    if (MapState.measurementSystem == 0)
                        " mi" else " km"
                }"
            )
        }
    }

    /**
     * The string is parsed as UTC with the pattern below. The parsed instant is then shown in the
     * device's default time zone as a two-digit day, an upper-cased short month name and a 12-hour
     * time with an AM/PM marker.
     */
    private fun bindStartTime(scheduledStartTime: String?) = scheduledStartTime?.let {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", Locale.US)
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val date = inputFormat.parse(it)
            dayText.text = DateFormat.format("dd", date) as String
            monthText.text = (DateFormat.format("MMM", date) as String).uppercase(Locale.getDefault())
            startTimeText.text = DateFormat.format("h:mma", date) as String
        } catch (e: Exception) {
            Logger.e(e)
            dayText.text = ""
            monthText.text = ""
            startTimeText.text = ""
        }
    }

    /**
     * The icon starts from EventRepository's saved state for this event. A tap does nothing when
     * there is no AuthModel. If the account type is not "REGISTERED" (compared ignoring case), a
     * tap only sets FavoriteStoreRepository's updating flag to true.
     */
    private fun bindFavorites(event: Event, listener: EventActionListener) {
        favoriteIcon.isSelected = EventRepository.isEventSaved(event.id)

        favoriteIcon.setOnClickListener {
            val authStatus = registrationStatus
            if (authStatus != null) {
                val isRegistered =
                    authStatus.accountType.equals("REGISTERED", ignoreCase = true)
                if (isRegistered) {
                    // To remove a favorite, the listener gets false and the icon stays selected
                    // here. To add one, the icon is selected first and then the listener gets
                    // true.
                    if (favoriteIcon.isSelected) {
                        listener.onFavoriteClicked(
                            event.id,
                            event.organization.id,
                            false
                        )
                        return@setOnClickListener
                    }
                    favoriteIcon.isSelected = !favoriteIcon.isSelected
                    listener.onFavoriteClicked(
                        event.id,
                        event.organization.id,
                        true
                    )
                } else {
                    FavoriteStoreRepository.getUpdating().value = true
                }
            }
        }
    }

    private fun bindEventTags(event: Event) {
        tagsText.text = TagFormatter().formatTags(event.tags, root.resources, root.context.packageName)
    }

    private fun bindMenuButton(
        listener: EventActionListener,
        event: Event
    ) {
        menuIcon.setOnClickListener {
            listener.onStoreEventSubmitted(
                event.id,
                event.title,
                event.organization.id,
                event.organization.name,
                event.organization.postalAddress,
                event.scheduledStartTime?.toString(),
                event.description
            )
        }
    }
}
