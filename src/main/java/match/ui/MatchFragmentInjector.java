package match.ui;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that MatchFragment declares. DaggerAppComponent calls it.
 */
public abstract class MatchFragmentInjector {

    public static void injectAuthModel(MatchFragment instance, AuthModel authModel) {
        instance.authModel = authModel;
    }
}
