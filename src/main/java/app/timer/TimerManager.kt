/*
 * Drives one on-screen countdown for the active event timer and links it to the socket flow in
 * TimerRepository. start replaces the current CountDownTimer with a TickTimer. Its ticks post
 * mm:ss text and a colored bubble icon to NotificationCenter.timerDisplay, and once the deadline
 * passes the text turns negative and counts up. startSocketTimer and startTimerIfActive hand a
 * timer id to TimerRepository, which later calls scheduleRefresh. reset tears down the countdown,
 * the pending refresh and the repository subscription together.
 */
package app.timer

import app.auth.AuthModel
import app.eventjoin.JoinFlowObject
import app.event.query.EventStatus
import app.event.query.TimerState
import app.navigation.SessionStore
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import android.os.CountDownTimer
import com.misatix.winter_orb.R
import logging.Logger
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

object TimerManager {
    private var timer: CountDownTimer? = null
    // added to the countdown so it keeps ticking past zero into overtime
    private const val TIMER_OFFSET_MS = 6000000L
    private var refreshFuture: ScheduledFuture<*>? = null

    /**
     * Runs for millisInFuture plus TIMER_OFFSET_MS with 1000 ms ticks, so onTick subtracts the
     * offset to get the time left to the real deadline. With millisInFuture 90000, a tick at
     * 6030000 gives 30000 and shows "00:30" in yellow. A tick at 5940000 gives -60000 and shows
     * "-01:00" in red.
     */
    internal class TickTimer constructor(millisInFuture: Long) : CountDownTimer(
        millisInFuture + TIMER_OFFSET_MS, 1000L
    ) {
        override fun onTick(timeLeft: Long) {
            val timeDiff = timeLeft - TIMER_OFFSET_MS
            var adjustedTimeLeft = timeDiff
            // Clamps into ±(TIMER_OFFSET_MS − 1) before the sign is split off, so formatTime gets
            // a non-negative magnitude; the icon still uses the unclamped timeDiff.
            if (adjustedTimeLeft >= TIMER_OFFSET_MS - 1) {
                adjustedTimeLeft = TIMER_OFFSET_MS - 1
            }
            if (adjustedTimeLeft <= -1 * TIMER_OFFSET_MS + 1) {
                adjustedTimeLeft = -1 * TIMER_OFFSET_MS + 1
            }
            val timerNegative = adjustedTimeLeft < 0
            if (timerNegative) {
                adjustedTimeLeft *= -1
            }
            NotificationCenter.timerDisplay.postValue(
                TimerDisplay(
                    formatTime(adjustedTimeLeft, timerNegative),
                    bubbleIconFor(timeDiff)
                )
            )
        }

        override fun onFinish() {

        }

    }

    private fun createTimer(
        millisInFuture: Long,
    ): CountDownTimer {
        return TickTimer(millisInFuture)
    }


    /**
     * Minutes are not wrapped at 59, and seconds are the remainder after whole minutes, so 3725000
     * ms becomes "62:05".
     */
    private fun formatTime(millisUntilFinished: Long, timerNegative: Boolean): String {
        var text = ""
        if (timerNegative) {
            text = "-"
        }

        // show the time in an easily readable mm:ss format
        text += String.format(
            Locale.ENGLISH, "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES
                .toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                )
        )
        return text
    }

    /**
     * Picks the timer id by event status: draft.timerId while drafting, deckConstruction.timerId
     * during deck construction, otherwise round.matchTimer. Any missing piece yields an empty
     * string.
     */
    private fun getActiveTitle(): String {
        var title: String? = ""
        val flowObject = SessionStore.joinFlow.value as JoinFlowObject?
        if (flowObject != null) {
            val gameStateV2Object = flowObject.gameStateV2Object
            val eventStatus = flowObject.joinEventObject.eventStatus
            if (gameStateV2Object != null) {
                if (eventStatus.equals(EventStatus.DRAFTING.rawValue, ignoreCase = true)) {
                    val draftTimer = gameStateV2Object.draft
                    if (draftTimer?.timerId != null) {
                        title = gameStateV2Object.draft?.timerId
                    }
                } else if (eventStatus.equals(
                        EventStatus.DECKCONSTRUCTION.rawValue,
                        ignoreCase = true
                    )
                ) {
                    val constructionTimer = gameStateV2Object.deckConstruction
                    if (constructionTimer?.timerId != null) {
                        title = gameStateV2Object.deckConstruction?.timerId
                    }
                } else {
                    title = gameStateV2Object.round?.matchTimer
                }
            }
        }
        return title ?: ""
    }

    /**
     * Above 300000 ms the icon is green and above 0 it is yellow; exactly 300000 is yellow and
     * exactly 0 is red.
     */
    @DrawableRes
    private fun bubbleIconFor(millisUntilFinished: Long): Int =
        when {
            millisUntilFinished > 300000L -> R.drawable.ic_timer_bubble_green
            millisUntilFinished > 0 -> R.drawable.ic_timer_bubble_yellow
            else -> R.drawable.ic_timer_bubble_red
        }

    fun startSocketTimer(activity: FragmentActivity?, m: AuthModel?, timerId: String?){
        if(activity != null && timerId != null && m != null){
            TimerRepository.start(timerId,
                activity,
                m)
        }
    }

    fun startTimerIfActive(activity: FragmentActivity?, m: AuthModel?) {
        if (activity != null && m != null) {
            if(SessionStore.joinFlow.value != null){
                val title = getActiveTitle()
                if(title.isNotEmpty()){
                    TimerRepository.start(
                        title,
                        activity,
                        m
                    )
                }
            }
        }
    }

    fun reset() {
        // timer is never reset to null, so after the first start every call repeats the full
        // teardown and posts an empty display with DELETED TimerInfo.
        if (timer != null) {
            timer?.cancel()
            refreshFuture?.cancel(true)
            TimerRepository.unsubscribe()

            NotificationCenter.timerDisplay.postValue(TimerDisplay("",0))
            NotificationCenter.updateTimerInfo(
                TimerInfo("",
                    TimerState.DELETED,
                    0L, "", "")
            )

            Logger.appLogger.log("Timer Reset done")
        }
    }

    fun expire() {
        cancel()
        // Ticks are stopped first so no later onTick overwrites the empty text and red bubble
        // posted here.
        NotificationCenter.timerDisplay.postValue(TimerDisplay("",
            bubbleIconFor(millisUntilFinished = -1 * TIMER_OFFSET_MS)
        ))
    }

    fun start(timeDiff: Long) {
        if (timer == null) {
            Logger.appLogger.log("Timer Start from null")
        } else {
            Logger.appLogger.log("Timer Start from not null")
            // The old countdown is cancelled before replacement, which keeps two timers from
            // posting ticks to the same display.
            timer?.cancel()
        }

        timer = createTimer(timeDiff)
        timer?.start()
    }


    fun cancel() {
        timer?.cancel()
    }

    fun scheduleRefresh(timerId: String?, m: AuthModel?, activity: FragmentActivity?) {
        if (timerId != null && timerId.isNotEmpty() && m != null && activity != null && activity.application != null) {
            val s = Executors.newSingleThreadScheduledExecutor()
            // timer refresh runnable
            val timerRefreshRunnable = TimerRefreshRunnable(
                m,
                activity
            )
            // Each call builds its own single-thread executor and cancels the previous pending
            // refresh, so only the latest TimerRefreshRunnable waits its 5 minutes.
            refreshFuture?.cancel(true)
            refreshFuture = s.schedule(timerRefreshRunnable, 5, TimeUnit.MINUTES)
            // shutdown refuses new tasks but by default still runs the already scheduled delayed
            // task, after which the thread ends.
            s.shutdown()

        }
    }
}
