/*
 * Snapshot of an event's play state as an ApiDto: its rounds, drops, standings, registered
 * players, creator and draft, plus round and format settings. The getters for createdBy,
 * eventName, status and registeredPlayers turn null into an empty string or an empty list, so
 * callers need no null checks there. The public fields are read directly and may be null.
 * gamesToWin starts at 2 unless something sets it.
 */
package com.misatix.winter_orb.features.common.services.GameKeeper;

import androidx.annotation.Keep;

import com.misatix.winter_orb.features.common.models.ApiDto;
import com.misatix.winter_orb.features.common.services.EventReservationService.RegisteredPlayerDto;

import java.util.ArrayList;
import java.util.List;

@Keep
public class GameStateDto extends ApiDto {
    public String createdBy;

    public Integer organizationId;

    public Integer eventId;

    public Integer currentRoundNumber;

    private String eventName;

    public Integer gamesToWin = 2;

    public Integer minRounds;

    public DraftDto draft;

    public List<RoundDto> rounds = null;

    public List<Drop> drops = null;

    public List<StandingDto> standings = null;

    public List<RegisteredPlayerDto> registeredPlayers = null;

    public RegisteredPlayerDto eventCreator = null;

    public String pairingType;

    private String status = null;

    /**
     * Passes the success flag to ApiDto; every other field keeps its initializer.
     */
    public GameStateDto(Boolean isSuccess) {
        super(isSuccess);
    }

    public String getCreatedBy() {
        return createdBy == null ? "" : createdBy;
    }

    public Integer getEventId() {
        return this.eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName == null ? "" : eventName;
    }

    public List<RegisteredPlayerDto> getRegisteredPlayers() {
        // Returns a new empty list on each call while the field is unset, so adding to that list
        // stores nothing in this object.
        return this.registeredPlayers != null ? this.registeredPlayers : new ArrayList<>();
    }

    public String getStatus() {
        return this.status == null ? "" : this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
