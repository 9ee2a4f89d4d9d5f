/*
 * Holds one leaderboard row, returned in a list by HTOService.getLeaderBoard: a player name with
 * match points and win, loss and draw counts, all final and set once.
 */
package com.misatix.winter_orb.features.common.services.HTOService;

/**
 * Broken out Match Points for a specific Team/Player
 */
public class LeaderboardResultDto {
    /**
     * Stored as given; nothing here derives it from the win, loss and draw counts.
     */
    private final Integer matchPoints;
    private final String playerName;
    private final Integer wins;
    private final Integer losses;
    private final Integer draws;

    public LeaderboardResultDto(Integer matchPoints, String playerName, Integer wins, Integer losses, Integer draws){
        this.matchPoints = matchPoints;
        this.playerName = playerName;
        this.wins = wins;
        this.losses = losses;
        this.draws = draws;
    }

    public Integer getDraws() {
        return draws;
    }

    public Integer getLosses() {
        return losses;
    }

    public Integer getMatchPoints() {
        return matchPoints;
    }

    public String getPlayerName() {
        return playerName;
    }

    public Integer getWins() {
        return wins;
    }
}
