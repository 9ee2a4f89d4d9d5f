/*
 * Sets the dependencies of TournamentRoundActivity for Dagger. It holds one Provider per injected
 * field and pulls a value from each when injectMembers runs. The four NavigationDrawerActivity
 * fields are written through that class's injector, and then the activity's own four fields
 * through the static methods here. Two providers carry different AuthModel types: the app.auth one
 * feeds the drawer, and the common auth one feeds the activity.
 */
package com.misatix.winter_orb.features.tournament;

import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity_MembersInjector;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;
import com.misatix.winter_orb.features.tournament.models.start.TournamentStartModel;

import app.config.ConfigRepository;
import app.push.OnboardingCallback;
import app.tournament.flow.TournamentRoundContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TournamentRoundActivity_MembersInjector implements MembersInjector<TournamentRoundActivity>
{
    private final Provider<OnboardingCallback> onboardingCallbackProvider;

    /**
     * Its type is app.auth.AuthModel, not the imported AuthModel of authModelProvider, so the two
     * cannot be swapped without a compile error.
     */
    private final Provider<app.auth.AuthModel> drawerAuthModelProvider;

    private final Provider<TournamentRoundContract> tournamentRoundProvider;

    private final Provider<ConfigRepository> configRepositoryProvider;

    private final Provider<AuthModel> authModelProvider;

    private final Provider<TournamentRoundModel> tournamentRoundModelProvider;

    private final Provider<TournamentStartModel> tournamentStartModelProvider;

    private final Provider<TournamentPlayersModel> tournamentPlayersModelProvider;

    /**
     * Every provider has a distinct type argument, so passing them in the wrong order fails to
     * compile rather than miswiring a field.
     */
    public TournamentRoundActivity_MembersInjector(
    Provider<OnboardingCallback> onboardingCallbackProvider,
    Provider<app.auth.AuthModel> drawerAuthModelProvider,
    Provider<TournamentRoundContract> tournamentRoundProvider,
    Provider<ConfigRepository> configRepositoryProvider,
    Provider<AuthModel> authModelProvider,
    Provider<TournamentRoundModel> tournamentRoundModelProvider,
    Provider<TournamentStartModel> tournamentStartModelProvider,
    Provider<TournamentPlayersModel> tournamentPlayersModelProvider)
    {
        this.onboardingCallbackProvider = onboardingCallbackProvider;
        this.drawerAuthModelProvider = drawerAuthModelProvider;
        this.tournamentRoundProvider = tournamentRoundProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.authModelProvider = authModelProvider;
        this.tournamentRoundModelProvider = tournamentRoundModelProvider;
        this.tournamentStartModelProvider = tournamentStartModelProvider;
        this.tournamentPlayersModelProvider = tournamentPlayersModelProvider;
    }

    /**
     * A static factory that forwards its arguments unchanged, in the same order, to the
     * constructor.
     */
    public static MembersInjector<TournamentRoundActivity> create(
    Provider<OnboardingCallback> onboardingCallbackProvider,
    Provider<app.auth.AuthModel> drawerAuthModelProvider,
    Provider<TournamentRoundContract> tournamentRoundProvider,
    Provider<ConfigRepository> configRepositoryProvider,
    Provider<AuthModel> authModelProvider,
    Provider<TournamentRoundModel> tournamentRoundModelProvider,
    Provider<TournamentStartModel> tournamentStartModelProvider,
    Provider<TournamentPlayersModel> tournamentPlayersModelProvider)
    {
        return new TournamentRoundActivity_MembersInjector(
            onboardingCallbackProvider,
            drawerAuthModelProvider,
            tournamentRoundProvider,
            configRepositoryProvider,
            authModelProvider,
            tournamentRoundModelProvider,
            tournamentStartModelProvider,
            tournamentPlayersModelProvider);
    }

    @Override
    public void injectMembers(TournamentRoundActivity instance)
    {
        // Parent fields are set first through the parent's injector, then this class's own fields.
        // The class's own authModel (the older AuthModel) hides the drawer's, and its
        // tournamentRoundModel is another field than the drawer's tournamentRound.
        NavigationDrawerActivity_MembersInjector.injectOnboardingCallback(
            instance, onboardingCallbackProvider.get());
        NavigationDrawerActivity_MembersInjector.injectAuthModel(
            instance, drawerAuthModelProvider.get());
        NavigationDrawerActivity_MembersInjector.injectTournamentRound(
            instance, tournamentRoundProvider.get());
        NavigationDrawerActivity_MembersInjector.injectConfigRepository(
            instance, configRepositoryProvider.get());
        // Each injection calls get() anew, so whether two activities share a model is decided by
        // the provider's scope, not by this class.
        injectTournamentRoundModel(instance, tournamentRoundModelProvider.get());
        injectTournamentStartModel(instance, tournamentStartModelProvider.get());
        injectTournamentPlayersModel(instance, tournamentPlayersModelProvider.get());
        injectAuthModel(instance, authModelProvider.get());
    }

    /**
     * The activity's fields have no access modifier and are package-private, which is why these
     * setters live in the same package; each writes exactly one field and can be called without an
     * injector instance.
     */
    public static void injectAuthModel(TournamentRoundActivity instance, AuthModel authModel)
    {
        instance.authModel = authModel;
    }

    public static void injectTournamentRoundModel(
    TournamentRoundActivity instance,
    TournamentRoundModel tournamentRoundModel)
    {
        instance.tournamentRoundModel = tournamentRoundModel;
    }

    public static void injectTournamentStartModel(
    TournamentRoundActivity instance,
    TournamentStartModel tournamentStartModel)
    {
        instance.tournamentStartModel = tournamentStartModel;
    }

    public static void injectTournamentPlayersModel(
    TournamentRoundActivity instance,
    TournamentPlayersModel tournamentPlayersModel)
    {
        instance.tournamentPlayersModel = tournamentPlayersModel;
    }
}
