package app.setup;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that MineRelSetupChooserFragment declares. DaggerAppComponent calls it.
 */
public abstract class MineRelSetupChooserFragmentInjector {

    public static void injectNavigator(MineRelSetupChooserFragment instance, AuthModel navigator) {
        instance.navigator = navigator;
    }
}
