/*
 * Holds a private event's ids, name, description, creator, format, games needed to win and pairing
 * type, with every field null until set.
 */
package com.misatix.winter_orb.features.common.services.EventReservationService;

import androidx.annotation.Keep;

@Keep
public class PrivateEventDto {
    public Long eventId = null;
    public String shortCode = null;

    // Basic Information

    public String name = null;

    public String description = null;

    public String createdBy = null;

    public String format = null;

    public Integer gamesToWin = null;

    public String pairingType = null;

    public PrivateEventDto() {

    }

    /**
     * Fills only the four settings that define a new event; eventId, shortCode, description and
     * createdBy stay null.
     */
    public PrivateEventDto(String name, String format, Integer gamesToWin, String pairingType) {
        this.name = name;
        this.format = format;
        this.gamesToWin = gamesToWin;
        this.pairingType = pairingType;
    }

}
