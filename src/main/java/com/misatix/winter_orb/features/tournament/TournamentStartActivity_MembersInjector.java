package com.misatix.winter_orb.features.tournament;

import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity_MembersInjector;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;
import com.misatix.winter_orb.features.tournament.models.start.TournamentStartModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a TournamentStartActivity's fields through Dagger: first the fields it inherits from the
 * navigation drawer activity, then its own.
 */
public final class TournamentStartActivity_MembersInjector implements MembersInjector<TournamentStartActivity> {
  private final Provider<AuthModel> authModelProvider;

  private final Provider<TournamentRoundModel> tournamentRoundModelProvider;

  private final Provider<TournamentStartModel> tournamentStartModelProvider;

  private final Provider<TournamentPlayersModel> tournamentPlayersModelProvider;

  public TournamentStartActivity_MembersInjector(
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundModel> tournamentRoundModelProvider,
      Provider<TournamentStartModel> tournamentStartModelProvider,
      Provider<TournamentPlayersModel> tournamentPlayersModelProvider) {
    this.authModelProvider = authModelProvider;
    this.tournamentRoundModelProvider = tournamentRoundModelProvider;
    this.tournamentStartModelProvider = tournamentStartModelProvider;
    this.tournamentPlayersModelProvider = tournamentPlayersModelProvider;
  }

  /**
   * Each injector keeps the providers it is given and calls get() on them once per field every
   * time injectMembers runs.
   */
  public static MembersInjector<TournamentStartActivity> create(
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundModel> tournamentRoundModelProvider,
      Provider<TournamentStartModel> tournamentStartModelProvider,
      Provider<TournamentPlayersModel> tournamentPlayersModelProvider) {
    return new TournamentStartActivity_MembersInjector(
        authModelProvider,
        tournamentRoundModelProvider,
        tournamentStartModelProvider,
        tournamentPlayersModelProvider);
  }

  /**
   * The static setters write a single field directly, so a caller can set one model without
   * supplying every provider.
   */
  public static void injectAuthModel(
      TournamentStartActivity instance, AuthModel authModel) {
    instance.authModel = authModel;
  }

  public static void injectTournamentPlayersModel(
      TournamentStartActivity instance, TournamentPlayersModel tournamentPlayersModel) {
    instance.tournamentPlayersModel = tournamentPlayersModel;
  }

  public static void injectTournamentStartModel(
      TournamentStartActivity instance, TournamentStartModel tournamentStartModel) {
    instance.tournamentStartModel = tournamentStartModel;
  }

  @Override
  public void injectMembers(TournamentStartActivity instance) {
    // The drawer's fields are injected first so the inherited auth and round models are set before
    // this class's own fields.
    NavigationDrawerActivity_MembersInjector.injectAuthModel(instance, authModelProvider.get());
    NavigationDrawerActivity_MembersInjector.injectTournamentRoundModel(instance, tournamentRoundModelProvider.get());
    injectTournamentStartModel(instance, tournamentStartModelProvider.get());
    // This is a second get() on the auth provider, separate from the one above; both calls return
    // the same object only if the binding is scoped.
    injectAuthModel(instance, authModelProvider.get());
    injectTournamentPlayersModel(instance, tournamentPlayersModelProvider.get());
  }
}
