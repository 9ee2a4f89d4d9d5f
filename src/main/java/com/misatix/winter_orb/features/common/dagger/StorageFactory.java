/*
 * Dagger provider for the SharedTokenStore that AppModule builds and also hands to its
 * AuthManager; get() returns that same GrantStore and fails with NullPointerException on null.
 */
package com.misatix.winter_orb.features.common.dagger;

import dagger.internal.Preconditions;
import auth.GrantStore;
import javax.inject.Provider;

public final class StorageFactory implements Provider<GrantStore> {
  private final AppModule module;

  private StorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GrantStore get() {
    return provideStorage(module);
  }

  public static StorageFactory create(AppModule module) {
    return new StorageFactory(module);
  }

  public static GrantStore provideStorage(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getStorage());
  }
}
