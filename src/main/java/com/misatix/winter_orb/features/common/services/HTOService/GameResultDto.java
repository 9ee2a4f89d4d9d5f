/*
 * Pairs a game number, team id and match id with win, loss and draw counts, plus TO and bye flags;
 * HTOService.postResults sends a list of these. The two constructors split on the bye flag: one
 * takes it and zeroes the counts, the other takes the counts and fixes the flag. Every field is
 * final, so a result cannot change once built.
 */
package com.misatix.winter_orb.features.common.services.HTOService;

public class GameResultDto {
    private final Integer gameNumber;
    private final Integer teamId;
    private final Integer matchId;
    private final Boolean isTO;
    private final Boolean isBye;
    /**
     * Win count for Team
     */
    private final Integer wins;
    /**
     * Loss count for Team
     */
    private final Integer losses;
    /**
     * Draw count for Team
     */
    private final Integer draws;

    /**
     * All three counts start at 0 here, and isBye is taken from the caller.
     */
    public GameResultDto(Integer gameNumber, Integer teamId, Integer matchId, Boolean isTO, Boolean isBye){
        this.gameNumber = gameNumber;
        this.teamId = teamId;
        this.matchId = matchId;
        this.isTO = isTO;
        this.isBye = isBye;
        this.wins = 0;
        this.losses = 0;
        this.draws = 0;
    }

    /**
     * Here isBye is always false, so a result that is a bye must come from the other constructor.
     */
    public GameResultDto(Integer gameNumber, Integer teamId, Integer matchId, Boolean isTO, Integer wins, Integer losses, Integer draws){
        this.gameNumber = gameNumber;
        this.teamId = teamId;
        this.matchId = matchId;
        this.isTO = isTO;
        this.wins = wins;
        this.losses = losses;
        this.isBye = false;
        this.draws = draws;
    }

    public Integer getDraws() {
        return draws;
    }

    public Integer getGameNumber() {
        return gameNumber;
    }

    public Integer getLosses() {
        return losses;
    }

    public Integer getMatchId() {
        return matchId;
    }

    public Boolean getTO() {
        return isTO;
    }

    public Integer getTeamId() {
        return teamId;
    }

    public Integer getWins() {
        return wins;
    }
}
