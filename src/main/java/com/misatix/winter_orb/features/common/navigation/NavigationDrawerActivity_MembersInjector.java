package com.misatix.winter_orb.features.common.navigation;

import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects NavigationDrawerActivity's two fields. Injectors for subclasses such as LogInActivity
 * and RegisterActivity call the static methods below to fill these inherited fields.
 */
@SuppressWarnings("WeakerAccess")
public final class NavigationDrawerActivity_MembersInjector
    implements MembersInjector<NavigationDrawerActivity> {
  private final Provider<AuthModel> authModelProvider;

  private final Provider<TournamentRoundModel> tournamentRoundModelProvider;

  public NavigationDrawerActivity_MembersInjector(
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundModel> tournamentRoundModelProvider) {
    this.authModelProvider = authModelProvider;
    this.tournamentRoundModelProvider = tournamentRoundModelProvider;
  }

  public static MembersInjector<NavigationDrawerActivity> create(
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundModel> tournamentRoundModelProvider) {
    return new NavigationDrawerActivity_MembersInjector(
        authModelProvider, tournamentRoundModelProvider);
  }

  /**
   * Public and static so that subclass injectors can set the inherited field without an instance
   * of this injector.
   */
  public static void injectAuthModel(NavigationDrawerActivity instance, AuthModel authModel) {
    instance.authModel = authModel;
  }

  public static void injectTournamentRoundModel(
      NavigationDrawerActivity instance, TournamentRoundModel tournamentRoundModel) {
    instance.tournamentRoundModel = tournamentRoundModel;
  }

  @Override
  public void injectMembers(NavigationDrawerActivity instance) {
    // The two fields are independent. Each provider is queried once per injected activity.
    injectAuthModel(instance, authModelProvider.get());
    injectTournamentRoundModel(instance, tournamentRoundModelProvider.get());
  }
}
