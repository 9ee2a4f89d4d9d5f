/*
 * Dagger factory for TournamentRoundModel: create or the constructor binds a module, and each get
 * calls provideTournamentRoundModel on it via the static proxy.
 */
package com.misatix.winter_orb.features.common.dagger;

import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerModule_ProvideTournamentRoundModelFactory implements Factory<TournamentRoundModel> {
    private final DaggerModule module;

    public DaggerModule_ProvideTournamentRoundModelFactory(DaggerModule module) {
        this.module = module;
    }

    public static DaggerModule_ProvideTournamentRoundModelFactory create(DaggerModule module) {
        return new DaggerModule_ProvideTournamentRoundModelFactory(module);
    }

    public static TournamentRoundModel proxyProvideTournamentRoundModel(DaggerModule instance) {
        // Because the check runs on every get, a provider that ever returns null throws
        // NullPointerException at that request.
        return Preconditions.checkNotNull(instance.provideTournamentRoundModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public TournamentRoundModel get() {
        return proxyProvideTournamentRoundModel(this.module);
    }
}
