/*
 * Each of the four static setters writes one field of the given activity directly, with no check,
 * so a null argument is stored as null. The setters share no state and depend on no call order, so
 * they may run in any sequence.
 */
package com.misatix.winter_orb.features.common.navigation;

import app.auth.AuthModel;
import app.config.ConfigRepository;
import app.push.OnboardingCallback;
import app.tournament.flow.TournamentRoundContract;

/**
 * Sets the @Inject members that NavigationDrawerActivity declares. DaggerAppComponent calls it.
 */
public abstract class NavigationDrawerActivityInjector {

    public static void injectOnboardingCallback(NavigationDrawerActivity instance,
            OnboardingCallback onboardingCallback) {
        instance.onboardingCallback = onboardingCallback;
    }

    public static void injectAuthModel(NavigationDrawerActivity instance, AuthModel authModel) {
        instance.authModel = authModel;
    }

    /**
     * The parameter is the TournamentRoundContract type, so whatever implementation the caller
     * passes is stored as it is.
     */
    public static void injectTournamentRound(NavigationDrawerActivity instance,
            TournamentRoundContract tournamentRound) {
        instance.tournamentRound = tournamentRound;
    }

    public static void injectConfigRepository(NavigationDrawerActivity instance,
            ConfigRepository configRepository) {
        instance.configRepository = configRepository;
    }
}
