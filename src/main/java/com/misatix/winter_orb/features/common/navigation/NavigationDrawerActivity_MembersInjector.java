/*
 * Holds one Provider for each injected NavigationDrawerActivity field and copies one value from
 * each into the given activity when injectMembers runs. The static setters write the activity's
 * package-private fields directly. The LogInActivity and RegisterActivity injectors in this
 * package reuse those setters for the same four fields. If an injected field is added to
 * NavigationDrawerActivity, it needs a provider field, a constructor and create parameter, a
 * setter and a call in injectMembers here, plus matching changes in each subclass injector.
 */
package com.misatix.winter_orb.features.common.navigation;

import app.auth.AuthModel;
import app.config.ConfigRepository;
import app.push.OnboardingCallback;
import app.tournament.flow.TournamentRoundContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects NavigationDrawerActivity's four fields. Injectors for subclasses such as LogInActivity
 * and RegisterActivity call the static methods below to fill these inherited fields.
 */
@SuppressWarnings("WeakerAccess")
public final class NavigationDrawerActivity_MembersInjector
    implements MembersInjector<NavigationDrawerActivity> {
  private final Provider<OnboardingCallback> onboardingCallbackProvider;

  private final Provider<AuthModel> authModelProvider;

  private final Provider<TournamentRoundContract> tournamentRoundProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public NavigationDrawerActivity_MembersInjector(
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
   * create only passes the four providers to the constructor, in the same order.
   */
  public static MembersInjector<NavigationDrawerActivity> create(
      Provider<OnboardingCallback> onboardingCallbackProvider,
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundContract> tournamentRoundProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new NavigationDrawerActivity_MembersInjector(
        onboardingCallbackProvider, authModelProvider, tournamentRoundProvider,
        configRepositoryProvider);
  }

  /**
   * Public and static so that subclass injectors can set the inherited fields without an instance
   * of this injector.
   */
  public static void injectOnboardingCallback(
      NavigationDrawerActivity instance, OnboardingCallback onboardingCallback) {
    instance.onboardingCallback = onboardingCallback;
  }

  /**
   * The LogInActivity and RegisterActivity injectors also call this with their own authModel
   * provider's value, so any change to this field affects both subclasses.
   */
  public static void injectAuthModel(NavigationDrawerActivity instance, AuthModel authModel) {
    instance.authModel = authModel;
  }

  /**
   * The field is typed as TournamentRoundContract, so subclass injectors must supply a provider of
   * that type and not a concrete round model.
   */
  public static void injectTournamentRound(
      NavigationDrawerActivity instance, TournamentRoundContract tournamentRound) {
    instance.tournamentRound = tournamentRound;
  }

  public static void injectConfigRepository(
      NavigationDrawerActivity instance, ConfigRepository configRepository) {
    // The value is assigned as given. A provider that returns null leaves the field null.
    instance.configRepository = configRepository;
  }

  @Override
  public void injectMembers(NavigationDrawerActivity instance) {
    // The fields are independent. Each provider is queried once per injected activity.
    injectOnboardingCallback(instance, onboardingCallbackProvider.get());
    injectAuthModel(instance, authModelProvider.get());
    injectTournamentRound(instance, tournamentRoundProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
  }
}
