/*
 * Holds a player group's name and the number of players in it. PlayerGroupListAdapter builds these
 * from the players model's group map to fill its rows.
 */
package com.misatix.winter_orb.features.tournament.adapters;

public class PlayerGroupDto {

    private final String groupName;

    private final Integer groupSize;

    public PlayerGroupDto(String groupName, Integer groupSize) {
        this.groupName = groupName;
        this.groupSize = groupSize;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public Integer getGroupSize() {
        return this.groupSize;
    }
}
