/*
 * Rate-limits achievement syncs by storing the last app-open and academy-UI sync times in their
 * own preferences file, then comparing elapsed time to a day or an hour. Callers check the
 * matching is...Expired method and call record... before syncing.
 */
package app.achievements

import android.content.Context
import android.content.SharedPreferences
import java.util.Calendar

class CooldownPrefs {
    fun isAcademyUiBlockExpired(context: Context): Boolean {
        var last = readAcademyUiBlock(context)
        val now = Calendar.getInstance().timeInMillis
        // 60 * 60 * 1000 = 3,600,000 ms, one hour.
        val intervalHour = 60 * 60 * 1000L
        // The comparison is strict, so exactly one hour after the last record is still blocked. A
        // never-recorded time reads as 0, which makes the difference huge, so the first check
        // always passes.
        return (now - last) > intervalHour
    }

    fun isAppOpenBlockExpired(context: Context): Boolean {
        var last = readAppOpenBlock(context)
        val now = Calendar.getInstance().timeInMillis
        // 86,400,000 ms, one day. The L suffix makes the product a Long, as the subtraction above
        // expects.
        val intervalDay = 24 * 60 * 60 * 1000L
        return (now - last) > intervalDay
    }

    fun recordAcademyUiSelection(context: Context) {
        val editor = getPrefs(context).edit()

        val now = Calendar.getInstance().timeInMillis
        // Stores the current wall-clock millis. Setting the device clock back can keep the window
        // blocked longer.
        editor.putLong(ACADEMY_UI_SELECTION_BLOCK, now)
        editor.apply()
    }

    fun recordAppOpen(context: Context) {
        val editor = getPrefs(context).edit()

        val now = Calendar.getInstance().timeInMillis
        editor.putLong(APP_OPEN_BLOCK, now)
        editor.apply()
    }

    private fun readAcademyUiBlock(context: Context): Long {
        return getPrefs(context).getLong(ACADEMY_UI_SELECTION_BLOCK, 0L)
    }

    private fun readAppOpenBlock(context: Context): Long {
        return getPrefs(context).getLong(APP_OPEN_BLOCK, 0L)
    }

    private fun getPrefs(context: Context): SharedPreferences {
        // This file is separate from AchievementSync's player-activities preferences, so clearAll
        // there leaves these cooldowns in place.
        return context.getSharedPreferences(context.packageName + "_entitlement_block", Context.MODE_PRIVATE)
    }

    companion object {
        /**
         *  Preference key holding the time of the last academy UI selection sync
         */
        const val ACADEMY_UI_SELECTION_BLOCK = "academy_ui_selection_block"

        /**
         *  Preference key holding the time of the last app open sync
         */
        const val APP_OPEN_BLOCK = "app_open_block"
    }
}
