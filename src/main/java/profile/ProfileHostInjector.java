package profile;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that ProfileHost declares. DaggerAppComponent calls it.
 */
public abstract class ProfileHostInjector {

    public static void injectAuthModel(ProfileHost instance, AuthModel authModel) {
        instance.authModel = authModel;
    }
}
