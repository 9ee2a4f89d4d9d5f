package app.lobby;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that TeamInfoFragment declares. DaggerAppComponent calls it.
 */
public abstract class TeamInfoFragmentInjector {

    public static void injectSession(TeamInfoFragment instance, AuthModel session) {
        instance.session = session;
    }
}
