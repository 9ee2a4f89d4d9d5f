package com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that StoreFilterFragment declares. DaggerAppComponent calls it.
 */
public abstract class StoreFilterFragmentInjector {

    public static void injectAuthModel(StoreFilterFragment instance, AuthModel authModel) {
        instance.authModel = authModel;
    }
}
