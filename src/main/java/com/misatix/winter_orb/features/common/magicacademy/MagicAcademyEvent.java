/*
 * Three academy event constants; getEntries returns a Kotlin EnumEntries list built once from
 * values(), in declaration order.
 */
package com.misatix.winter_orb.features.common.magicacademy;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MagicAcademyEvent {
    LOCATE_EVENT_ONE, LOCATE_EVENT_TWO, DOWNLOAD_ARENA;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MagicAcademyEvent> getEntries() {
        return $ENTRIES;
    }
}
