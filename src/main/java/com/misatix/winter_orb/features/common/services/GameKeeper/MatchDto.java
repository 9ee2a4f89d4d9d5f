/*
 * One match: its id, table number as text, bye flag and the teams in it.
 */
package com.misatix.winter_orb.features.common.services.GameKeeper;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MatchDto {
    public Integer matchId;

    public String tableNumber;

    public Boolean isBye;

    public List<TeamDto> teams = null;
}
