/*
 * Hands Dagger a TournamentStartModel by invoking provideTournamentStartModel on the stored
 * module; the static proxy holds the call so it can be made with just a module instance.
 */
package com.misatix.winter_orb.features.common.dagger;

import com.misatix.winter_orb.features.tournament.models.start.TournamentStartModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerModule_ProvideTournamentStartModelFactory implements Factory<TournamentStartModel> {
    private final DaggerModule module;

    public DaggerModule_ProvideTournamentStartModelFactory(DaggerModule module) {
        this.module = module;
    }

    public static DaggerModule_ProvideTournamentStartModelFactory create(DaggerModule module) {
        return new DaggerModule_ProvideTournamentStartModelFactory(module);
    }

    public static TournamentStartModel proxyProvideTournamentStartModel(DaggerModule instance) {
        // Wrapping the result in checkNotNull means injection fails fast with NullPointerException
        // and this message whenever the module yields null.
        return Preconditions.checkNotNull(instance.provideTournamentStartModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public TournamentStartModel get() {
        return proxyProvideTournamentStartModel(this.module);
    }
}
