/*
 * One round of an event: its number, its start, end and current times as strings, certification
 * and rollback flags, and its matches.
 */
package com.misatix.winter_orb.features.common.services.GameKeeper;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RoundDto {
    public Integer eventId;

    public Integer roundNumber;

    public String roundEnd;

    public String roundStart;

    public Boolean isCertified;

    public List<MatchDto> matches = null;

    public Boolean canRollback;

    public String currentTime;
}
