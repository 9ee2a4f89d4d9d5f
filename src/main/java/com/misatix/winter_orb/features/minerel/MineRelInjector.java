package com.misatix.winter_orb.features.minerel;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that MineRel declares. DaggerAppComponent calls it.
 */
public abstract class MineRelInjector {

    public static void injectTimerHandle(MineRel instance, AuthModel timerHandle) {
        instance.timerHandle = timerHandle;
    }
}
