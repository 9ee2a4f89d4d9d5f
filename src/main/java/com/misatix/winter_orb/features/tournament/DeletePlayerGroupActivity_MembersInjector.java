/*
 * Writes a TournamentPlayersModel from its provider into DeletePlayerGroupActivity's field. The
 * provider is queried only when injectMembers runs.
 */
package com.misatix.winter_orb.features.tournament;

import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeletePlayerGroupActivity_MembersInjector
    implements MembersInjector<DeletePlayerGroupActivity> {
  private final Provider<TournamentPlayersModel> tournamentPlayersModelProvider;

  public DeletePlayerGroupActivity_MembersInjector(
      Provider<TournamentPlayersModel> tournamentPlayersModelProvider) {
    this.tournamentPlayersModelProvider = tournamentPlayersModelProvider;
  }

  public static MembersInjector<DeletePlayerGroupActivity> create(
      Provider<TournamentPlayersModel> tournamentPlayersModelProvider) {
    return new DeletePlayerGroupActivity_MembersInjector(tournamentPlayersModelProvider);
  }

  @Override
  public void injectMembers(DeletePlayerGroupActivity instance) {
    // Each injection makes a new get() call, so whether instances are shared depends on the
    // provider's binding.
    injectTournamentPlayersModel(instance, tournamentPlayersModelProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay non-private and this class must stay in the
   * activity's package.
   */
  public static void injectTournamentPlayersModel(
      DeletePlayerGroupActivity instance, TournamentPlayersModel tournamentPlayersModel) {
    instance.tournamentPlayersModel = tournamentPlayersModel;
  }
}
