package app.eventjoin

import app.draft2.RegisterPlayers

/**
 * Receives the outcome of registering a guest player by name: the registered players of the
 * event, or an error.
 */
interface PlayerLookupCallback {

    fun onResult(result: RegisterPlayers?)

    fun onError()
}
