/*
 * Provides TournamentDraftModel instances to Dagger. The factory holds one DaggerModule, and each
 * get call routes through proxyProvideTournamentDraftModel to the module's
 * provideTournamentDraftModel, so whatever lifetime that method gives its result is what injectees
 * receive.
 */
package com.misatix.winter_orb.features.common.dagger;

import com.misatix.winter_orb.features.tournament.models.draft.TournamentDraftModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerModule_ProvideTournamentDraftModelFactory implements Factory<TournamentDraftModel> {
    private final DaggerModule module;

    public DaggerModule_ProvideTournamentDraftModelFactory(DaggerModule module) {
        this.module = module;
    }

    public static DaggerModule_ProvideTournamentDraftModelFactory create(DaggerModule module) {
        return new DaggerModule_ProvideTournamentDraftModelFactory(module);
    }

    public static TournamentDraftModel proxyProvideTournamentDraftModel(DaggerModule instance) {
        // Null is refused because the provider is treated as non-nullable.
        return Preconditions.checkNotNull(instance.provideTournamentDraftModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public TournamentDraftModel get() {
        return proxyProvideTournamentDraftModel(this.module);
    }
}
