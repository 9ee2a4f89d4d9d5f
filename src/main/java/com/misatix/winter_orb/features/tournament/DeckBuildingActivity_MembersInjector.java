/*
 * Holds one provider for each dependency DeckBuildingActivity inherits. When injectMembers runs,
 * it pulls a value from each provider and hands it to NavigationDrawerActivity_MembersInjector's
 * static setters. Building the injector only stores the providers and fetches nothing, so each
 * injection asks the providers again.
 */
package com.misatix.winter_orb.features.tournament;

import app.auth.AuthModel;
import app.config.ConfigRepository;
import app.push.OnboardingCallback;
import app.tournament.flow.TournamentRoundContract;

import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields DeckBuildingActivity inherits from NavigationDrawerActivity. The activity
 * declares no injected fields of its own, so all go through the parent's static injectors.
 */
public final class DeckBuildingActivity_MembersInjector
    implements MembersInjector<DeckBuildingActivity> {
  /**
   * Supplies the drawer's onboarding callback and is read once per injectMembers call.
   */
  private final Provider<OnboardingCallback> onboardingCallbackProvider;

  private final Provider<AuthModel> authModelProvider;

  private final Provider<TournamentRoundContract> tournamentRoundProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Stores the four providers without calling them, so building the injector creates none of the
   * dependencies.
   */
  public DeckBuildingActivity_MembersInjector(
      Provider<OnboardingCallback> onboardingCallbackProvider,
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundContract> tournamentRoundProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.onboardingCallbackProvider = onboardingCallbackProvider;
    this.authModelProvider = authModelProvider;
    this.tournamentRoundProvider = tournamentRoundProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  /**
   * Static factory that forwards the providers to the constructor in the same order.
   */
  public static MembersInjector<DeckBuildingActivity> create(
      Provider<OnboardingCallback> onboardingCallbackProvider,
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundContract> tournamentRoundProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new DeckBuildingActivity_MembersInjector(
        onboardingCallbackProvider,
        authModelProvider,
        tournamentRoundProvider,
        configRepositoryProvider);
  }

  /**
   * The get() calls run in the order written, so if one provider throws, the fields after it stay
   * unset on the instance.
   */
  @Override
  public void injectMembers(DeckBuildingActivity instance) {
    // Inherited fields are set first, through NavigationDrawerActivity's injector, then the
    // class's own.
    NavigationDrawerActivity_MembersInjector.injectOnboardingCallback(
        instance, onboardingCallbackProvider.get());
    NavigationDrawerActivity_MembersInjector.injectAuthModel(instance, authModelProvider.get());
    NavigationDrawerActivity_MembersInjector.injectTournamentRound(
        instance, tournamentRoundProvider.get());
    NavigationDrawerActivity_MembersInjector.injectConfigRepository(
        instance, configRepositoryProvider.get());
  }
}
