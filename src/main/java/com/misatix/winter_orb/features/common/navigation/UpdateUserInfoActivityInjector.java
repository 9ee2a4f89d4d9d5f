package com.misatix.winter_orb.features.common.navigation;

import app.profile.PlayerProfileService;

/**
 * Sets the @Inject members that UpdateUserInfoActivity declares. DaggerAppComponent calls it.
 */
public abstract class UpdateUserInfoActivityInjector {

    public static void injectLoginService(UpdateUserInfoActivity instance,
            PlayerProfileService loginService) {
        instance.loginService = loginService;
    }
}
