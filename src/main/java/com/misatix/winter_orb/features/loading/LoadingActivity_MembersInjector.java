/*
 * Fills the auth and tournament-players fields of a LoadingActivity using Dagger's MembersInjector
 * contract. create wraps the two providers; injectMembers takes one value from each and hands it
 * to a static inject method, which assigns the activity's field directly.
 */
package com.misatix.winter_orb.features.loading;

import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingActivity_MembersInjector implements MembersInjector<LoadingActivity> {
  private final Provider<AuthModel> authModelProvider;

  private final Provider<TournamentPlayersModel> tournamentPlayersModelProvider;

  public LoadingActivity_MembersInjector(Provider<AuthModel> authModelProvider,
      Provider<TournamentPlayersModel> tournamentPlayersModelProvider) {
    this.authModelProvider = authModelProvider;
    this.tournamentPlayersModelProvider = tournamentPlayersModelProvider;
  }

  public static MembersInjector<LoadingActivity> create(Provider<AuthModel> authModelProvider,
      Provider<TournamentPlayersModel> tournamentPlayersModelProvider) {
    return new LoadingActivity_MembersInjector(authModelProvider, tournamentPlayersModelProvider);
  }

  @Override
  public void injectMembers(LoadingActivity instance) {
    // Each call asks its provider anew, so the binding's scope decides whether activities share
    // instances; the auth model is set before the players model.
    injectAuthModel(instance, authModelProvider.get());
    injectTournamentPlayersModel(instance, tournamentPlayersModelProvider.get());
  }

  /**
   * Public and static so code holding an AuthModel can set the field without a provider; this
   * requires the field to be visible from this package.
   */
  public static void injectAuthModel(LoadingActivity instance, AuthModel authModel) {
    instance.authModel = authModel;
  }

  public static void injectTournamentPlayersModel(LoadingActivity instance,
      TournamentPlayersModel tournamentPlayersModel) {
    instance.tournamentPlayersModel = tournamentPlayersModel;
  }
}
