package app.norbenix;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that NorbeNixFragment2 declares. DaggerAppComponent calls it.
 */
public abstract class NorbeNixFragment2Injector {

    public static void injectTracker(NorbeNixFragment2 instance, AuthModel tracker) {
        instance.tracker = tracker;
    }
}
