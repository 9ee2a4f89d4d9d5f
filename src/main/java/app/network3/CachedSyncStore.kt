/*
 * Stores the latest sync response's offset, timestamp and error margin in SyncResponseCache and
 * rebuilds the response on request, attaching the device clock. save and clear lock on this
 * instance.
 */
package app.network3

import app.timesync.DeviceClock
import app.timesync.SyncResponseCache

internal class CachedSyncStore(
    private val syncResponseCache: SyncResponseCache,
    private val deviceClock: DeviceClock,
) : SyncCache {
    override fun save(response: SyncModel.SyncResponse) {
        synchronized(this) {
            syncResponseCache.offset = response.offset
            syncResponseCache.timestamp = response.timestamp
            syncResponseCache.errorMargin = response.errorMargin
        }
    }

    override fun clear() {
        synchronized(this) {
            syncResponseCache.clear()
        }
    }

    override fun get(): SyncModel.SyncResponse? {
        val offset = syncResponseCache.offset
        val timestamp = syncResponseCache.timestamp
        val error = syncResponseCache.errorMargin

        // A zero timestamp means nothing has been saved, so callers get null instead of a response
        // built from empty fields.
        if (timestamp == 0L) return null

        return SyncModel.SyncResponse(
            offset = offset,
            timestamp = timestamp,
            errorMargin = error,
            deviceClock = deviceClock,
        )
    }
}
