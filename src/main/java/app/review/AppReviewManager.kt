/*
 * Decides whether the app may ask for a review, keeping a "ready" flag and the time of the last
 * attempt in a private SharedPreferences file named after the package. isReadyForReview enforces a
 * seven-day gap between attempts and clears the flag when called inside that gap.
 * setReadyForReview is the only writer of the flag.
 */
package app.review

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import java.util.Date

object AppReviewManager {
    private const val REVIEW_PROMPT_PREFS_SUFFIX = "_app_review_preferences"
    private const val REVIEW_PROMPT_DAYS = 7
    /**
     * Exposed through state; nothing in this object posts to it.
     */
    private val reviewState = MutableLiveData<Any?>()

    val state: MutableLiveData<Any?>
        get() = reviewState


    /**
     * Returns the stored flag only when no attempt time exists yet, or when seven days have passed
     * since the last one; both cases first stamp the current time. Because of that stamp, a second
     * call soon after a successful one falls inside the window and clears the flag.
     */
    fun isReadyForReview(context: Context): Boolean {
        val prefs = context.getSharedPreferences(context.packageName +REVIEW_PROMPT_PREFS_SUFFIX, Context.MODE_PRIVATE)
        val prevDate = prefs.getLong("ready_for_review_date_attempt", 0L)
        // A stored 0 means no attempt was ever recorded.
        if (prevDate == 0L) {
            recordReviewAttempt(context)
        } else if (Date().time < (prevDate + (1000 * 60 * 60 * 24 * REVIEW_PROMPT_DAYS))) {
            setReadyForReview(context, false) // previous prompt was too recent, reset back to false
            return false
        } else {
            recordReviewAttempt(context)
        }
        return prefs.getBoolean("ready_for_review", false)
    }

    fun setReadyForReview(context: Context, newState: Boolean) {
        val prefs = context.getSharedPreferences(context.packageName +REVIEW_PROMPT_PREFS_SUFFIX, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putBoolean("ready_for_review", newState)
        editor.apply()
    }

    /**
     * Overwrites the attempt time with the current epoch milliseconds; apply() writes
     * asynchronously.
     */
    private fun recordReviewAttempt(c: Context) {
        val prefs = c.getSharedPreferences(c.packageName +REVIEW_PROMPT_PREFS_SUFFIX, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putLong("ready_for_review_date_attempt", Date().time)
        editor.apply()
    }

}
