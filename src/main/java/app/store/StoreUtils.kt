/*
 * Holds helpers for the store and event locator. Some look up stores and grouped events in
 * MapState's shared live data. Others convert raw Event records into EventDetails rows with parsed
 * dates, remaining capacity and a tag string. The rest build tel and geo URIs, turn a drawable
 * into a map marker icon, and format a store's distance from MapState's saved position.
 */
package app.store

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.format.DateFormat
import android.webkit.URLUtil
import app.graphql.operations.StoreByLocationQuery
import logging.Logger
import storelocator.DistanceCalculator
import app.storelocator.MapState
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.EventDateParsed
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.EventDetails
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Event
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object StoreUtils {
// The last matching store wins
fun findStoreForEvent(event: Event): StoreByLocationQuery.Store?
{
    var foundStore: StoreByLocationQuery.Store? = null
    // A null live-data value skips the loop, and null is returned.
    MapState.storesLiveData.value?.forEach { store ->
        if (store.organization.id == event.organization.id) {
            foundStore = store
        }
    }
    return foundStore
}

// The last matching group wins
fun getEventsForStore(store: StoreByLocationQuery.Store): List<Event>
{
    var storeEvents: List<Event> = emptyList()
    // Returns an empty list when the grouped events are not loaded or no group's store id matches
    // the store's organization id.
    MapState.groupedEvents.value?.forEach { storeGroup ->
        if (storeGroup.store.id == store.organization.id) {
            storeEvents = storeGroup.eventList
        }
    }
    return storeEvents
}

fun drawableToBitmapDescriptor(context: Context, drawableResId: Int): com.google.android.gms.maps.model.BitmapDescriptor
{
    // The !! throws if the resource id resolves to no drawable.
    val drawable: Drawable = androidx.core.content.ContextCompat.getDrawable(context, drawableResId)!!

    // Bounds use the drawable's intrinsic size
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

    // createBitmap throws for a width or height of zero or less, so the drawable must report a
    // positive intrinsic size.
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.draw(canvas)

    return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
}

fun safeDifference(numberOfPlayers: Int?, capacity: Int?): Int
{
    // The result is capacity minus players, clamped at zero. For example, capacity 8 with 3
    // players gives 5, and capacity 8 with 10 players gives 0. If either value is missing, the
    // fixed value -1234 is returned instead.
    return if (numberOfPlayers != null && capacity != null) nonNegative(capacity - numberOfPlayers) else -1234
}

private fun nonNegative(value: Int): Int
{
    return if (value < 0) 0 else value
}

fun telUri(phone: String?): Uri = Uri.parse("tel:$phone")

/**
 * Only the address is percent-encoded, so a space in it becomes %20. The coordinates use Double's
 * default text form.
 */
fun geoUri(lat: Double, lng: Double, eventAddress: String): Uri = Uri.parse("geo:$lat,$lng?q=${Uri.encode(eventAddress)}")

fun withHttpsScheme(url: String) =
    if (URLUtil.isValidUrl(url)) url else "https://$url"

/**
 * Each tag is followed by one space, so the tags a and b give "a b " with a trailing space, and an
 * empty list gives an empty string.
 */
fun joinTags(tags: List<String>) : String
{
    val combinedTags = StringBuilder()
    for (tag in tags)
    {
        combinedTags.append("$tag ")
    }
    return combinedTags.toString()
}

fun parseEventDate(timestamp : String?) : EventDateParsed
{
    // These defaults are returned unchanged when the timestamp is null or fails to parse.
    var eventDate = EventDateParsed("JAN", "1", "5:00pm")
    if (timestamp != null) {
        // The pattern needs exactly two fraction digits and a literal Z and is read as UTC. The
        // output fields are then formatted by DateFormat in the device's default time zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", Locale.US)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val date: Date? = simpleDateFormat.parse(timestamp)
            val dayOfMonth = DateFormat.format("dd", date) as String
            val monthOfYear = DateFormat.format("MMM", date) as String
            val time = DateFormat.format("h:mma", date) as String
            eventDate = EventDateParsed(monthOfYear, dayOfMonth, time)
        } catch (e: Exception) {
            Logger.debug("EVENT_DATE : No valid date")
        }
    }

    return eventDate
}

fun parseScheduledStartMillis(timestamp : String?): Long
{
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", Locale.US)
    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    // 0 is the value returned for a null or unparsable timestamp.
    var millis = 0L
    if (timestamp != null) {
        try {
            val date: Date? = simpleDateFormat.parse(timestamp)
            if (date != null) {
                millis = date.time
            }
        } catch (e: Exception) {
            Logger.debug("EVENT_DATE : No valid date")
        }
    }
    return millis
}

fun toEventDetails(list : List<Event>) : List<EventDetails>
{
    val eventDetails = mutableListOf<EventDetails>()
    for (event in list)
    {
        // Both date helpers receive the same toString form of scheduledStartTime, so it must match
        // the shared pattern. Each row starts with isExpanded false, and its capacity text is the
        // safeDifference number, such as "5".
        val eventDate = parseEventDate(event.scheduledStartTime.toString())
        eventDetails.add(
            EventDetails(
                event.id, event.title, eventDate.month, eventDate.day,
                eventDate.startTime, event.entryFee, (safeDifference(event.numberOfPlayers,
                    event.capacity)).toString(), event.tags, joinTags(event.tags),
                event.description, parseScheduledStartMillis(event.scheduledStartTime.toString()), false, event.organization.id
            )
        )
    }
    return eventDetails
}

fun formatDistance(store: StoreByLocationQuery.Store): String
{
    // If either coordinate is missing, no distance is computed and an empty string is returned.
    val storeLatitude: Double? = store.organization.latitude
    val storeLongitude: Double? = store.organization.longitude
    var distance: Double? = null
    if (storeLatitude != null && storeLongitude != null) {
        distance = DistanceCalculator().compute(
            MapState.latitude2, MapState.longitude2, storeLatitude, storeLongitude
        )
    }
    if (distance != null) {
        // The distance is printed with one decimal in the default locale, so 3.456 becomes "3.5
        // mi" when measurementSystem is 0 and "3.5 km" otherwise.
        return "${
            String.format("%.1f", distance)
        }${if (MapState.measurementSystem == 0) " mi" else " km"}"
    }

    return ""
}
}
