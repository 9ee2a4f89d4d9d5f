package app.eventjoin

/**
 * Always passes a null cause to Exception, so only the message is kept.
 */
class JoinFlowException(message: String) : Exception(message, null)
