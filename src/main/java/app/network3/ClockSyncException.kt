/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package app.network3

class ClockSyncException(message: String) : RuntimeException(message)
