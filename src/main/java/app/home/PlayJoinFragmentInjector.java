package app.home;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that PlayJoinFragment declares. DaggerAppComponent calls it.
 */
public abstract class PlayJoinFragmentInjector {

    public static void injectAuthModel(PlayJoinFragment instance, AuthModel authModel) {
        instance.authModel = authModel;
    }
}
