/*
 * Turns a TimerInfo into timer display updates. For a timer with a non-empty id and both
 * timestamps, remaining time is the duration minus the span from startTime to endTime. A RUNNING
 * timer restarts TimerManager with that remainder. A HALTED timer cancels it and posts the paused
 * text and pause icon to NotificationCenter.timerDisplay. Any other state changes nothing.
 */
package app.timer

import androidx.fragment.app.FragmentActivity
import app.event.query.TimerState
import logging.Logger
import com.misatix.winter_orb.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimerDisplayHelper
{
    private fun parseTimestamp(timestamp: String?): Long
    {
        // Both timestamps are parsed in the device's default zone, so the zone cancels out of end
        // minus start. A parse failure is logged and gives 0.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        try
        {
            val parsedStartDate: Date? = format.parse(timestamp)
            if (parsedStartDate != null)
            {
                return parsedStartDate.time
            }
        } catch (ex: Exception)
        {
            Logger.error(ex.toString())
        }
        return 0
    }


    fun updateTimerDisplay(timer: TimerInfo?, fragmentActivity: FragmentActivity)
    {
        // equals("", true) != true holds for a null or non-empty id, so the later null check on
        // timer completes the guard.
        if (timer?.id?.equals(
                "",
                true
            ) != true && timer != null && timer.endTime != null && timer.startTime != null
        )
        {
            val end: Long = parseTimestamp(timer.endTime)
            val start: Long = parseTimestamp(timer.startTime)
            val timeSpent = end - start
            // If the span between the timestamps is 120000 ms, a duration of 600000 leaves 480000.
            val remaining = timer.duration - timeSpent
            if (timer.state == TimerState.RUNNING)
            {
                TimerManager.start(remaining)
            } else if (timer.state == TimerState.HALTED)
            {
                TimerManager.cancel()

                NotificationCenter.timerDisplay.postValue(
                    TimerDisplay(
                        fragmentActivity.resources.getString(
                            R.string.timer_paused_text
                        ), R.drawable.ic_pause_icon
                    )
                )
            }
        }
    }
}
