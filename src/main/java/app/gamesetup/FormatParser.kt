package app.gamesetup

import android.content.Context
import app.billing.RemoteConfigManager
import com.misatix.winter_orb.R
import java.util.regex.Pattern

class FormatParser {



    private fun parseFormat(format: List<String>): FormatObject {

        val achievements = mutableListOf<Boolean>()

        if(format.size > 2) {
            for (achievement in 2 until format.size) {
                achievements.add(format[achievement].equals("1", ignoreCase = true))
            }
        }

        // Column 0 is the name and column 1 the starting life; fewer than two columns or a
        // non-numeric life throws.
        return FormatObject(format[0], format[1].toInt())
    }

    /**
     * Returns an empty list when context is null.
     */
    fun loadFormats(context: Context?): ArrayList<FormatObject> {
        val motoArray = arrayListOf<FormatObject>()
            if(context != null) {
                var csvFile = context.getString(R.string.life_tracker_csv_format)

                // The pipe is quoted because it means alternation in a regex; trailing empty
                // pieces are dropped, so a final pipe adds no row.
                val rows = csvFile.split(Regex(Pattern.quote("|"))).dropLastWhile { it.isEmpty() }.toTypedArray()

                for (row in rows) {
                    val cols =
                        row.split(Regex(",")).dropLastWhile { it.isEmpty() }.toTypedArray()

                    val format = cols.toList()

                    val moto =
                        parseFormat(format)
                    motoArray.add(moto)
                }

                // Formats named custom, in any case, stay only when remote config enables the custom format.
                val isPremiumUser = RemoteConfigManager().loadRemoteConfigValues().customFormatFlag

                if (isPremiumUser) {

                } else {
                    // Remove all custom formats for free user

                    // filter the custom format list and remove all custom format from the array list
                    motoArray.removeAll { it.formatName.equals("custom", ignoreCase = true) }
                }
            }



        return motoArray
    }
}
