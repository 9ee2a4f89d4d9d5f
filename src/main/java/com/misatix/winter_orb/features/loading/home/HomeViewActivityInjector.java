/*
 * Two static setters store the given AuthModel and TournamentRoundContract in HomeViewActivity's
 * fields unchecked, so a null argument leaves that field null.
 */
package com.misatix.winter_orb.features.loading.home;

import app.auth.AuthModel;
import app.tournament.flow.TournamentRoundContract;

/**
 * Sets the @Inject members that HomeViewActivity declares. DaggerAppComponent calls it.
 */
public abstract class HomeViewActivityInjector {

    public static void injectPlayerSession(HomeViewActivity instance, AuthModel playerSession) {
        instance.playerSession = playerSession;
    }

    /**
     * This setter does not depend on injectPlayerSession, so the two can run in either order.
     */
    public static void injectEventTracker(HomeViewActivity instance,
            TournamentRoundContract eventTracker) {
        instance.eventTracker = eventTracker;
    }
}
