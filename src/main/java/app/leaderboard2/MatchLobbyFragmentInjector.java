package app.leaderboard2;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that MatchLobbyFragment declares. DaggerAppComponent calls it.
 */
public abstract class MatchLobbyFragmentInjector {

    public static void injectSession(MatchLobbyFragment instance, AuthModel session) {
        instance.setSession(session);
    }
}
