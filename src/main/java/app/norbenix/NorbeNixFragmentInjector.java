package app.norbenix;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that NorbeNixFragment declares. DaggerAppComponent calls it.
 */
public abstract class NorbeNixFragmentInjector {

    public static void injectRewardCallback(NorbeNixFragment instance, AuthModel rewardCallback) {
        instance.rewardCallback = rewardCallback;
    }
}
