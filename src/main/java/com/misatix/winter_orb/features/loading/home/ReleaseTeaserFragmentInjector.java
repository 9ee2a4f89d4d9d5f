package com.misatix.winter_orb.features.loading.home;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that ReleaseTeaserFragment declares. DaggerAppComponent calls it.
 */
public abstract class ReleaseTeaserFragmentInjector {

    public static void injectConfig(ReleaseTeaserFragment instance, AuthModel config) {
        instance.config = config;
    }
}
