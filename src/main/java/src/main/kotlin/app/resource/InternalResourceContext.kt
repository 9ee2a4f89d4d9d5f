/*
 * Pairs a resource identifier with the nanosecond time its event was created.
 */
package app.resource

data class InternalResourceContext(val resourceId: String, val eventCreatedAtNanos: Long)
