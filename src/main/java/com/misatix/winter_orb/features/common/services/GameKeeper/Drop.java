/*
 * Holds an event id, round number and team id that can be read but not set, so only reflection can
 * fill them and otherwise each reads zero.
 */
package com.misatix.winter_orb.features.common.services.GameKeeper;

import androidx.annotation.Keep;

@Keep
public class Drop {
    private long eventId;

    private int roundNumber;

    private int teamId;

    public long getEventId() {
        return eventId;
    }

    public int getRoundNumber() {
        return roundNumber;
    }

    public int getTeamId() {
        return teamId;
    }
}
