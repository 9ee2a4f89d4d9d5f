/*
 * Carries an event id and its list of pods, read through getters only; no constructor or setter
 * here assigns either field.
 */
package com.misatix.winter_orb.features.common.services.HTOService;

import java.util.List;

public class DraftDto {
    private Long eventId;
    private List<PodDto> pods;

    public Long GetEventId(){
        return eventId;
    }

    public List<PodDto> GetPods() {
        return pods;
    }
}
