/*
 * One team's row in an event's standings: rank, match points, win, loss and draw counts, and three
 * percentages held as strings, not numbers.
 */
package com.misatix.winter_orb.features.common.services.GameKeeper;

import androidx.annotation.Keep;

@Keep
public class StandingDto {
    public Integer eventId;

    public TeamDto team;

    public Integer rank;

    public String gameWinPercent;

    public String opponentGameWinPercent;

    public String opponentMatchWinPercent;

    public Integer matchPoints;

    public Integer wins;

    public Integer losses;

    public Integer draws;
}
