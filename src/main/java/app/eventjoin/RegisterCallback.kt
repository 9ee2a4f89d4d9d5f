package app.eventjoin

/**
 * Receives the outcome of adding a player to the host lobby.
 */
interface RegisterCallback {

    fun onSuccess(result: Boolean)

    fun onFailure(throwable: Throwable)
}
