package app.home;

import app.auth.AuthModel;
import app.config.ConfigRepository;

/**
 * Sets the @Inject members that PlayHostFragment declares. DaggerAppComponent calls it.
 */
public abstract class PlayHostFragmentInjector {

    public static void injectGameSettings(PlayHostFragment instance,
            ConfigRepository gameSettings) {
        instance.setGameSettings(gameSettings);
    }

    public static void injectAuthModel(PlayHostFragment instance, AuthModel authModel) {
        instance.authModel = authModel;
    }
}
