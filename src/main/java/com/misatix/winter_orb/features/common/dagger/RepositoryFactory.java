/*
 * Dagger provider for AppModule's single ConfigRepositoryImpl, exposed as ConfigRepository; that
 * same instance also backs every view model from DataMapperFactory, and a null from the module
 * throws NullPointerException.
 */
package com.misatix.winter_orb.features.common.dagger;

import app.config.ConfigRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory implements Provider<ConfigRepository> {
  private final AppModule module;

  private RepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ConfigRepository get() {
    return provideRepository(module);
  }

  public static RepositoryFactory create(AppModule module) {
    return new RepositoryFactory(module);
  }

  public static ConfigRepository provideRepository(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getRepository());
  }
}
