/*
 * Sets the injectable fields of TournamentPlayersActivity from Dagger providers, the superclass's
 * drawer fields first and then the activity's own three. Each injectMembers call takes one value
 * from each of the seven providers, and their values are stored in the matching fields. The static
 * inject methods each set one field, so other code can fill a single field without a full
 * injector.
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

public final class TournamentPlayersActivity_MembersInjector implements MembersInjector<TournamentPlayersActivity> {
  /**
   * The first four providers feed NavigationDrawerActivity's fields; the last three feed the
   * fields this activity declares.
   */
  private final Provider<OnboardingCallback> onboardingCallbackProvider;
  /**
   * A different AuthModel type from the one imported above, which is why it is written with its
   * full package name.
   */
  private final Provider<app.auth.AuthModel> drawerAuthModelProvider;
  private final Provider<TournamentRoundContract> tournamentRoundProvider;
  private final Provider<ConfigRepository> configRepositoryProvider;
  private final Provider<AuthModel> authModelProvider;
  private final Provider<TournamentStartModel> tournamentStartModelProvider;
  private final Provider<TournamentPlayersModel> tournamentPlayersModelProvider;

  public TournamentPlayersActivity_MembersInjector(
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
   * Does the same as the constructor, with the providers in the same order.
   */
  public static MembersInjector<TournamentPlayersActivity> create(
      Provider<OnboardingCallback> onboardingCallbackProvider,
      Provider<app.auth.AuthModel> drawerAuthModelProvider,
      Provider<TournamentRoundContract> tournamentRoundProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AuthModel> authModelProvider,
      Provider<TournamentStartModel> tournamentStartModelProvider,
      Provider<TournamentPlayersModel> tournamentPlayersModelProvider) {
    return new TournamentPlayersActivity_MembersInjector(
        onboardingCallbackProvider,
        drawerAuthModelProvider,
        tournamentRoundProvider,
        configRepositoryProvider,
        authModelProvider,
        tournamentStartModelProvider,
        tournamentPlayersModelProvider);
  }

  @Override
  public void injectMembers(TournamentPlayersActivity instance) {
    // Superclass fields are set first. The activity has its own authModel field separate from the
    // superclass's (of another type), so authModel is set twice, once for each.
    NavigationDrawerActivity_MembersInjector.injectOnboardingCallback(
        instance, onboardingCallbackProvider.get());
    NavigationDrawerActivity_MembersInjector.injectAuthModel(
        instance, drawerAuthModelProvider.get());
    NavigationDrawerActivity_MembersInjector.injectTournamentRound(
        instance, tournamentRoundProvider.get());
    NavigationDrawerActivity_MembersInjector.injectConfigRepository(
        instance, configRepositoryProvider.get());
    // The activity's own fields are set only after all four drawer fields, so they are present
    // when onCreate runs after injection.
    injectTournamentStartModel(instance, tournamentStartModelProvider.get());
    injectTournamentPlayersModel(instance, tournamentPlayersModelProvider.get());
    injectAuthModel(instance, authModelProvider.get());
  }

  /**
   * Sets the field directly, so the field must be visible from this package rather than private.
   */
  public static void injectAuthModel(
      TournamentPlayersActivity instance, AuthModel authModel) {
    instance.authModel = authModel;
  }

  public static void injectTournamentPlayersModel(
      TournamentPlayersActivity instance, TournamentPlayersModel tournamentPlayersModel) {
    instance.tournamentPlayersModel = tournamentPlayersModel;
  }

  public static void injectTournamentStartModel(
      TournamentPlayersActivity instance, TournamentStartModel tournamentStartModel) {
    instance.tournamentStartModel = tournamentStartModel;
  }
}
