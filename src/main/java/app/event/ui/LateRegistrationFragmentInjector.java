package app.event.ui;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that LateRegistrationFragment declares. DaggerAppComponent calls it.
 */
public abstract class LateRegistrationFragmentInjector {

    public static void injectSettings(LateRegistrationFragment instance, AuthModel settings) {
        instance.settings = settings;
    }
}
