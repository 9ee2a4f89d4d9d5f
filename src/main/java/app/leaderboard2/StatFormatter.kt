/*
 * Formats standings numbers for display: a record as wins-losses-draws, such as 3-1-0, and a
 * fraction string as a one-decimal percent.
 */
package app.leaderboard2

import logging.Logger
import java.util.Locale

object StatFormatter {
    fun formatRecord(wins: Int, losses: Int, draws: Int): String = "$wins-$losses-$draws"

    fun formatPercent(value: String?): String =
        value?.let {
            try {
                // "0.625" becomes 62.5. The default locale picks the decimal separator. Null or
                // unparsable input gives "0%".
                val percent = it.toFloat() * 100
                "${String.format(Locale.getDefault(), "%.1f", percent)}%"
            } catch (e: Exception) {
                Logger.e(e)
                "0%"
            }
        } ?: "0%"
}
