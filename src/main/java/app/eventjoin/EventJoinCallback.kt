package app.eventjoin

/**
 * Receives the outcome of loading the user's two-headed giant team.
 */
interface EventJoinCallback {

    fun onSuccess(eventJoined: Boolean)

    fun onFailure(t: Throwable)
}
