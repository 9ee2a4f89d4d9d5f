package com.misatix.winter_orb.features.common.navigation;

import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * LogInActivity is passed where a NavigationDrawerActivity is expected, so its inherited fields go
 * through that class's injector.
 */
@SuppressWarnings("WeakerAccess")
public final class LogInActivity_MembersInjector implements MembersInjector<LogInActivity> {
  private final Provider<AuthModel> authModelProvider;

  private final Provider<TournamentRoundModel> tournamentRoundModelProvider;

  public LogInActivity_MembersInjector(
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundModel> tournamentRoundModelProvider) {
    this.authModelProvider = authModelProvider;
    this.tournamentRoundModelProvider = tournamentRoundModelProvider;
  }

  public static MembersInjector<LogInActivity> create(
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundModel> tournamentRoundModelProvider) {
    return new LogInActivity_MembersInjector(authModelProvider, tournamentRoundModelProvider);
  }

  public static void injectAuthModel(LogInActivity instance, AuthModel authModel) {
    instance.authModel = authModel;
  }

  @Override
  public void injectMembers(LogInActivity instance) {
    // Inherited fields are set first, then LogInActivity's own authModel. The provider is queried
    // twice, so the two writes get the same object only if the binding returns one.
    NavigationDrawerActivity_MembersInjector.injectAuthModel(instance, authModelProvider.get());
    NavigationDrawerActivity_MembersInjector.injectTournamentRoundModel(
        instance, tournamentRoundModelProvider.get());
    injectAuthModel(instance, authModelProvider.get());
  }
}
