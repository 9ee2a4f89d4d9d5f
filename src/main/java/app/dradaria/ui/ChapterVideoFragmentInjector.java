package app.dradaria.ui;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that ChapterVideoFragment declares. DaggerAppComponent calls it.
 */
public abstract class ChapterVideoFragmentInjector {

    public static void injectTracker(ChapterVideoFragment instance, AuthModel tracker) {
        instance.tracker = tracker;
    }
}
