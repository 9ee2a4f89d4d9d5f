/*
 * Accepts an interaction when the current view was created within a time threshold after the
 * event; the default threshold is 3000 ms. Both timestamps are compared in nanoseconds, and a
 * missing view timestamp always rejects. Two policies are equal when their thresholds are equal.
 */
package rum.interactiontonextview

import java.util.concurrent.TimeUnit

internal class TimeBasedInteractionPolicy(
    val thresholdMillis: Long = DEFAULT_THRESHOLD_MS
) : InteractionPolicy {
    private val thresholdNanos = TimeUnit.MILLISECONDS.toNanos(thresholdMillis)

    override fun accepts(context: PreviousViewContext): Boolean {
        // With the default threshold of 3,000,000,000 ns, an event at 1,000,000,000 and a view at
        // 3,500,000,000 give a gap of 2,500,000,000, so the interaction is accepted.
        return context.currentViewCreationTimestamp != null &&
            context.currentViewCreationTimestamp - context.eventCreatedAtNanos < thresholdNanos
    }

    internal fun isDefaultThreshold(): Boolean {
        return DEFAULT_THRESHOLD_MS == thresholdMillis
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) {
            return false
        }
        // Compares the converted nanosecond threshold, which hashCode also uses, so equal policies
        // share a hash.
        return thresholdNanos == (other as TimeBasedInteractionPolicy).thresholdNanos
    }

    override fun hashCode(): Int = thresholdNanos.hashCode()

    companion object {
        private const val DEFAULT_THRESHOLD_MS: Long = 3000
    }
}
