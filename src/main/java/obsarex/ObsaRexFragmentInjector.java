package obsarex;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that ObsaRexFragment declares. DaggerAppComponent calls it.
 */
public abstract class ObsaRexFragmentInjector {

    public static void injectAuthModel(ObsaRexFragment instance, AuthModel authModel) {
        instance.authModel = authModel;
    }
}
