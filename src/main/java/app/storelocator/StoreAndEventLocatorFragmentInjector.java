package app.storelocator;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that StoreAndEventLocatorFragment declares. DaggerAppComponent calls it.
 */
public abstract class StoreAndEventLocatorFragmentInjector {

    public static void injectUserSession(StoreAndEventLocatorFragment instance,
            AuthModel userSession) {
        instance.userSession = userSession;
    }
}
