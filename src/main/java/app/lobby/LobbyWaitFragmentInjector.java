package app.lobby;

import app.auth.AuthModel;
import app.config.ConfigRepository;

/**
 * Sets the @Inject members that LobbyWaitFragment declares. DaggerAppComponent calls it.
 */
public abstract class LobbyWaitFragmentInjector {

    public static void injectFactory(LobbyWaitFragment instance, ConfigRepository factory) {
        instance.factory = factory;
    }

    public static void injectFieldData(LobbyWaitFragment instance, AuthModel fieldData) {
        instance.setFieldData(fieldData);
    }
}
