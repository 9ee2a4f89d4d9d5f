/*
 * Dagger factory that yields an AuthModel by delegating to the module's provideAuthModel method,
 * through a static proxy that rejects null results.
 */
package com.misatix.winter_orb.features.common.dagger;

import com.misatix.winter_orb.features.common.models.auth.AuthModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerModule_ProvideAuthModelFactory implements Factory<AuthModel> {
    private final DaggerModule module;

    public DaggerModule_ProvideAuthModelFactory(DaggerModule module) {
        this.module = module;
    }

    public static DaggerModule_ProvideAuthModelFactory create(DaggerModule module) {
        return new DaggerModule_ProvideAuthModelFactory(module);
    }

    public static AuthModel proxyProvideAuthModel(DaggerModule instance) {
        // checkNotNull throws NullPointerException with this message when the module returns null,
        // so callers of get never receive null.
        return Preconditions.checkNotNull(instance.provideAuthModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public AuthModel get() {
        return proxyProvideAuthModel(this.module);
    }
}
