/*
 * Bundles a games-to-win count, a format and a pairing type exactly as passed in;
 * HTOService.createEvent sends it as the request body.
 */
package com.misatix.winter_orb.features.common.services.HTOService;

public class EventOptionsDto {
    /**
     * No range or null check is made, so any Integer, including null, is stored as given.
     */
    private Integer gamesToWin;
    /**
     * Format of the Event
     */
    private String format;
    /**
     * Pairing type of the Event
     */
    private String pairingType;

    public EventOptionsDto(Integer gamesToWin, String format, String pairingType){
        this.gamesToWin = gamesToWin;
        this.format = format;
        this.pairingType = pairingType;
    }

    public String getFormat() {
        return format;
    }

    public Integer getGamesToWin() {
        return gamesToWin;
    }

    public String getPairingType() {
        return pairingType;
    }
}
