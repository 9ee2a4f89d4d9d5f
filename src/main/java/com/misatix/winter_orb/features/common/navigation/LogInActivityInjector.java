package com.misatix.winter_orb.features.common.navigation;

import app.profile.PlayerProfileService;

/**
 * Sets the @Inject members that LogInActivity declares. DaggerAppComponent calls it.
 */
public abstract class LogInActivityInjector {

    public static void injectPlayerApi(LogInActivity instance, PlayerProfileService playerApi) {
        instance.playerApi = playerApi;
    }
}
