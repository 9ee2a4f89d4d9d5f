package app.join;

import app.auth.AuthModel;
import app.config.ConfigRepository;

/**
 * Sets the @Inject members that JoinEventFragment declares. DaggerAppComponent calls it.
 */
public abstract class JoinEventFragmentInjector {

    public static void injectNavigationHelper(JoinEventFragment instance,
            ConfigRepository navigationHelper) {
        instance.navigationHelper = navigationHelper;
    }

    public static void injectAuthModel(JoinEventFragment instance, AuthModel authModel) {
        instance.authModel = authModel;
    }
}
