package app.time

import android.content.Context
import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock

/**
 * The app's time source: the NTP-synced Kronos clock once initialize has run, the device clock
 * before that. Kronos itself answers with the device clock until its first sync has succeeded.
 */
object ServerTime {
    private var clock: KronosClock? = null

    /**
     * Creates the clock and starts its first sync in the background; later calls keep the first
     * clock.
     */
    @JvmStatic
    @Synchronized
    fun initialize(context: Context) {
        if (clock == null) {
            clock = AndroidClockFactory.createKronosClock(context.applicationContext).also { it.syncInBackground() }
        }
    }

    @JvmStatic
    fun currentTimeMillis(): Long = clock?.getCurrentTimeMs() ?: System.currentTimeMillis()
}
