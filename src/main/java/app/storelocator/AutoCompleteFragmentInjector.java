package app.storelocator;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that AutoCompleteFragment declares. DaggerAppComponent calls it.
 */
public abstract class AutoCompleteFragmentInjector {

    public static void injectCallback(AutoCompleteFragment instance, AuthModel callback) {
        instance.callback = callback;
    }
}
