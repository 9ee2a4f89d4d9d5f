package app.event.ui;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that PlayerRoundFragment declares. DaggerAppComponent calls it.
 */
public abstract class PlayerRoundFragmentInjector {

    public static void injectSession(PlayerRoundFragment instance, AuthModel session) {
        instance.session = session;
    }
}
