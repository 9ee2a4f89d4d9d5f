/*
 * Sets SavePlayerGroupPromptActivity's TournamentPlayersModel field from a provider that is
 * queried only when injectMembers runs.
 */
package com.misatix.winter_orb.features.tournament;

import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavePlayerGroupPromptActivity_MembersInjector
    implements MembersInjector<SavePlayerGroupPromptActivity> {
  private final Provider<TournamentPlayersModel> tournamentPlayersModelProvider;

  public SavePlayerGroupPromptActivity_MembersInjector(
      Provider<TournamentPlayersModel> tournamentPlayersModelProvider) {
    this.tournamentPlayersModelProvider = tournamentPlayersModelProvider;
  }

  /**
   * Static factory equivalent to the constructor; it creates no model.
   */
  public static MembersInjector<SavePlayerGroupPromptActivity> create(
      Provider<TournamentPlayersModel> tournamentPlayersModelProvider) {
    return new SavePlayerGroupPromptActivity_MembersInjector(tournamentPlayersModelProvider);
  }

  @Override
  public void injectMembers(SavePlayerGroupPromptActivity instance) {
    // Makes one get() call per injection, so sharing of the model depends on the provider's
    // binding.
    injectTournamentPlayersModel(instance, tournamentPlayersModelProvider.get());
  }

  /**
   * Assigns the package-private field directly, so the field must not become private and this
   * class must stay in the activity's package.
   */
  public static void injectTournamentPlayersModel(
      SavePlayerGroupPromptActivity instance,
      TournamentPlayersModel tournamentPlayersModel) {
    instance.tournamentPlayersModel = tournamentPlayersModel;
  }
}
