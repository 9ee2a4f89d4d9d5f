/*
 * Callbacks for an event list: an item click with its position, a clear action, and per-item
 * remove and favorite actions.
 */
package playerprofile;

import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.EventListItem;

public interface EventListItemCallbacks {
    void onItemClick(EventListItem item, int position);
    void onClearClick();
    void onRemoveClick(EventListItem item);
    void onFavoriteClick(EventListItem item);
}
