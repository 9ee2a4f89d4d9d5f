/*
 * Holds a waiting-screen string resource id paired with a background color name.
 */
package app.lobby2

class LobbyBackground(
    val textResId: Int,
    val background: String
)
