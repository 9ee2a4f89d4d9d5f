/*
 * Dagger provider for TournamentRoundContract. Unlike the getter-based providers,
 * provideDataMapper calls AppModule.createDataMapper, so each get() builds a new
 * TournamentRoundViewModel over the module's shared ConfigRepository; a null result throws
 * NullPointerException.
 */
package com.misatix.winter_orb.features.common.dagger;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.tournament.flow.TournamentRoundContract;

public final class DataMapperFactory implements Provider<TournamentRoundContract> {
  private final AppModule module;

  private DataMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TournamentRoundContract get() {
    return provideDataMapper(module);
  }

  public static DataMapperFactory create(AppModule module) {
    return new DataMapperFactory(module);
  }

  public static TournamentRoundContract provideDataMapper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createDataMapper());
  }
}
