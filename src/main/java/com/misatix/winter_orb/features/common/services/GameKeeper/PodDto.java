package com.misatix.winter_orb.features.common.services.GameKeeper;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One draft pod of a DraftDto: its number and the seated players (each Player carries its seat).
 */
@Keep
public class PodDto {
    public Integer podNumber;

    public List<Player> players = null;
}
