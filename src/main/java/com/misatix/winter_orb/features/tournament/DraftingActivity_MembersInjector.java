/*
 * Supplies DraftingActivity with the four dependencies it inherits from NavigationDrawerActivity
 * plus its own TournamentDraftModel. The providers are kept until injectMembers, which fetches one
 * value from each and writes it. The inherited values go through the parent injector's static
 * setters, and the draft model goes through this class's own setter.
 */
package com.misatix.winter_orb.features.tournament;

import app.auth.AuthModel;
import app.config.ConfigRepository;
import app.push.OnboardingCallback;
import app.tournament.flow.TournamentRoundContract;

import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity_MembersInjector;
import com.misatix.winter_orb.features.tournament.models.draft.TournamentDraftModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects DraftingActivity in two steps. The fields from NavigationDrawerActivity go through that
 * class's injector, then the draft model declared on DraftingActivity itself.
 */
public final class DraftingActivity_MembersInjector implements MembersInjector<DraftingActivity> {
  /**
   * Four of the five providers feed inherited fields. Only tournamentDraftModelProvider feeds a
   * field declared on DraftingActivity itself.
   */
  private final Provider<OnboardingCallback> onboardingCallbackProvider;

  private final Provider<AuthModel> authModelProvider;

  private final Provider<TournamentRoundContract> tournamentRoundProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<TournamentDraftModel> tournamentDraftModelProvider;

  /**
   * Only stores the providers; none of them is called until injection.
   */
  public DraftingActivity_MembersInjector(
      Provider<OnboardingCallback> onboardingCallbackProvider,
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundContract> tournamentRoundProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<TournamentDraftModel> tournamentDraftModelProvider) {
    this.onboardingCallbackProvider = onboardingCallbackProvider;
    this.authModelProvider = authModelProvider;
    this.tournamentRoundProvider = tournamentRoundProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.tournamentDraftModelProvider = tournamentDraftModelProvider;
  }

  /**
   * Static factory that forwards the five providers to the constructor in the same order.
   */
  public static MembersInjector<DraftingActivity> create(
      Provider<OnboardingCallback> onboardingCallbackProvider,
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundContract> tournamentRoundProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<TournamentDraftModel> tournamentDraftModelProvider) {
    return new DraftingActivity_MembersInjector(
        onboardingCallbackProvider,
        authModelProvider,
        tournamentRoundProvider,
        configRepositoryProvider,
        tournamentDraftModelProvider);
  }

  /**
   * Static, so a draft model can be set on an instance without a provider. It writes the field
   * directly, so the field must stay non-private and this class must stay in the same package.
   */
  public static void injectTournamentDraftModel(
      DraftingActivity instance, TournamentDraftModel tournamentDraftModel) {
    instance.tournamentDraftModel = tournamentDraftModel;
  }

  @Override
  public void injectMembers(DraftingActivity instance) {
    // Inherited fields are set first, through NavigationDrawerActivity's injector, then the
    // class's own.
    NavigationDrawerActivity_MembersInjector.injectOnboardingCallback(
        instance, onboardingCallbackProvider.get());
    NavigationDrawerActivity_MembersInjector.injectAuthModel(instance, authModelProvider.get());
    NavigationDrawerActivity_MembersInjector.injectTournamentRound(
        instance, tournamentRoundProvider.get());
    NavigationDrawerActivity_MembersInjector.injectConfigRepository(
        instance, configRepositoryProvider.get());
    // The draft model is set last, so if any earlier provider throws, this field is not set
    // either.
    injectTournamentDraftModel(instance, tournamentDraftModelProvider.get());
  }
}
