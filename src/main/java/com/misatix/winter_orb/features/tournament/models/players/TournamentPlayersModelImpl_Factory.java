/*
 * Dagger factory that builds TournamentPlayersModelImpl from five Providers. create stores the
 * providers, and each get call pulls a value from every provider in constructor order and passes
 * them to a new model. The static newTournamentPlayersModelImpl skips the providers for callers
 * that already hold the dependencies.
 */
package com.misatix.winter_orb.features.tournament.models.players;

import android.content.Context;

import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.common.services.HTOService.HTOService;
import com.misatix.winter_orb.features.tournament.models.start.TournamentStartModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TournamentPlayersModelImpl_Factory implements Factory<TournamentPlayersModelImpl> {
  /**
   * Providers are held rather than resolved, so each dependency is fetched on every get call.
   * Whether the instances are shared depends on the providers' own scoping.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TournamentStartModel> tournamentStartModelProvider;

  private final Provider<AuthModel> authModelProvider;

  private final Provider<HTOService> hTOServiceProvider;

  private final Provider<PlayerGroupList> playerGroupListProvider;

  public TournamentPlayersModelImpl_Factory(
      Provider<Context> contextProvider,
      Provider<TournamentStartModel> tournamentStartModelProvider,
      Provider<AuthModel> authModelProvider,
      Provider<HTOService> hTOServiceProvider,
      Provider<PlayerGroupList> playerGroupListProvider) {
    this.contextProvider = contextProvider;
    this.tournamentStartModelProvider = tournamentStartModelProvider;
    this.authModelProvider = authModelProvider;
    this.hTOServiceProvider = hTOServiceProvider;
    this.playerGroupListProvider = playerGroupListProvider;
  }

  @Override
  public TournamentPlayersModelImpl get() {
    // Builds a new model on every call. The argument order must match the
    // TournamentPlayersModelImpl constructor, so adding a dependency means updating both this call
    // and newTournamentPlayersModelImpl.
    return new TournamentPlayersModelImpl(
        contextProvider.get(),
        tournamentStartModelProvider.get(),
        authModelProvider.get(),
        hTOServiceProvider.get(),
        playerGroupListProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it stores the same five providers without
   * resolving them.
   */
  public static TournamentPlayersModelImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<TournamentStartModel> tournamentStartModelProvider,
      Provider<AuthModel> authModelProvider,
      Provider<HTOService> hTOServiceProvider,
      Provider<PlayerGroupList> playerGroupListProvider) {
    return new TournamentPlayersModelImpl_Factory(
        contextProvider,
        tournamentStartModelProvider,
        authModelProvider,
        hTOServiceProvider,
        playerGroupListProvider);
  }

  public static TournamentPlayersModelImpl newTournamentPlayersModelImpl(
      Context context,
      TournamentStartModel tournamentStartModel,
      AuthModel authModel,
      HTOService hTOService,
      PlayerGroupList playerGroupList) {
    return new TournamentPlayersModelImpl(
        context, tournamentStartModel, authModel, hTOService, playerGroupList);
  }
}
