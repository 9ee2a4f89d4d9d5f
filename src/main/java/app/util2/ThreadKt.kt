/*
 * Thread helpers: lowercase names for thread states, a stack formatter that puts each frame on its
 * own line after "at ", and an id lookup chosen by API level.
 */
package app.util2

import android.os.Build

fun Thread.State.toName(): String =
    when(this) {
        Thread.State.NEW -> "new"
        Thread.State.RUNNABLE -> "runnable"
        Thread.State.BLOCKED -> "blocked"
        Thread.State.WAITING -> "waiting"
        Thread.State.TIMED_WAITING -> "timed_waiting"
        Thread.State.TERMINATED -> "terminated"
    }

fun Array<StackTraceElement>.joinStackTrace(): String =
    joinToString(
        separator = "\n",
        transform = { "at $it" }
    )

fun Thread.getThreadIdCompat(): Long =
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.BAKLAVA)
        threadId()
    else
        @Suppress("DEPRECATION")
        id
