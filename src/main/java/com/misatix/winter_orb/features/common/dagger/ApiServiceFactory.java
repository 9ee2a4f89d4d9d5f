/*
 * Dagger provider for the PlayerProfileService built in AppModule's constructor: get() and the
 * static provideApiService both return that one shared instance, and checkNotNullFromProvides
 * throws NullPointerException if the module yields null.
 */
package com.misatix.winter_orb.features.common.dagger;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.profile.PlayerProfileService;

public final class ApiServiceFactory implements Provider<PlayerProfileService> {
  private final AppModule module;

  private ApiServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PlayerProfileService get() {
    return provideApiService(module);
  }

  public static ApiServiceFactory create(AppModule module) {
    return new ApiServiceFactory(module);
  }

  public static PlayerProfileService provideApiService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getApiService());
  }
}
