package app.zaltemex;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that MineRelFragment declares. DaggerAppComponent calls it.
 */
public abstract class MineRelFragmentInjector {

    public static void injectSetTimerCallbacks(MineRelFragment instance, AuthModel authModel) {
        instance.setTimerCallbacks(authModel);
    }
}
