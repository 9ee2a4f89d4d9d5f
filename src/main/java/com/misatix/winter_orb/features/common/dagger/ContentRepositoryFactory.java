/*
 * Dagger provider for AppModule's device registration manager, exposed as OnboardingCallback.
 * get() goes through the static provideContentRepository, which returns the module's single
 * instance and throws NullPointerException if it is null.
 */
package com.misatix.winter_orb.features.common.dagger;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.push.OnboardingCallback;

public final class ContentRepositoryFactory implements Provider<OnboardingCallback> {
  private final AppModule module;

  private ContentRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OnboardingCallback get() {
    return provideContentRepository(module);
  }

  public static ContentRepositoryFactory create(AppModule module) {
    return new ContentRepositoryFactory(module);
  }

  public static OnboardingCallback provideContentRepository(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getContentRepository());
  }
}
