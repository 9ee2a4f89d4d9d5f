/*
 * Supplies the ErrorHandler to Dagger by calling the held DaggerModule's
 * provideErrorHandlingService on every get. Create and the constructor only store the module, and
 * the static proxy lets the method be invoked without a factory instance.
 */
package com.misatix.winter_orb.features.common.dagger;

import com.misatix.winter_orb.features.common.errors.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerModule_ProvideErrorHandlingServiceFactory implements Factory<ErrorHandler> {
    private final DaggerModule module;

    public DaggerModule_ProvideErrorHandlingServiceFactory(DaggerModule module) {
        this.module = module;
    }

    public static DaggerModule_ProvideErrorHandlingServiceFactory create(DaggerModule module) {
        return new DaggerModule_ProvideErrorHandlingServiceFactory(module);
    }

    public static ErrorHandler proxyProvideErrorHandlingService(DaggerModule instance) {
        // A null from the module fails here with NullPointerException instead of reaching
        // injection.
        return Preconditions.checkNotNull(instance.provideErrorHandlingService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ErrorHandler get() {
        return proxyProvideErrorHandlingService(this.module);
    }
}
