/*
 * Builds TournamentRoundModelImpl instances for Dagger from three providers, one for each
 * constructor argument. Each call to get asks every provider again and creates a new instance, and
 * any caching is left to the component that uses this factory.
 */
package com.misatix.winter_orb.features.tournament.models.rounds;

import com.misatix.winter_orb.features.common.services.HTOService.HTOService;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;
import com.misatix.winter_orb.features.tournament.models.start.TournamentStartModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TournamentRoundModelImpl_Factory implements Factory<TournamentRoundModelImpl> {
  private final Provider<TournamentPlayersModel> tournamentPlayersModelProvider;

  private final Provider<TournamentStartModel> tournamentStartModelProvider;

  private final Provider<HTOService> hTOServiceProvider;

  public TournamentRoundModelImpl_Factory(
      Provider<TournamentPlayersModel> tournamentPlayersModelProvider,
      Provider<TournamentStartModel> tournamentStartModelProvider,
      Provider<HTOService> hTOServiceProvider) {
    this.tournamentPlayersModelProvider = tournamentPlayersModelProvider;
    this.tournamentStartModelProvider = tournamentStartModelProvider;
    this.hTOServiceProvider = hTOServiceProvider;
  }

  /**
   * Each call creates a new model; whether the providers hand back shared or fresh dependencies
   * depends on how they were bound.
   */
  @Override
  public TournamentRoundModelImpl get() {
    return new TournamentRoundModelImpl(
        tournamentPlayersModelProvider.get(),
        tournamentStartModelProvider.get(),
        hTOServiceProvider.get());
  }

  /**
   * Wraps the given providers as they are, without calling them; they are used only later, when
   * get is called.
   */
  public static TournamentRoundModelImpl_Factory create(
      Provider<TournamentPlayersModel> tournamentPlayersModelProvider,
      Provider<TournamentStartModel> tournamentStartModelProvider,
      Provider<HTOService> hTOServiceProvider) {
    return new TournamentRoundModelImpl_Factory(
        tournamentPlayersModelProvider, tournamentStartModelProvider, hTOServiceProvider);
  }

  /** Proxies {@link TournamentRoundModelImpl#TournamentRoundModelImpl} */
  public static TournamentRoundModelImpl newTournamentRoundModelImpl(
      TournamentPlayersModel TournamentPlayersModel,
      TournamentStartModel TournamentStartModel,
      HTOService HTOService) {
    // Calls the constructor directly with ready-made arguments and involves no providers.
    return new TournamentRoundModelImpl(
        TournamentPlayersModel, TournamentStartModel, HTOService);
  }
}
