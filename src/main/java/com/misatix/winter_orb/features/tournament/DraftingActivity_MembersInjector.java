package com.misatix.winter_orb.features.tournament;

import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity_MembersInjector;
import com.misatix.winter_orb.features.tournament.models.draft.TournamentDraftModel;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects DraftingActivity in three steps. The two fields from NavigationDrawerActivity go through
 * that class's injector, then the draft model declared on DraftingActivity itself.
 */
public final class DraftingActivity_MembersInjector implements MembersInjector<DraftingActivity> {
  private final Provider<AuthModel> authModelProvider;

  private final Provider<TournamentRoundModel> tournamentRoundModelProvider;

  private final Provider<TournamentDraftModel> tournamentDraftModelProvider;

  public DraftingActivity_MembersInjector(
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundModel> tournamentRoundModelProvider,
      Provider<TournamentDraftModel> tournamentDraftModelProvider) {
    this.authModelProvider = authModelProvider;
    this.tournamentRoundModelProvider = tournamentRoundModelProvider;
    this.tournamentDraftModelProvider = tournamentDraftModelProvider;
  }

  public static MembersInjector<DraftingActivity> create(
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundModel> tournamentRoundModelProvider,
      Provider<TournamentDraftModel> tournamentDraftModelProvider) {
    return new DraftingActivity_MembersInjector(
        authModelProvider, tournamentRoundModelProvider, tournamentDraftModelProvider);
  }

  @Override
  public void injectMembers(DraftingActivity instance) {
    // Parent fields are set before the subclass field, in the same order as the class hierarchy.
    NavigationDrawerActivity_MembersInjector.injectAuthModel(instance, authModelProvider.get());
    NavigationDrawerActivity_MembersInjector.injectTournamentRoundModel(
        instance, tournamentRoundModelProvider.get());
    injectTournamentDraftModel(instance, tournamentDraftModelProvider.get());
  }

  /**
   * Public and static so the draft model can be set directly, without a Provider. It is assigned
   * straight into the activity's field, so that field must stay visible within this package.
   */
  public static void injectTournamentDraftModel(
      DraftingActivity instance, TournamentDraftModel tournamentDraftModel) {
    instance.k = tournamentDraftModel;
  }
}
