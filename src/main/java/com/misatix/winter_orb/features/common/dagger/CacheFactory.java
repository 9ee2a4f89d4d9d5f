/*
 * Dagger provider for the auth manager AppModule creates once; every get() returns that same
 * AuthModel, and a null from the module fails with NullPointerException.
 */
package com.misatix.winter_orb.features.common.dagger;

import app.auth.AuthModel;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheFactory implements Provider<AuthModel> {
  private final AppModule module;

  private CacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AuthModel get() {
    return provideCache(module);
  }

  public static CacheFactory create(AppModule module) {
    return new CacheFactory(module);
  }

  public static AuthModel provideCache(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCacheRepository());
  }
}
