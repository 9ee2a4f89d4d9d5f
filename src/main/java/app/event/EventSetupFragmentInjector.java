/*
 * Assigns the three injected fields of EventSetupFragment, one per method, by direct field writes
 * within this package.
 */
package app.event;

import app.auth.AuthModel;
import app.config.ConfigRepository;
import app.profile.PlayerProfileService;

/**
 * Sets the @Inject members that EventSetupFragment declares. DaggerAppComponent calls it.
 */
public abstract class EventSetupFragmentInjector {

    public static void injectSettingsRepository(EventSetupFragment instance,
            PlayerProfileService settingsRepository) {
        instance.settingsRepository = settingsRepository;
    }

    public static void injectAuthModel(EventSetupFragment instance, AuthModel authModel) {
        // Replaces any value set earlier.
        instance.authModel = authModel;
    }

    public static void injectSettings(EventSetupFragment instance, ConfigRepository settings) {
        instance.settings = settings;
    }
}
