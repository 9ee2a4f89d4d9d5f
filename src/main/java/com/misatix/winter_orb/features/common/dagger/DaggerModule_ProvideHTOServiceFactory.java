/*
 * Factory through which Dagger obtains the HTOService: get forwards to a static helper that calls
 * provideHTOService on the stored module.
 */
package com.misatix.winter_orb.features.common.dagger;

import com.misatix.winter_orb.features.common.services.HTOService.HTOService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerModule_ProvideHTOServiceFactory implements Factory<HTOService> {
    private final DaggerModule module;

    public DaggerModule_ProvideHTOServiceFactory(DaggerModule module) {
        this.module = module;
    }

    public static DaggerModule_ProvideHTOServiceFactory create(DaggerModule module) {
        return new DaggerModule_ProvideHTOServiceFactory(module);
    }

    public static HTOService proxyProvideHTOService(DaggerModule instance) {
        // The non-null check turns a null provider result into an immediate NullPointerException
        // carrying the quoted message.
        return Preconditions.checkNotNull(instance.provideHTOService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public HTOService get() {
        return proxyProvideHTOService(this.module);
    }
}
