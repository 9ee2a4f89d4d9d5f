package app.players

/**
 * Receives the drop of a player row in the host lobby. The registration is removed first, while
 * the row is still at its position, and then the row itself.
 */
interface PlayerListener {

    fun removePlayerRegistration(position: Int)

    fun removePlayer(position: Int)
}
