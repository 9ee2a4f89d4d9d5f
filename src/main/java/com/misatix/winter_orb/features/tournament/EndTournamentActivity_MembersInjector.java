package com.misatix.winter_orb.features.tournament;

import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the single injected field of EndTournamentActivity, assigned straight into the instance.
 */
public final class EndTournamentActivity_MembersInjector
    implements MembersInjector<EndTournamentActivity> {
  private final Provider<TournamentRoundModel> tournamentRoundModelProvider;

  public EndTournamentActivity_MembersInjector(
      Provider<TournamentRoundModel> tournamentRoundModelProvider) {
    this.tournamentRoundModelProvider = tournamentRoundModelProvider;
  }

  public static MembersInjector<EndTournamentActivity> create(
      Provider<TournamentRoundModel> tournamentRoundModelProvider) {
    return new EndTournamentActivity_MembersInjector(tournamentRoundModelProvider);
  }

  @Override
  public void injectMembers(EndTournamentActivity instance) {
    injectTournamentRoundModel(instance, tournamentRoundModelProvider.get());
  }

  /**
   * Public and static so the round model can be set without an injector instance.
   */
  public static void injectTournamentRoundModel(
      EndTournamentActivity instance, TournamentRoundModel tournamentRoundModel) {
    instance.tournamentRoundModel = tournamentRoundModel;
  }
}
