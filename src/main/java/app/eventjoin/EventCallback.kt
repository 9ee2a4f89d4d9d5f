package app.eventjoin

import app.draft2.RegisterPlayers

/**
 * Receives the outcome of registering a player with a persona id: the registered players of the
 * event, or an error.
 */
interface EventCallback {

    fun onResult(result: RegisterPlayers?)

    fun onError()
}
