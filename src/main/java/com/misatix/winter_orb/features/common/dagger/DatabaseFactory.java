/*
 * Dagger provider for the UserSettingsRepository that AppModule builds from its context; each
 * get() returns that same instance through provideDatabase, which throws NullPointerException if
 * the module returns null.
 */
package com.misatix.winter_orb.features.common.dagger;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.shared.UserSettingsRepository;

public final class DatabaseFactory implements Provider<UserSettingsRepository> {
  private final AppModule module;

  private DatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UserSettingsRepository get() {
    return provideDatabase(module);
  }

  public static DatabaseFactory create(AppModule module) {
    return new DatabaseFactory(module);
  }

  public static UserSettingsRepository provideDatabase(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getDatabase());
  }
}
