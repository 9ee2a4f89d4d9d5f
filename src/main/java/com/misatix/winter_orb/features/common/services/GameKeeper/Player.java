package com.misatix.winter_orb.features.common.services.GameKeeper;

import json.Exposed;
import json.JsonKey;

import androidx.annotation.Keep;

@Keep
public class Player {
    @Exposed
    @JsonKey("player")
    private PlayerProfile player;

    @Exposed
    @JsonKey("seatNumber")
    private Integer seatNumber;

    /**
     * May return null; only the seat number has a fallback.
     */
    public PlayerProfile getPlayer() {
        return player;
    }

    /**
     * An absent seat number reads as seat 1, so callers never get null.
     */
    public Integer getSeatNumber() {
        if (seatNumber != null) {
            return seatNumber;
        }
        else {
            return 1;
        }
    }

    public void setPlayer(PlayerProfile player) {
        this.player = player;
    }

    public void setSeatNumber(Integer seatNumber) {
        this.seatNumber = seatNumber;
    }
}
