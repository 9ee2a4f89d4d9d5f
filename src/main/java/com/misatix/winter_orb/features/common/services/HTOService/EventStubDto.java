/*
 * Holds only an event id; HTOService.createEvent returns it as its response body.
 */
package com.misatix.winter_orb.features.common.services.HTOService;

public class EventStubDto {
    private Long eventId;

    public EventStubDto(Long eventId) {
        this.eventId = eventId;
    }

    public Long getEventId(){
        return eventId;
    }
}
