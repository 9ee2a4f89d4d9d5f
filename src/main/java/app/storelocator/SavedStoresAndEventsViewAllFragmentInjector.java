package app.storelocator;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that SavedStoresAndEventsViewAllFragment declares.
 * DaggerAppComponent calls it.
 */
public abstract class SavedStoresAndEventsViewAllFragmentInjector {

    public static void injectSource(SavedStoresAndEventsViewAllFragment instance,
            AuthModel source) {
        instance.source = source;
    }
}
