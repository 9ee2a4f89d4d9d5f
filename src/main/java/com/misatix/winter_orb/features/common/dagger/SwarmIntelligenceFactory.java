/*
 * Dagger provider for SettingsRepository that depends on two other providers as well as AppModule.
 * Each get() pulls a UserSettingsRepository and an AuthModel, then the module builds a fresh
 * SettingsRepository from them; a null result throws NullPointerException.
 */
package com.misatix.winter_orb.features.common.dagger;

import app.auth.AuthModel;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.settings.marketing.SettingsRepository;
import app.shared.UserSettingsRepository;

public final class SwarmIntelligenceFactory implements Provider<SettingsRepository> {
  private final AppModule module;

  private final Provider<UserSettingsRepository> databaseProvider;

  private final Provider<AuthModel> cacheProvider;

  private SwarmIntelligenceFactory(AppModule module, Provider<UserSettingsRepository> databaseProvider,
      Provider<AuthModel> cacheProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SettingsRepository get() {
    // The upstream providers are asked on every call, so the result uses whatever they supply now,
    // not values captured when this factory was created.
    return provideSwarmIntelligence(module, databaseProvider.get(), cacheProvider.get());
  }

  public static SwarmIntelligenceFactory create(AppModule module,
      Provider<UserSettingsRepository> databaseProvider, Provider<AuthModel> cacheProvider) {
    return new SwarmIntelligenceFactory(module, databaseProvider, cacheProvider);
  }

  public static SettingsRepository provideSwarmIntelligence(AppModule instance,
      UserSettingsRepository database, AuthModel cache) {
    return Preconditions.checkNotNullFromProvides(instance.createSwarmIntelligence(database, cache));
  }
}
