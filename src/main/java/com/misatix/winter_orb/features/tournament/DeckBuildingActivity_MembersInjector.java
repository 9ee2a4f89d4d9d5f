package com.misatix.winter_orb.features.tournament;

import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity_MembersInjector;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the two fields DeckBuildingActivity inherits from NavigationDrawerActivity. The activity
 * declares no injected fields of its own, so both go through the parent's static injectors.
 */
public final class DeckBuildingActivity_MembersInjector
    implements MembersInjector<DeckBuildingActivity> {
  private final Provider<AuthModel> authModelProvider;

  private final Provider<TournamentRoundModel> tournamentRoundModelProvider;

  public DeckBuildingActivity_MembersInjector(
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundModel> tournamentRoundModelProvider) {
    this.authModelProvider = authModelProvider;
    this.tournamentRoundModelProvider = tournamentRoundModelProvider;
  }

  public static MembersInjector<DeckBuildingActivity> create(
      Provider<AuthModel> authModelProvider,
      Provider<TournamentRoundModel> tournamentRoundModelProvider) {
    return new DeckBuildingActivity_MembersInjector(
        authModelProvider, tournamentRoundModelProvider);
  }

  @Override
  public void injectMembers(DeckBuildingActivity instance) {
    // Each Provider.get() runs once per injection. Whether the activity gets a fresh or a shared
    // model depends on how the binding is scoped.
    NavigationDrawerActivity_MembersInjector.injectAuthModel(instance, authModelProvider.get());
    NavigationDrawerActivity_MembersInjector.injectTournamentRoundModel(
        instance, tournamentRoundModelProvider.get());
  }
}
