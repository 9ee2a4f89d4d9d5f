package app.alert

/**
 * What an alert's button stands for. AlertFragment posts the confirm or cancel action of its
 * ScreenConfigData to AlertScreens.confirmEvents / cancelEvents, and the screen that opened the
 * alert acts on it. NONE is the unset value: a button whose action is NONE does nothing.
 */
enum class ConfirmAction {
    NONE,
    FORCE_UPDATE,
    UPDATE,
    LOG_OUT,
    LOG_IN,
    REGISTER_FAIL,
    WELCOME_SCREEN,
    AGE_VALIDATION_FAIL,
    FORGOT_PASSWORD,
    JOIN_EVENT,
    UPDATE_PLAYER_PROFILE,
    MATCH_DRAW,
    MATCH_RESULT_CONFIRMATION,
    RESULTS_REPORTED,
    END_TOURNAMENT,
    DROP_SELF,
    DROP_PLAYERS,
    DROP_FROM_EVENT
}
