package com.misatix.winter_orb.features.common.navigation;

import app.profile.PlayerProfileService;

/**
 * Sets the @Inject members that RegisterActivity declares. DaggerAppComponent calls it.
 */
public abstract class RegisterActivityInjector {

    public static void injectRegistrationService(RegisterActivity instance,
            PlayerProfileService registrationService) {
        instance.registrationService = registrationService;
    }
}
