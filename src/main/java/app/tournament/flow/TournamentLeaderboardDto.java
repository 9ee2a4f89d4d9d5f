/*
 * An ApiDto without fields of its own, built by passing Boolean.TRUE to its parent.
 */
package app.tournament.flow;

import com.misatix.winter_orb.features.common.models.ApiDto;

public class TournamentLeaderboardDto extends ApiDto {
    public TournamentLeaderboardDto() {
        super(Boolean.TRUE);
    }
}
