package app.lobby;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that JoinTeamFragment declares. DaggerAppComponent calls it.
 */
public abstract class JoinTeamFragmentInjector {

    public static void injectAuthModel(JoinTeamFragment instance, AuthModel authModel) {
        instance.authModel = authModel;
    }
}
