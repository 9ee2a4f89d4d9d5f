/*
 * Fills LogOutActivity's two injected fields, authModel and tournamentRoundModel, each from its
 * own Provider. Each injectMembers call fetches one value from each provider. The static setters
 * let a caller set either field without an injector instance.
 */
package com.misatix.winter_orb.features.common.navigation;

import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class LogOutActivity_MembersInjector implements MembersInjector<LogOutActivity> {
  private final Provider<AuthModel> authModelProvider;

  private final Provider<TournamentRoundModel> tournamentRoundModelProvider;

  /**
   * The providers are stored without being resolved. Whether get() later returns a shared object
   * or a new one depends on how the component binds each type.
   */
  public LogOutActivity_MembersInjector(
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundModel> tournamentRoundModelProvider) {
    this.authModelProvider = authModelProvider;
    this.tournamentRoundModelProvider = tournamentRoundModelProvider;
  }

  public static MembersInjector<LogOutActivity> create(
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundModel> tournamentRoundModelProvider) {
    return new LogOutActivity_MembersInjector(authModelProvider, tournamentRoundModelProvider);
  }

  public static void injectAuthModel(LogOutActivity instance, AuthModel authModel) {
    instance.authModel = authModel;
  }

  public static void injectTournamentRoundModel(
      LogOutActivity instance, TournamentRoundModel tournamentRoundModel) {
    instance.tournamentRoundModel = tournamentRoundModel;
  }

  @Override
  public void injectMembers(LogOutActivity instance) {
    // The two assignments are independent, so their order does not matter.
    injectAuthModel(instance, authModelProvider.get());
    injectTournamentRoundModel(instance, tournamentRoundModelProvider.get());
  }
}
