package app.timer

import androidx.lifecycle.MutableLiveData

/**
 * Hands the round timer to the screens. TimerRepository and TimerManager publish the server's
 * timer state (timerInfo) and the countdown frames (timerDisplay); the round, draft and life
 * tracker screens observe both.
 */
object NotificationCenter {

    val timerDisplay = MutableLiveData<TimerDisplay>()

    val timerInfo = MutableLiveData<TimerInfo>()

    /**
     * Posted, because the timer query and the update subscription answer off the main thread.
     */
    fun updateTimerInfo(info: TimerInfo) {
        timerInfo.postValue(info)
    }
}
