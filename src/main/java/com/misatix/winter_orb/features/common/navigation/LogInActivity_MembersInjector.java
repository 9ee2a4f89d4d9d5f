/*
 * Fills a LogInActivity's injected fields: the four it inherits from NavigationDrawerActivity and
 * its own playerApi. It holds one Provider per field, and each call to injectMembers asks every
 * provider for one value. The inherited fields are written through
 * NavigationDrawerActivity_MembersInjector's static setters. If the parent gains or loses an
 * injected field, the provider fields, the constructor, create and injectMembers here all have to
 * change to match.
 */
package com.misatix.winter_orb.features.common.navigation;

import app.auth.AuthModel;
import app.config.ConfigRepository;
import app.profile.PlayerProfileService;
import app.push.OnboardingCallback;
import app.tournament.flow.TournamentRoundContract;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class LogInActivity_MembersInjector implements MembersInjector<LogInActivity> {
  private final Provider<OnboardingCallback> onboardingCallbackProvider;

  private final Provider<AuthModel> authModelProvider;

  private final Provider<TournamentRoundContract> tournamentRoundProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<PlayerProfileService> playerApiProvider;

  public LogInActivity_MembersInjector(
      Provider<OnboardingCallback> onboardingCallbackProvider,
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundContract> tournamentRoundProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PlayerProfileService> playerApiProvider) {
    this.onboardingCallbackProvider = onboardingCallbackProvider;
    this.authModelProvider = authModelProvider;
    this.tournamentRoundProvider = tournamentRoundProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.playerApiProvider = playerApiProvider;
  }

  /**
   * Only builds the injector and stores the providers. No value is fetched from them until
   * injectMembers runs.
   */
  public static MembersInjector<LogInActivity> create(
      Provider<OnboardingCallback> onboardingCallbackProvider,
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundContract> tournamentRoundProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PlayerProfileService> playerApiProvider) {
    return new LogInActivity_MembersInjector(
        onboardingCallbackProvider,
        authModelProvider,
        tournamentRoundProvider,
        configRepositoryProvider,
        playerApiProvider);
  }

  /**
   * Sets only LogInActivity's own field. Because it is static, a caller that already has a
   * PlayerProfileService can set it without an injector instance.
   */
  public static void injectPlayerApi(LogInActivity instance, PlayerProfileService playerApi) {
    instance.playerApi = playerApi;
  }

  @Override
  public void injectMembers(LogInActivity instance) {
    // Inherited fields are set first, through NavigationDrawerActivity's injector, then the
    // class's own.
    NavigationDrawerActivity_MembersInjector.injectOnboardingCallback(
        instance, onboardingCallbackProvider.get());
    NavigationDrawerActivity_MembersInjector.injectAuthModel(instance, authModelProvider.get());
    NavigationDrawerActivity_MembersInjector.injectTournamentRound(
        instance, tournamentRoundProvider.get());
    NavigationDrawerActivity_MembersInjector.injectConfigRepository(
        instance, configRepositoryProvider.get());
    // playerApi is set last, after every inherited field, so all five fields are filled once
    // injectMembers returns.
    injectPlayerApi(instance, playerApiProvider.get());
  }
}
