/*
 * Wraps DaggerModule.context() as a Dagger Factory and null-checks what the module returns.
 */
package com.misatix.winter_orb.features.common.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerModule_ContextFactory implements Factory<Context> {
  private final DaggerModule module;

  public DaggerModule_ContextFactory(DaggerModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyContext(module);
  }

  public static DaggerModule_ContextFactory create(DaggerModule module) {
    return new DaggerModule_ContextFactory(module);
  }

  /**
   * Static, so DaggerDaggerComponent.context() can call it without a factory instance. A null
   * context throws NullPointerException with the given message.
   */
  public static Context proxyContext(DaggerModule instance) {
    return Preconditions.checkNotNull(instance.context(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
