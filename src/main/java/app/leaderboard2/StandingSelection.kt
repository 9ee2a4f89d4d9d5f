package app.leaderboard2

/**
 * The standings page shown: the signed-in player's own entry, or the whole event's standings.
 */
enum class StandingSelection {
    PLAYER_STANDING,
    GENERAL_STANDING
}
