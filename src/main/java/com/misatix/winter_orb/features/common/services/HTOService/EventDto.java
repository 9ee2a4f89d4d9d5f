/*
 * Holds an event id, a minimum round count and the event's rounds, all set once in the constructor
 * and read back through getters.
 */
package com.misatix.winter_orb.features.common.services.HTOService;

import java.util.List;

public class EventDto {
    private Long eventId;
    private Integer minRounds;
    private List<RoundDto> rounds;

    public EventDto(Long eventId, Integer minRounds, List<RoundDto> rounds ) {
        this.eventId = eventId;
        this.minRounds = minRounds;
        this.rounds = rounds;
    }

    public Long getEventId(){
        return eventId;
    }

    public Integer getMinRounds(){
        return minRounds;
    }

    /**
     * Returns the very list passed to the constructor, so changes made through either reference
     * show in both.
     */
    public List<RoundDto> getRounds() {
        return rounds;
    }
}
