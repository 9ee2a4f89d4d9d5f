/*
 * Fills the injected fields of a TournamentStartActivity from seven providers, under the Dagger
 * MembersInjector contract. injectMembers first sets four fields through
 * NavigationDrawerActivity_MembersInjector's static methods (onboarding callback, drawer auth
 * model, tournament round, config repository). It then sets the activity's own start model, auth
 * model and players model. Each provider is asked for a value on every injectMembers call, so
 * whether two activities share an instance depends only on how each provider is scoped.
 */
package com.misatix.winter_orb.features.tournament;

import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity_MembersInjector;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;
import com.misatix.winter_orb.features.tournament.models.start.TournamentStartModel;

import app.config.ConfigRepository;
import app.push.OnboardingCallback;
import app.tournament.flow.TournamentRoundContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field and reads none of them until injectMembers runs, so
 * building the injector creates no dependencies.
 */
public final class TournamentStartActivity_MembersInjector implements MembersInjector<TournamentStartActivity> {
  private final Provider<OnboardingCallback> onboardingCallbackProvider;

  /**
   * Supplies app.auth.AuthModel, a different type from the imported AuthModel held by
   * authModelProvider, so these two providers feed two different fields.
   */
  private final Provider<app.auth.AuthModel> drawerAuthModelProvider;

  private final Provider<TournamentRoundContract> tournamentRoundProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<AuthModel> authModelProvider;

  private final Provider<TournamentStartModel> tournamentStartModelProvider;

  private final Provider<TournamentPlayersModel> tournamentPlayersModelProvider;

  /**
   * The seven providers must come in the same order as in create, which passes its arguments
   * straight through.
   */
  public TournamentStartActivity_MembersInjector(
      Provider<OnboardingCallback> onboardingCallbackProvider,
      Provider<app.auth.AuthModel> drawerAuthModelProvider,
      Provider<TournamentRoundContract> tournamentRoundProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AuthModel> authModelProvider,
      Provider<TournamentStartModel> tournamentStartModelProvider,
      Provider<TournamentPlayersModel> tournamentPlayersModelProvider) {
    this.onboardingCallbackProvider = onboardingCallbackProvider;
    this.drawerAuthModelProvider = drawerAuthModelProvider;
    this.tournamentRoundProvider = tournamentRoundProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.authModelProvider = authModelProvider;
    this.tournamentStartModelProvider = tournamentStartModelProvider;
    this.tournamentPlayersModelProvider = tournamentPlayersModelProvider;
  }

  /**
   * Static factory with the constructor's parameter order; it adds no checks or caching of its
   * own.
   */
  public static MembersInjector<TournamentStartActivity> create(
      Provider<OnboardingCallback> onboardingCallbackProvider,
      Provider<app.auth.AuthModel> drawerAuthModelProvider,
      Provider<TournamentRoundContract> tournamentRoundProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AuthModel> authModelProvider,
      Provider<TournamentStartModel> tournamentStartModelProvider,
      Provider<TournamentPlayersModel> tournamentPlayersModelProvider) {
    return new TournamentStartActivity_MembersInjector(
        onboardingCallbackProvider,
        drawerAuthModelProvider,
        tournamentRoundProvider,
        configRepositoryProvider,
        authModelProvider,
        tournamentStartModelProvider,
        tournamentPlayersModelProvider);
  }

  /**
   * Writes the field directly, so the activity's authModel must stay visible to this package; the
   * same holds for the other two static inject methods.
   */
  public static void injectAuthModel(
      TournamentStartActivity instance, AuthModel authModel) {
    instance.authModel = authModel;
  }

  public static void injectTournamentPlayersModel(
      TournamentStartActivity instance, TournamentPlayersModel tournamentPlayersModel) {
    instance.tournamentPlayersModel = tournamentPlayersModel;
  }

  public static void injectTournamentStartModel(
      TournamentStartActivity instance, TournamentStartModel tournamentStartModel) {
    instance.tournamentStartModel = tournamentStartModel;
  }

  @Override
  public void injectMembers(TournamentStartActivity instance) {
    // The four drawer-level fields are set first, and the activity's own fields only after them.
    NavigationDrawerActivity_MembersInjector.injectOnboardingCallback(
        instance, onboardingCallbackProvider.get());
    NavigationDrawerActivity_MembersInjector.injectAuthModel(
        instance, drawerAuthModelProvider.get());
    NavigationDrawerActivity_MembersInjector.injectTournamentRound(
        instance, tournamentRoundProvider.get());
    NavigationDrawerActivity_MembersInjector.injectConfigRepository(
        instance, configRepositoryProvider.get());
    // Each get() here may return a fresh instance or a shared one, depending on the provider's
    // scope.
    injectTournamentStartModel(instance, tournamentStartModelProvider.get());
    // The class's own authModel (the older AuthModel) hides the drawer's, which is set above from
    // its own provider.
    injectAuthModel(instance, authModelProvider.get());
    injectTournamentPlayersModel(instance, tournamentPlayersModelProvider.get());
  }
}
