package app.storelocator;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that StoreLocatorFragment declares. DaggerAppComponent calls it.
 */
public abstract class StoreLocatorFragmentInjector {

    public static void injectUserProfile(StoreLocatorFragment instance, AuthModel userProfile) {
        instance.setUserProfile(userProfile);
    }
}
