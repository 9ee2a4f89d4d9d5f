/*
 * Three menu actions; getEntries returns one EnumEntries list, built once from values() when the
 * enum class is initialized.
 */
package playerprofile;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventMenuAction {
    REMOVE_SAVED_EVENT,
    ADD_TO_CALENDAR,
    VIEW_EVENT_DETAILS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EventMenuAction> getEntries() {
        return $ENTRIES;
    }
}
