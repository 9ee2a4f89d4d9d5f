package app.event.ui;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that RoundCompleteFragment declares. DaggerAppComponent calls it.
 */
public abstract class RoundCompleteFragmentInjector {

    public static void injectAuthModel(RoundCompleteFragment instance, AuthModel authModel) {
        instance.authModel = authModel;
    }
}
