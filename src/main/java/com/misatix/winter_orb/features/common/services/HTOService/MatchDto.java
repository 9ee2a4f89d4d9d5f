/*
 * Describes one match within a round: its id, a bye flag, a table label and its teams, all final
 * and set once in the constructor.
 */
package com.misatix.winter_orb.features.common.services.HTOService;

import java.util.List;

public class MatchDto {
    private final Integer matchId;
    private final Boolean isBye;
    /**
     * Kept as a String, so a table label need not be numeric.
     */
    private final String tableNumber;
    private final List<TeamDto> teams;

    public MatchDto(Integer matchId, Boolean isBye, String tableNumber, List<TeamDto> teams){
        this.matchId = matchId;
        this.isBye = isBye;
        this.tableNumber = tableNumber;
        this.teams = teams;
    }

    public Boolean getBye() {
        return isBye;
    }

    public Integer getMatchId() {
        return matchId;
    }

    public String getTableNumber() {
        return tableNumber;
    }

    public List<TeamDto> getTeams() {
        return teams;
    }
}
