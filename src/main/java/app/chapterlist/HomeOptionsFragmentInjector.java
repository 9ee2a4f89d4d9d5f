package app.chapterlist;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that HomeOptionsFragment declares. DaggerAppComponent calls it.
 */
public abstract class HomeOptionsFragmentInjector {

    public static void injectSession(HomeOptionsFragment instance, AuthModel session) {
        instance.session = session;
    }
}
