package app.gamesetup;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that MineRelSetupFragment declares. DaggerAppComponent calls it.
 */
public abstract class MineRelSetupFragmentInjector {

    public static void injectAuthModel(MineRelSetupFragment instance, AuthModel authModel) {
        instance.authModel = authModel;
    }
}
