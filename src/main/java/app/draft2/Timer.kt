package app.draft2

import app.event.query.TimerState

/**
 * durationStartTime and serverTime stay untyped Any, read and written through AnyAdapter.
 */
data class Timer(
    val id: String, 
    val state: TimerState, 
    val durationMs: Int, 
    val durationStartTime: Any, 
    val serverTime: Any
)
