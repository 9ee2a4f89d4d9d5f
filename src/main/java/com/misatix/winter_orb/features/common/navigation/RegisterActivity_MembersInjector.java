/*
 * Fills a RegisterActivity's injected fields: the four inherited from NavigationDrawerActivity and
 * its own registrationService. One Provider is held per field, and each injectMembers call asks
 * every provider for one value. The inherited fields are set through
 * NavigationDrawerActivity_MembersInjector's static setters, so this class has no setters of its
 * own for them. The subclass field has the type PlayerProfileService, the same type that
 * LogInActivity receives as playerApi.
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
public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<OnboardingCallback> onboardingCallbackProvider;

  private final Provider<AuthModel> authModelProvider;

  private final Provider<TournamentRoundContract> tournamentRoundProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<PlayerProfileService> registrationServiceProvider;

  public RegisterActivity_MembersInjector(
      Provider<OnboardingCallback> onboardingCallbackProvider,
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundContract> tournamentRoundProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PlayerProfileService> registrationServiceProvider) {
    this.onboardingCallbackProvider = onboardingCallbackProvider;
    this.authModelProvider = authModelProvider;
    this.tournamentRoundProvider = tournamentRoundProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.registrationServiceProvider = registrationServiceProvider;
  }

  /**
   * create only forwards the five providers to the constructor, in the same order. Nothing is
   * resolved until injectMembers runs.
   */
  public static MembersInjector<RegisterActivity> create(
      Provider<OnboardingCallback> onboardingCallbackProvider,
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundContract> tournamentRoundProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PlayerProfileService> registrationServiceProvider) {
    return new RegisterActivity_MembersInjector(
        onboardingCallbackProvider,
        authModelProvider,
        tournamentRoundProvider,
        configRepositoryProvider,
        registrationServiceProvider);
  }

  /**
   * Sets only the RegisterActivity field. Being static, it lets a caller that already has a
   * PlayerProfileService set the field without building an injector.
   */
  public static void injectRegistrationService(
      RegisterActivity instance, PlayerProfileService registrationService) {
    instance.registrationService = registrationService;
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Inherited fields are set first, through NavigationDrawerActivity's injector, then the
    // class's own.
    NavigationDrawerActivity_MembersInjector.injectOnboardingCallback(
        instance, onboardingCallbackProvider.get());
    NavigationDrawerActivity_MembersInjector.injectAuthModel(instance, authModelProvider.get());
    NavigationDrawerActivity_MembersInjector.injectTournamentRound(
        instance, tournamentRoundProvider.get());
    NavigationDrawerActivity_MembersInjector.injectConfigRepository(
        instance, configRepositoryProvider.get());
    // registrationService is assigned last, after all inherited fields, so every injected field is
    // set once injectMembers returns.
    injectRegistrationService(instance, registrationServiceProvider.get());
  }
}
