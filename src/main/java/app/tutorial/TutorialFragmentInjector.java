package app.tutorial;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that TutorialFragment declares. DaggerAppComponent calls it.
 */
public abstract class TutorialFragmentInjector {

    public static void injectAnalytics(TutorialFragment instance, AuthModel analytics) {
        instance.analytics = analytics;
    }
}
