/*
 * Builds an event subtitle from the event's localized format name and a start time, joined by a
 * bullet. Times arrive as UTC ISO-8601 strings with milliseconds. They are printed in the device's
 * default time zone as hour, minute and AM/PM, for example 3:05PM.
 */
package app.shared

import android.content.Context
import app.draft2.EventMyActive
import logging.Logger
import app.ui.ResourceStrings
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object EventTextFormatter {
    @JvmStatic
    fun formatEventSubtitle(event: EventMyActive?, context: Context): String {
        val builder = StringBuilder()
        // The format's enum name is looked up as a string resource name. With no event or no
        // format, the subtitle starts empty.
        event?.eventFormat?.let {
            builder.append(
                    ResourceStrings.resolveStringResource(
                            it.eventFormat.name,
                            context.resources,
                            context.packageName
                    )
            )
        }
        val actualStart = formatTimestamp(event?.actualStartTime?.toString())
        // The actual start time takes priority. The scheduled start is used only when the actual
        // one is missing or fails to parse.
        if (!actualStart.equals("", ignoreCase = true)) {
            // The separator goes in only when a format name has already been written.
            if (builder.isNotEmpty()) builder.append(" • ")
            builder.append(actualStart)
        } else {
            val scheduledStart = formatTimestamp(event?.scheduledStartTime?.toString())
            if (!scheduledStart.equals("", ignoreCase = true)) {
                if (builder.isNotEmpty()) builder.append(" • ")
                builder.append(scheduledStart)
            }
        }
        return builder.toString()
    }

    @JvmStatic
    fun formatTimestamp(timestamp: String?): String {
        if (timestamp != null) {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            try {
                val date = sdf.parse(timestamp)
                val sdfLocal = SimpleDateFormat("h:mma", Locale.US)
                if (date != null) {
                    val localParsedDate: String = sdfLocal.format(date)
                    return localParsedDate
                }
            } catch (e: Exception) {
                Logger.appLogger.error(e)
            }
        }
        // Null input and parse failures both return an empty string, which the subtitle builder
        // treats as no time.
        return ""
    }
}
