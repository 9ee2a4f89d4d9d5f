/*
 * One entry of the server's minimum-rounds table, pairing a player count with its minimum number
 * of rounds, later gathered into a lookup map.
 */
package com.misatix.winter_orb.features.tournament.models.players;

public class MinPlayerCountValue {
    private final Integer playerNumber;
    private final Integer minRounds;

    public MinPlayerCountValue(Integer playerNumber, Integer minRounds) {
        this.playerNumber = playerNumber;
        this.minRounds = minRounds;
    }

    public Integer getMinRounds() {
        return minRounds;
    }

    public Integer getPlayerNumber() {
        return playerNumber;
    }
}
