package com.misatix.winter_orb.features.tournament.models.players;

import com.misatix.winter_orb.features.common.models.ApiDto;

import java.util.HashMap;
import java.util.List;

/**
 * Maps a player count to its minimum rounds, or stands as a loading or error placeholder that has
 * no table.
 */
public class RoundMinPlayersDto extends ApiDto {
    private final HashMap<Integer, Integer> roundMinPlayers;

    /**
     * Loading and error objects come from this constructor and have no map.
     */
    public RoundMinPlayersDto() {
        super(true);
        roundMinPlayers = null;
    }

    public RoundMinPlayersDto(List<MinPlayerCountValue> roundMins) {
        super(false);
        roundMinPlayers = new HashMap<>();
        // If a player number repeats, the last entry's rounds win.
        for (MinPlayerCountValue minPlayerCountValue : roundMins) {
            roundMinPlayers.put(minPlayerCountValue.getPlayerNumber(), minPlayerCountValue.getMinRounds());
        }
    }

    public static RoundMinPlayersDto getErrorObject(String message) {
        RoundMinPlayersDto roundMinPlayersDto = new RoundMinPlayersDto();
        roundMinPlayersDto.setHasError(message);
        return roundMinPlayersDto;
    }

    public static RoundMinPlayersDto getLoadingObject() {
        return new RoundMinPlayersDto();
    }

    /**
     * Returns -1 for any player count missing from the table, and from the loading and error
     * objects, which have none.
     */
    public Integer getMinRoundCount(Integer playerCount) {
        if (roundMinPlayers == null || !roundMinPlayers.containsKey(playerCount)) {
            return -1;
        }
        return roundMinPlayers.get(playerCount);
    }
}
