/*
 * Implements ClockSource by preferring the NTP service's snapshot and falling back to the fallback
 * clock, while refresh and shutdown go to the NTP service and elapsed time comes from the fallback
 * clock.
 */
package app.clock

import app.ntp.NtpService
import app.time.ClockSource
import app.time.FallbackClock
import app.time.TimeSnapshot

class TrustedTimeClock(
    private val ntpService: NtpService,
    private val fallbackClock: FallbackClock
) : ClockSource {

    override fun getTimeSnapshot(): TimeSnapshot {
        val snapshot = ntpService.getSnapshot()
        // When NTP has no snapshot, the fallback snapshot carries a null elapsedRealtimeAtCapture.
        return snapshot ?: TimeSnapshot(
            serverTimeMillis = fallbackClock.currentTimeMillis(),
            elapsedRealtimeAtCapture = null
        )
    }

    override fun refresh() {
        ntpService.refresh()
    }

    override fun getElapsedTime(): Long = fallbackClock.getElapsedTime()

    override fun shutdown() {
        ntpService.shutdown()
    }
}
