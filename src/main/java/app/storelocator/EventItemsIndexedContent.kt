/*
 * Draws one event row of a lazy list by index. It looks the event up, binds the tap, favorite and
 * menu callbacks to that event, and then may add a thin separator below the row.
 */
package app.storelocator

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.EventListItem
import androidx.compose.ui.platform.testTag

class EventItemsIndexedContent(
    private val eventItems: List<EventListItem>,
    private val onEventTap: (EventListItem) -> Unit,
    private val onEventFavorite: (EventListItem) -> Unit,
    private val onEventMore: (EventListItem) -> Unit,
    private val allItems: List<Any>
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // The index must be within eventItems, or the lookup throws.
        val item = eventItems[index]
        EventItemCompose(
            item = item,
            onTap = { onEventTap(item) },
            onFavorite = { onEventFavorite(item) },
            onMenu = { onEventMore(item) }
        )
        // A divider follows every index below allItems.size. For example, with three entries,
        // indices 0, 1 and 2 all get one.
        if (index < allItems.size) {
            HorizontalDivider(
                modifier = Modifier.testTag("HorizontalDivider"),
                thickness = 1.dp,
                color = colorResource(R.color.details_separator_color)
            )
        }
    }
}
