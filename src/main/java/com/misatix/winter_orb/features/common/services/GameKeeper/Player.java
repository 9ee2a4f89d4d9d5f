/*
 * Pairs a PlayerDto with a seat number, both mapped by Gson under the JSON names shown.
 */
package com.misatix.winter_orb.features.common.services.GameKeeper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class Player {
    @Expose
    @SerializedName("player")
    private PlayerDto player;

    @Expose
    @SerializedName("seatNumber")
    private Integer seatNumber;

    public PlayerDto getPlayer() {
        return player;
    }

    /**
     * A seat number that was never set or sent reads as 1, so callers can't tell a missing seat
     * from seat 1.
     */
    public Integer getSeatNumber() {
        if (seatNumber != null) {
            return seatNumber;
        }
        else {
            return 1;
        }
    }

    public void setPlayer(PlayerDto player) {
        this.player = player;
    }

    public void setSeatNumber(Integer seatNumber) {
        this.seatNumber = seatNumber;
    }
}
