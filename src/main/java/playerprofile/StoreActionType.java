/*
 * Three store actions; getEntries returns one EnumEntries list, built once from values() when the
 * enum class is initialized.
 */
package playerprofile;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StoreActionType {
    UPDATE_NOTIFICATIONS,
    VIEW_STORE_DETAILS,
    REMOVE_FAVORITE_STORE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StoreActionType> getEntries() {
        return $ENTRIES;
    }
}
