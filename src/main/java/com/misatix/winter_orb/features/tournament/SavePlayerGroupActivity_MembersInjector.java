/*
 * Injects SavePlayerGroupActivity's two models, TournamentPlayersModel and then
 * TournamentStartModel. Each is fetched from its provider at the moment injectMembers runs.
 */
package com.misatix.winter_orb.features.tournament;

import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;
import com.misatix.winter_orb.features.tournament.models.start.TournamentStartModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavePlayerGroupActivity_MembersInjector
    implements MembersInjector<SavePlayerGroupActivity> {
  private final Provider<TournamentPlayersModel> tournamentPlayersModelProvider;

  private final Provider<TournamentStartModel> tournamentStartModelProvider;

  /**
   * Stores both providers without calling them.
   */
  public SavePlayerGroupActivity_MembersInjector(
      Provider<TournamentPlayersModel> tournamentPlayersModelProvider,
      Provider<TournamentStartModel> tournamentStartModelProvider) {
    this.tournamentPlayersModelProvider = tournamentPlayersModelProvider;
    this.tournamentStartModelProvider = tournamentStartModelProvider;
  }

  public static MembersInjector<SavePlayerGroupActivity> create(
      Provider<TournamentPlayersModel> tournamentPlayersModelProvider,
      Provider<TournamentStartModel> tournamentStartModelProvider) {
    return new SavePlayerGroupActivity_MembersInjector(
        tournamentPlayersModelProvider, tournamentStartModelProvider);
  }

  @Override
  public void injectMembers(SavePlayerGroupActivity instance) {
    // The players model is set first and the start model second, so if the first provider throws,
    // the second field stays unset. The activity uses both fields in onCreate right after its
    // inject call.
    injectTournamentPlayersModel(instance, tournamentPlayersModelProvider.get());
    injectTournamentStartModel(instance, tournamentStartModelProvider.get());
  }

  /**
   * These static setters assign the package-private fields directly, and each can be called alone
   * to set a single field.
   */
  public static void injectTournamentPlayersModel(
      SavePlayerGroupActivity instance,
      TournamentPlayersModel tournamentPlayersModel) {
    instance.tournamentPlayersModel = tournamentPlayersModel;
  }

  public static void injectTournamentStartModel(
      SavePlayerGroupActivity instance,
      TournamentStartModel tournamentStartModel) {
    instance.tournamentStartModel = tournamentStartModel;
  }
}
