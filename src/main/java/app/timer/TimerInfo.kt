/*
 * Holds one timer's id, state, duration and optional start and end timestamps.
 */
package app.timer

import app.event.query.TimerState

class TimerInfo(val id: String, val state: TimerState, val duration: Long, val startTime: String?, val endTime: String?)
