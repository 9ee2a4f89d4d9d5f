package app.lobby;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that TwoHeadedGiantOptionsFragment declares.
 * DaggerAppComponent calls it.
 */
public abstract class TwoHeadedGiantOptionsFragmentInjector {

    public static void injectTeam(TwoHeadedGiantOptionsFragment instance, AuthModel team) {
        instance.setTeam(team);
    }
}
