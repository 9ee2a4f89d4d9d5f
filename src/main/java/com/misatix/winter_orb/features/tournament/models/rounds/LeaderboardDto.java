/*
 * Leaderboard response wrapper built on ApiDto. The list constructor passes false to ApiDto, while
 * loading and error objects pass true, carry a null list, and differ only by the error message set
 * afterwards.
 */
package com.misatix.winter_orb.features.tournament.models.rounds;

import com.misatix.winter_orb.features.common.models.ApiDto;
import com.misatix.winter_orb.features.common.services.HTOService.LeaderboardResultDto;

import java.util.List;

public class LeaderboardDto extends ApiDto {
    private final List<LeaderboardResultDto> leaderboardResults;
    /**
     * Both static factories use this constructor and leave the list null, so callers of
     * getLeaderboardResults must handle null.
     */
    public LeaderboardDto() {
        super(true);
        leaderboardResults = null;
    }
    public LeaderboardDto (List<LeaderboardResultDto> leaderboardResults) {
        super(false);
        this.leaderboardResults = leaderboardResults;
    }
    public static LeaderboardDto getErrorObject(String errorMessage) {
        LeaderboardDto leaderboardDto = new LeaderboardDto();
        leaderboardDto.setHasError(errorMessage);
        return leaderboardDto;
    }
    public static LeaderboardDto getLoadingObject() {
        return new LeaderboardDto();
    }
    public List<LeaderboardResultDto> getLeaderboardResults() {
        return leaderboardResults;
    }

}
