/*
 * Groups the app's small enums for permission levels, pairing types and event formats as nested
 * types.
 */
package com.misatix.winter_orb.features.common.helpers;

public class Enumerators {

    public enum PermisionLevel {
        ANONYMOUS,
        REGISTERED
    }
    
    public enum PairingTypes {
        SWISS
    }

    public enum EventFormats {
        CONSTRUCTED,
        SEALED,
        DRAFT;
    }
}
