/*
 * Shows two scrollable lists, one of saved events and one of favorite stores. Each public screen
 * remembers its own LazyListState and shares it with both a scroll-watching effect and a private
 * list view. The effect reports whether the list has left the top, and the list view draws one row
 * per item with dividers between rows. Every row's actions are bound to that row's item before
 * they reach the caller's callbacks.
 */
package app.storelocator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.EventListItem
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.FavoriteStore
import androidx.compose.ui.graphics.Color

/**
 * Every callback defaults to a no-op, so callers pass only the ones they handle.
 */
@Composable
fun AllEventsScreen(
    events: List<EventListItem>,
    onEventSelect: (EventListItem) -> Unit = {},
    onEventRemove: (EventListItem) -> Unit = {},
    onEventDetails: (EventListItem) -> Unit = {},
    onEventToggle: (Boolean) -> Unit = {}
) {
    // The list and the effect must share this one remembered object, or the effect would watch a
    // list that never scrolls.
    val listState = rememberLazyListState()

    // Keyed on listState, so collection starts once and restarts only if a different state object
    // is remembered. snapshotFlow emits the current value first (false at the top), then only
    // when it changes, so the callback sees alternating true/false values.
    LaunchedEffect(listState) {
        // Reading canScrollBackward here is a snapshot state read, so the block runs again each
        // time the list's scroll position changes that value.
        snapshotFlow { listState.canScrollBackward }
            .collect { canScrollBackward ->
                onEventToggle(canScrollBackward)
            }
    }

    MaterialTheme {
        EventsListView(
            listState = listState,
            events = events,
            onEventSelect = onEventSelect,
            onEventRemove = onEventRemove,
            onEventDetails = onEventDetails
        )
    }
}

/**
 * Row actions map differently than on the events screen: tap goes to onStoreTap, the menu to
 * onStoreSelect and the favorite action to onStoreRemove.
 */
@Composable
fun AllStoresScreen(
    stores: List<FavoriteStore>,
    onStoreTap: (FavoriteStore) -> Unit = {},
    onStoreSelect: (FavoriteStore) -> Unit = {},
    onStoreRemove: (FavoriteStore) -> Unit = {},
    onStoreToggle: (Boolean) -> Unit = {}
) {
    val listState = rememberLazyListState()

    // Same scroll reporting as the events screen. onStoreToggle gets true when the list leaves
    // the top and false when it is back there.
    LaunchedEffect(listState) {
        snapshotFlow { listState.canScrollBackward }
            .collect { canScrollBackward ->
                onStoreToggle(canScrollBackward)
            }
    }

    MaterialTheme {
        StoreListView(
            listState = listState,
            stores = stores,
            onStoreTap = onStoreTap,
            onStoreSelect = onStoreSelect,
            onStoreRemove = onStoreRemove
        )
    }
}

/**
 * Draws the rows in list order, and each lambda captures its own event, so callbacks get the row's
 * item, not an index.
 */
@Composable
private fun EventsListView(
    listState: LazyListState,
    events: List<EventListItem>,
    onEventSelect: (EventListItem) -> Unit,
    onEventRemove: (EventListItem) -> Unit,
    onEventDetails: (EventListItem) -> Unit
) {
    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
    ) {
        // The index is used only to decide dividers. No key is given, so rows are tracked by
        // position.
        itemsIndexed(events) { index, event ->
            EventItemCompose(
                item = event,
                onTap = { onEventSelect(event) },
                onFavorite = { onEventRemove(event) },
                onMenu = { onEventDetails(event) }
            )

            // Add divider after each item except the last one
            if (index < events.size - 1) {
                // With three events, dividers follow indexes 0 and 1 but not 2. An empty list
                // draws no rows and no dividers.
                HorizontalDivider(
                    modifier = Modifier,
                    thickness = 1.dp,
                    color = colorResource(id = R.color.details_separator_color)
                )
            }
        }
    }
}

/**
 * Same layout as the events list, but the menu action is wired to onStoreSelect.
 */
@Composable
private fun StoreListView(
    listState: LazyListState,
    stores: List<FavoriteStore>,
    onStoreTap: (FavoriteStore) -> Unit,
    onStoreSelect: (FavoriteStore) -> Unit,
    onStoreRemove: (FavoriteStore) -> Unit
) {
    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
    ) {
        // Each lambda captures the row's store, so a tap, menu or favorite action on a row passes
        // that row's store.
        itemsIndexed(stores) { index, store ->
            StoreItemCompose(
                store = store,
                onTap = { onStoreTap(store) },
                onMenu = { onStoreSelect(store) },
                onFavorite = { onStoreRemove(store) }
            )

            // Add divider after each item except the last one
            if (index < stores.size - 1) {
                // With a single store, 0 < 0 is false, so no divider is drawn.
                HorizontalDivider(
                    modifier = Modifier,
                    thickness = 1.dp,
                    color = colorResource(id = R.color.details_separator_color)
                )
            }
        }
    }
}
