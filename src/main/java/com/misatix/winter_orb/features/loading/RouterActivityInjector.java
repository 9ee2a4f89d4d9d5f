package com.misatix.winter_orb.features.loading;

import app.config.ConfigRepository;

/**
 * Sets the @Inject members that RouterActivity declares. DaggerAppComponent calls it.
 */
public abstract class RouterActivityInjector {

    public static void injectNotificationTracker(RouterActivity instance,
            ConfigRepository notificationTracker) {
        instance.notificationTracker = notificationTracker;
    }
}
