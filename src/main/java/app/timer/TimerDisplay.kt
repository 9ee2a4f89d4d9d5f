package app.timer

import androidx.annotation.DrawableRes
import app.navigation.SessionStore

/**
 * One frame of the round timer as the screens show it: the time text ("12:34", "-00:10", or a
 * paused message) and the bubble or pause icon. An empty text means no timer to show.
 *
 * eventId is the event of the join flow held when the frame was made, so a screen can skip frames
 * that belong to another event.
 */
data class TimerDisplay(
    val text: String,
    @DrawableRes val iconRes: Int,
    val eventId: String = SessionStore.joinFlow.value?.joinEventObject?.eventId ?: ""
)
