/*
 * Groups a team id with its players and results; both lists start null.
 */
package com.misatix.winter_orb.features.common.services.GameKeeper;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TeamDto {
    public Integer teamId;

    public List<PlayerDto> players = null;

    public List<ResultDto> results = null;
}
