/*
 * One roster entry. displayName and personaId go into JSON; the transient isValid and setFocus
 * flags are UI state and are never serialized.
 */
package com.misatix.winter_orb.features.tournament.models.players;

public class PlayerViewModel {
    public String displayName;
    public String personaId;
    public transient boolean isValid;
    /**
     * Marks the entry that should take input focus; addPlayer clears it on all other entries.
     */
    public transient boolean setFocus;

    /**
     * Every constructor starts with the entry valid; only checkForInvalidNames sets it false.
     */
    public PlayerViewModel(String displayName) {
        this.displayName = displayName;
        this.personaId = null;
        this.isValid = true;
        this.setFocus = false;
    }

    public PlayerViewModel(String displayName, String personaId) {
        this.displayName = displayName;
        this.personaId = personaId;
        this.isValid = true;
        this.setFocus = false;
    }

    public PlayerViewModel(String displayName, boolean setFocus) {
        this.displayName = displayName;
        this.personaId = null;
        this.isValid = true;
        this.setFocus = setFocus;
    }
}
