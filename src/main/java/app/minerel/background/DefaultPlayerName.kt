package app.minerel.background

/**
 * Pictures of the six default players. A name is stored as the pictureIdentifier of a default
 * profile and matches the name of its BackgroundCatalog.defaultImages entry.
 */
enum class DefaultPlayerName {
    DEFAULT_PLAYER_ONE,
    DEFAULT_PLAYER_TWO,
    DEFAULT_PLAYER_THREE,
    DEFAULT_PLAYER_FOUR,
    DEFAULT_PLAYER_FIVE,
    DEFAULT_PLAYER_SIX
}
