package app.lobby;

import app.auth.AuthModel;
import app.config.ConfigRepository;

/**
 * Sets the @Inject members that LobbyFragment declares. DaggerAppComponent calls it.
 */
public abstract class LobbyFragmentInjector {

    public static void injectFactory(LobbyFragment instance, ConfigRepository factory) {
        instance.factory = factory;
    }

    public static void injectTeamField(LobbyFragment instance, AuthModel teamField) {
        instance.teamField = teamField;
    }
}
