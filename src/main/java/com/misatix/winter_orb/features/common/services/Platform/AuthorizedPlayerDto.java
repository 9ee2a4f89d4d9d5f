/*
 * Wraps a PlayerViewModel with an error flag and an index; AuthorizedPlayerListDto reads the flag
 * to fail the whole list and sorts by the index.
 */
package com.misatix.winter_orb.features.common.services.Platform;

import androidx.annotation.Keep;

import com.misatix.winter_orb.features.tournament.models.players.PlayerViewModel;

@Keep
public class AuthorizedPlayerDto {
    private final PlayerViewModel player;

    private Boolean hasError;

    private int index;

    public AuthorizedPlayerDto(PlayerViewModel player, Boolean hasError, int index) {
        this.player = player;
        this.hasError = hasError;
        this.index = index;
    }

    public PlayerViewModel getPlayer() {
        return player;
    }

    /**
     * Returns the boxed flag as given; addPlayer unboxes it, so it must not be null there.
     */
    public Boolean getHasError() {
        return hasError;
    }

    public int getIndex() {
        return index;
    }
}
