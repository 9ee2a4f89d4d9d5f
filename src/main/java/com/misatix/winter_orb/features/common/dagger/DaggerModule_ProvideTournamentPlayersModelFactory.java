/*
 * Wraps a DaggerModule so that Dagger can request a TournamentPlayersModel through the Factory
 * interface; get delegates to the static proxy, which calls provideTournamentPlayersModel.
 */
package com.misatix.winter_orb.features.common.dagger;

import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerModule_ProvideTournamentPlayersModelFactory implements Factory<TournamentPlayersModel> {
    private final DaggerModule module;

    public DaggerModule_ProvideTournamentPlayersModelFactory(DaggerModule module) {
        this.module = module;
    }

    public static DaggerModule_ProvideTournamentPlayersModelFactory create(DaggerModule module) {
        return new DaggerModule_ProvideTournamentPlayersModelFactory(module);
    }

    public static TournamentPlayersModel proxyProvideTournamentPlayersModel(DaggerModule instance) {
        // If provideTournamentPlayersModel returns null this throws NullPointerException, so the
        // problem surfaces at injection time rather than later as a null field.
        return Preconditions.checkNotNull(instance.provideTournamentPlayersModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public TournamentPlayersModel get() {
        return proxyProvideTournamentPlayersModel(this.module);
    }
}
