/*
 * Holds one round, as returned by HTOService.startNewRound and nested in EventDto's round list:
 * event id, round number, a Joda-Time start instant and its matches, all final.
 */
package com.misatix.winter_orb.features.common.services.HTOService;

import java.util.List;

import org.joda.time.DateTime;

public class RoundDto {
    /**
     * An Integer here, unlike the Long event id held by EventDto.
     */
    private final Integer eventId;
    private final Integer roundNumber;
    private final DateTime roundStart;
    private final List<MatchDto> matches;

    public RoundDto(Integer eventId, Integer roundNumber, DateTime roundStart, List<MatchDto> matches){
        this.eventId = eventId;
        this.roundNumber = roundNumber;
        this.roundStart = roundStart;
        this.matches = matches;
    }

    public Integer getEventId() {
        return eventId;
    }

    public List<MatchDto> getMatches() {
        return matches;
    }

    public Integer getRoundNumber() {
        return roundNumber;
    }

    public DateTime getRoundStart() {
        return roundStart;
    }
}
