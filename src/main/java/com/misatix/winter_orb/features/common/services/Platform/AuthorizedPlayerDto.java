package com.misatix.winter_orb.features.common.services.Platform;

import androidx.annotation.Keep;

import player.PlayerInfo;

@Keep
public class AuthorizedPlayerDto {
    private final PlayerInfo player;

    private Boolean hasError;

    /**
     * AuthorizedPlayerListDto sorts its players by this value.
     */
    private int index;

    public AuthorizedPlayerDto(PlayerInfo player, Boolean hasError, int index) {
        this.player = player;
        this.hasError = hasError;
        this.index = index;
    }

    public PlayerInfo getPlayer() {
        return player;
    }

    /**
     * Boxed; a null here makes AuthorizedPlayerListDto.addPlayer throw when it unboxes.
     */
    public Boolean getHasError() {
        return hasError;
    }

    public int getIndex() {
        return index;
    }
}
