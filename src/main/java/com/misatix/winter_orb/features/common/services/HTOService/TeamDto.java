/*
 * Groups a team id and name with the PlayerViewModel list of its members; MatchDto holds a list of
 * these, and all fields are final and set once.
 */
package com.misatix.winter_orb.features.common.services.HTOService;

import com.misatix.winter_orb.features.tournament.models.players.PlayerViewModel;

import java.util.List;

public class TeamDto {
    private final Integer teamId;
    private final String teamName;
    /**
     * Stored without a copy, so later changes to the caller's list show here.
     */
    private final List<PlayerViewModel> players;

    public TeamDto(Integer teamId, String teamName, List<PlayerViewModel> players){
        this.teamId = teamId;
        this.teamName = teamName;
        this.players = players;
    }

    public List<PlayerViewModel> getPlayers() {
        return players;
    }

    public Integer getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }
}
