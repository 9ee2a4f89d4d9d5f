/*
 * Static setters, each writing one dependency straight into a field of the given LoadingActivity
 * with no check, so whatever is passed, null included, is what the activity later reads.
 */
package com.misatix.winter_orb.features.loading;

import app.auth.AuthModel;
import app.push.OnboardingCallback;
import auth.GrantStore;

/**
 * Sets the @Inject members that LoadingActivity declares. DaggerAppComponent calls it.
 */
public abstract class LoadingActivityInjector {

    public static void injectPlayerRepository(LoadingActivity instance,
            AuthModel playerRepository) {
        instance.playerRepository = playerRepository;
    }

    public static void injectRefreshTokenHandler(LoadingActivity instance,
            GrantStore refreshTokenHandler) {
        instance.refreshTokenHandler = refreshTokenHandler;
    }

    /**
     * Each setter touches only its own field, so they can run in any order, and a second call
     * replaces the earlier value.
     */
    public static void injectStartupInitializer(LoadingActivity instance,
            OnboardingCallback startupInitializer) {
        instance.startupInitializer = startupInitializer;
    }
}
