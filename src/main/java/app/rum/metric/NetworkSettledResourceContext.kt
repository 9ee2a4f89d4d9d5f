package app.rum.metric

/**
 * Context describing a resource when evaluating the network settled duration.
 */
data class NetworkSettledResourceContext(
    val resourceId: String,
    val eventCreatedAtNanos: Long,
    val viewCreatedTimestamp: Long?
)
