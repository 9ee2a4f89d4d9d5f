package app.eventjoin

import app.errors.AppException

/**
 * Always passes a null cause to AppException, so only the message is kept.
 */
class JoinFlowException(message: String) : AppException(message, null)
