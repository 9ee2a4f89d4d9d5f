/*
 * Keeps flags in a private preferences file that record whether a card preview was seen, and
 * checks whether server time falls inside a remotely configured preview window. Each flag key is a
 * fixed base followed by the caller's key, so every key has its own independent flag.
 */
package app.shared

import android.content.Context
import android.content.SharedPreferences
import app.billing.RemoteConfigManager
import logging.Logger
import app.time.ServerTime

object CardPreviewPrefs {
    private const val seenKeyBase = "HAS_SEEN_CARD_PREVIEW"
    private const val prefsSuffix = "_card_preview"

    @JvmStatic
    fun hasSeenCardPreview(sharedPreferences: SharedPreferences, key: String) : Boolean {
        // A key that was never set reads as false, which means not yet seen.
        return sharedPreferences.getBoolean(seenKeyBase + key, false)
    }
    @JvmStatic
    fun getPrefs(context: Context) : SharedPreferences {
        return context.getSharedPreferences(context.packageName + prefsSuffix, Context.MODE_PRIVATE)
    }
    @JvmStatic
    fun isWithinPreviewWindow() : Boolean {
        val startTime = RemoteConfigManager().loadRemoteConfigValues().cardPreviewStartDate
        val endTime = RemoteConfigManager().loadRemoteConfigValues().cardPreviewEndDate
        // Both configured dates go through toLong, so a value that is not numeric ends in the
        // catch block and the window counts as closed. The start and end bounds are both
        // inclusive.
        try {
            if (ServerTime.currentTimeMillis() >= startTime.toLong() && ServerTime.currentTimeMillis() <= endTime.toLong()) {
                return true
            }
            else {
                return false
            }
        } catch (e: Exception) {
            Logger.appLogger.error(e)
            return false
        }
    }

    @JvmStatic
    fun setSeenCardPreview(sharedPreferences: SharedPreferences, seen: Boolean, key : String) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(seenKeyBase + key, seen)
        editor.apply()
    }
}
