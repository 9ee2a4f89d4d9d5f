/*
 * Each of the three static setters writes one field of the given service by plain assignment, with
 * no check. Whatever the caller passes, null included, ends up in the field.
 */
package com.misatix.winter_orb.features.common.services.SyndicateMessenger;

import app.auth.AuthModel;
import app.config.ConfigRepository;
import app.push.OnboardingCallback;

/**
 * Sets the @Inject members that NotificationService declares. DaggerAppComponent calls it.
 */
public abstract class NotificationServiceInjector {

    /**
     * Takes the same OnboardingCallback type that NavigationDrawerActivityInjector passes to its
     * activity.
     */
    public static void injectRegistrar(NotificationService instance, OnboardingCallback registrar) {
        instance.registrar = registrar;
    }

    public static void injectPreferences(NotificationService instance,
            ConfigRepository preferences) {
        instance.preferences = preferences;
    }

    public static void injectPlayerSession(NotificationService instance, AuthModel playerSession) {
        instance.playerSession = playerSession;
    }
}
