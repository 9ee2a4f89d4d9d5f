package app.rum

/**
 * A closed set of states. Its one case, TTID, may carry a TTIDRumContext.
 */
sealed class TtidState {
    data class TTID(
        val rumContext: TTIDRumContext? = null,
    ) : TtidState()
}
