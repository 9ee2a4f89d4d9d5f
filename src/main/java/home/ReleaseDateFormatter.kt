/*
 * Turns a release date, given as a string of epoch milliseconds, into month-and-day text in the
 * device locale; if that fails, it returns a fixed text instead.
 */
package home

import androidx.lifecycle.ViewModel
import logging.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ReleaseDateFormatter : ViewModel() {

    private fun formatMillis(date: String): String {
        return try {
            val timestamp = date.toLong()
            // The platform picks the locale's own order for full month name and day, so one
            // skeleton serves every locale.
            val localePattern = android.text.format.DateFormat.getBestDateTimePattern(
                Locale.getDefault(), "MMMMd"
            )
            val formatter = SimpleDateFormat(localePattern, Locale.getDefault()).apply {
                // Formatting in UTC keeps the calendar day from shifting with the device's time
                // zone.
                timeZone = TimeZone.getTimeZone("UTC")
            }
            formatter.format(Date(timestamp))
        } catch (e: Exception) {
            Logger.e(e)
            "SEPTEMBER 26"
        }
    }

    fun formatReleaseDate(releaseDate: String): String {
        return formatMillis(releaseDate)
    }
}
