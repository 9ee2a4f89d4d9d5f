package app.eventjoin

import app.draft2.Registration

/**
 * Receives the registrations of an event, in server order, or the cause of a failed fetch.
 */
interface TeamListCallback {

    fun onSuccess(list: List<Registration>?)

    fun onFailure(fetchException: Throwable)
}
