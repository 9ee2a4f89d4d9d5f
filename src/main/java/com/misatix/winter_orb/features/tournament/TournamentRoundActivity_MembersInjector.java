package com.misatix.winter_orb.features.tournament;

import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity_MembersInjector;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;
import com.misatix.winter_orb.features.tournament.models.start.TournamentStartModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TournamentRoundActivity_MembersInjector implements MembersInjector<TournamentRoundActivity>
{
    private final Provider<AuthModel> authModelProvider;

    private final Provider<TournamentRoundModel> tournamentRoundModelProvider;

    private final Provider<TournamentStartModel> tournamentStartModelProvider;

    private final Provider<TournamentPlayersModel> tournamentPlayersModelProvider;

    public TournamentRoundActivity_MembersInjector(
    Provider<AuthModel> authModelProvider,
    Provider<TournamentRoundModel> tournamentRoundModelProvider,
    Provider<TournamentStartModel> tournamentStartModelProvider,
    Provider<TournamentPlayersModel> tournamentPlayersModelProvider)
    {
        this.authModelProvider = authModelProvider;
        this.tournamentRoundModelProvider = tournamentRoundModelProvider;
        this.tournamentStartModelProvider = tournamentStartModelProvider;
        this.tournamentPlayersModelProvider = tournamentPlayersModelProvider;
    }

    public static MembersInjector<TournamentRoundActivity> create(
    Provider<AuthModel> authModelProvider,
    Provider<TournamentRoundModel> tournamentRoundModelProvider,
    Provider<TournamentStartModel> tournamentStartModelProvider,
    Provider<TournamentPlayersModel> tournamentPlayersModelProvider)
    {
        return new TournamentRoundActivity_MembersInjector(
            authModelProvider,
            tournamentRoundModelProvider,
            tournamentStartModelProvider,
            tournamentPlayersModelProvider);
    }

    @Override
    public void injectMembers(TournamentRoundActivity instance)
    {
        // Parent fields are set first through the parent's injector, then this class's own fields.
        // Each get() may yield a new instance unless the binding is scoped. The parent and
        // subclass fields share one model only when the provider returns the same object.
        NavigationDrawerActivity_MembersInjector.injectAuthModel(instance, authModelProvider.get());
        NavigationDrawerActivity_MembersInjector.injectTournamentRoundModel(instance, tournamentRoundModelProvider.get());
        injectTournamentRoundModel(instance, tournamentRoundModelProvider.get());
        injectTournamentStartModel(instance, tournamentStartModelProvider.get());
        injectTournamentPlayersModel(instance, tournamentPlayersModelProvider.get());
        injectAuthModel(instance, authModelProvider.get());
    }

    /**
     * These static setters write the fields directly, so those fields must stay non-private and
     * visible in this package.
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
