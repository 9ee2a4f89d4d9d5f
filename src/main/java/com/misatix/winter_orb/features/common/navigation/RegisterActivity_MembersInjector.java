package com.misatix.winter_orb.features.common.navigation;

import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * RegisterActivity is passed where a NavigationDrawerActivity is expected, so its inherited fields
 * go through that class's injector.
 */
@SuppressWarnings("WeakerAccess")
public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<AuthModel> authModelProvider;

  private final Provider<TournamentRoundModel> tournamentRoundModelProvider;

  public RegisterActivity_MembersInjector(
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundModel> tournamentRoundModelProvider) {
    this.authModelProvider = authModelProvider;
    this.tournamentRoundModelProvider = tournamentRoundModelProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundModel> tournamentRoundModelProvider) {
    return new RegisterActivity_MembersInjector(authModelProvider, tournamentRoundModelProvider);
  }

  public static void injectAuthModel(RegisterActivity instance, AuthModel authModel) {
    instance.authModel = authModel;
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Inherited fields are set first, then RegisterActivity's own authModel. The provider is
    // queried twice, so both writes get the same object only if the binding returns one.
    NavigationDrawerActivity_MembersInjector.injectAuthModel(instance, authModelProvider.get());
    NavigationDrawerActivity_MembersInjector.injectTournamentRoundModel(
        instance, tournamentRoundModelProvider.get());
    injectAuthModel(instance, authModelProvider.get());
  }
}
