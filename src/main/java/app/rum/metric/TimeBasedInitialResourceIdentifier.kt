package app.rum.metric

import java.util.concurrent.TimeUnit

/**
 * Default filter identifying the initial set of resources of a view for the network settled
 * metric. It accepts resources that start loading less than [thresholdMillis] (100ms by default)
 * after the creation of the view, and discards resources without a view creation timestamp.
 */
class TimeBasedInitialResourceIdentifier(
    val thresholdMillis: Long = DEFAULT_LOADING_TIME_THRESHOLD_MILLIS
) : NetworkSettledFilter {

    /**
     * Converted once so it can be compared with nanosecond event times. The default of 100 ms is
     * 100,000,000 ns.
     */
    private val thresholdNanos: Long = TimeUnit.MILLISECONDS.toNanos(thresholdMillis)

    override fun accepts(context: NetworkSettledResourceContext): Boolean {
        // If there is no startTime then we have reason to discard the resource.
        val viewStart = context.viewCreatedTimestamp ?: return false
        // The comparison is strict, so a resource exactly at the threshold is rejected, while one
        // created before the view is accepted.
        return context.eventCreatedAtNanos - viewStart < thresholdNanos
    }

    internal fun isDefaultThreshold(): Boolean {
        return DEFAULT_LOADING_TIME_THRESHOLD_MILLIS == thresholdMillis
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as TimeBasedInitialResourceIdentifier

        // Only thresholdNanos is compared, which matches hashCode.
        if (thresholdNanos != other.thresholdNanos) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return thresholdNanos.hashCode()
    }

    companion object {
        private const val DEFAULT_LOADING_TIME_THRESHOLD_MILLIS = 100L
    }
}
