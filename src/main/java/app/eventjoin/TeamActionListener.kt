package app.eventjoin

import app.draft2.TeamFields

/**
 * Receives the outcome of a two-headed giant team request: the team as the server returns it (null
 * when the request carries no team, or the user is on none), or a failure.
 */
interface TeamActionListener {

    fun onSuccess(team: TeamFields?)

    fun onFailure()
}
