/*
 * Renders the saved tab. When logged out it shows a sign-in prompt. When logged in it shows a
 * scrolling list of favorite stores followed by saved events, both read from repository state
 * flows and capped at ten rows each. Rows are drawn by StoreItemCompose and EventItemCompose,
 * empty sections by EmptyStateView, and each section sits under a SectionHeader. Every tap,
 * favorite and menu action is handed to caller callbacks with that row's item, so the screen
 * changes no data itself. Event rows take their date column from parseEventDate and their distance
 * from distanceToEvent, and MapState.measurementSystem picks the unit suffix in both row types.
 */
package app.storelocator

import android.text.format.DateFormat as AndroidDateFormat
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.EventListItem
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.FavoriteStore
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import logging.Logger
import playerprofile.FavoriteStoreRepository
import playerprofile.EventRepository
import formatting.TagFormatter
import storelocator.DistanceCalculator

/**
 * Shows the logged-out message and a sign-in button that calls onSignIn directly; the prompt keeps
 * no state of its own.
 */
@Composable
private fun LoggedOutPrompt(
    onSignIn: () -> Unit = {},
) = Column(
    modifier = Modifier
        .fillMaxSize()
        .background(Color.Transparent)
        .padding(horizontal = 24.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    Text(
        text = stringResource(R.string.saved_tab_logged_out),
        color = colorResource(R.color.white_text),
        fontFamily = FontFamily(Font(R.font.gotham_narrow_bold)),
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(top = 32.dp),
    )
    Spacer(modifier = Modifier.height(16.dp))
    Button(
        onClick = onSignIn,
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.magic_academy_action_background_color),
        ),
    ) {
        Text("Sign in")
    }
}

/**
 * Entry composable for the saved tab. It holds no list data: everything comes from the two
 * repository flows, and every action goes out through a callback with the tapped FavoriteStore or
 * EventListItem. A change such as unfavoriting therefore appears here only after the repositories
 * emit new state.
 */
@Composable
fun SavedEventsAndStoresScreen(
    isLoggedIn: Boolean = false,
    onSignIn: () -> Unit = {},
    onSeeAllFavorites: () -> Unit = {},
    onSeeAllSavedEvents: () -> Unit = {},
    onStoreTap: (FavoriteStore) -> Unit = {},
    onEventTap: (EventListItem) -> Unit = {},
    onStoreFavorite: (FavoriteStore) -> Unit = {},
    onStoreMenu: (FavoriteStore) -> Unit = {},
    onEventFavorite: (EventListItem) -> Unit = {},
    onEventMenu: (EventListItem) -> Unit = {},
    onScrollEnd: (Boolean) -> Unit = {},
) {
    // The repository flows are collected only in the logged-in branch, so a logged-out screen
    // starts no collection; switching isLoggedIn to true starts it on the next composition.
    if (!isLoggedIn) {
        LoggedOutPrompt(onSignIn)
    } else {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // each emission from either repository recomposes this function, which recomputes the
        // capped lists and the counts below.
        val favoriteStoreState by FavoriteStoreRepository.getStateFlow().collectAsStateWithLifecycle()
        val savedEventState by EventRepository.savedEventsFlow.collectAsStateWithLifecycle()

        // Only the first ten entries of each list are shown; the headers show the full count
        val favoriteStores = favoriteStoreState.stores?.take(10).orEmpty()
        // A null list and an empty list behave alike here: both give an empty list and a count of
        // zero, which selects the empty-state branch further down.
        val savedEvents = savedEventState.events?.take(10).orEmpty()
        // Counts come from the full, uncapped lists, so with 25 stores favoriteStores holds 10
        // entries while favoriteCount is 25.
        val favoriteCount = favoriteStoreState.stores?.size ?: 0
        val eventCount = savedEventState.events?.size ?: 0

        val listState = rememberLazyListState()
        // Reports every change of the list's scroll state to the caller
        LaunchedEffect(listState) {
            // snapshotFlow emits the current value first and afterwards only when canScrollForward
            // actually changes. onScrollEnd therefore gets true while more rows lie below and
            // false once the end is reachable, rather than one call per scroll frame. The effect
            // is keyed on listState, which rememberLazyListState keeps across recompositions, so
            // collection runs while this branch stays composed.
            snapshotFlow { listState.canScrollForward }.collect { hasMore ->
                onScrollEnd(hasMore)
            }
        }

        // MaterialTheme with no arguments supplies the default Material 3 colors and typography,
        // though most text below sets its own colors and fonts.
        MaterialTheme {
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent),
            ) {
                item {
                    // The header shows the real count up to ten and the literal "10+" above it: 7
                    // stores give "7", exactly 10 give "10", and 11 or more give "10+". See all is
                    // hidden when there is nothing to see.
                    SectionHeader(
                        title = stringResource(
                            R.string.favorite_stores,
                            if (favoriteCount > 10) "10+" else favoriteCount.toString(),
                        ),
                        onSeeAll = onSeeAllFavorites,
                        showSeeAll = favoriteStores.isNotEmpty()
                    )
                }

                // An empty store list still takes one lazy item for the placeholder, so the events
                // header never directly follows the stores header.
                if (favoriteStores.isEmpty()) {
                    item {
                        EmptyStateView(
                            icon = R.drawable.ic_tags_icon,
                            title = R.string.no_favorite_stores_title,
                            subtitle = R.string.no_favorite_stores_description,
                        )
                    }
                } else {
                    // Each callback reads favoriteStores[index] when clicked, from the capped list
                    // captured by this composition, so the store passed out is the one drawn in
                    // that row.
                    items(favoriteStores.size) { index ->
                        StoreItemCompose(
                            store = favoriteStores[index],
                            onTap = { onStoreTap(favoriteStores[index]) },
                            onFavorite = { onStoreFavorite(favoriteStores[index]) },
                            onMenu = { onStoreMenu(favoriteStores[index]) },
                        )
                    }
                }

                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }

                item {
                    SectionHeader(
                        title = stringResource(
                            R.string.saved_events,
                            if (eventCount > 10) "10+" else eventCount.toString(),
                        ),
                        onSeeAll = onSeeAllSavedEvents,
                        showSeeAll = savedEvents.isNotEmpty()
                    )
                }

                // Unlike the store section, the empty events branch adds its own trailing spacer,
                // which leaves room under the placeholder at the list's end; a filled events list
                // ends directly with its last row.
                if (savedEvents.isEmpty()) {
                    item {
                        EmptyStateView(
                            icon = R.drawable.ic_tags_icon,
                            title = R.string.no_saved_events_title,
                            subtitle = R.string.no_saved_events_description,
                        )
                    }
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                } else {
                    items(savedEvents.size) { index ->
                        EventItemCompose(
                            item = savedEvents[index],
                            onTap = { onEventTap(savedEvents[index]) },
                            onFavorite = { onEventFavorite(savedEvents[index]) },
                            onMenu = { onEventMenu(savedEvents[index]) },
                        )
                    }
                }
            }
        }
    }
}

// Tries the timestamp without and then with milliseconds
private fun parseEventDate(startDateTime: String?): EventDateParts {
    // A null timestamp skips parsing and yields the no-argument EventDateParts, the same result as
    // a string that matches neither pattern.
    if (startDateTime == null) return EventDateParts()

    // Order decides which failure gets logged. A timestamp with milliseconds, ending in ".123Z",
    // fails the first pattern because the literal 'Z' is expected where the '.' stands; that
    // failure is logged, and the second pattern then parses it.
    val formats = listOf("yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    for (format in formats) {
        try {
            // A new SimpleDateFormat is built for each attempt. Locale.US keeps parsing
            // independent of device settings, and the UTC zone matches the trailing literal Z.
            val formatter = SimpleDateFormat(format, Locale.US)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            val date = formatter.parse(startDateTime)

            // Month, day and time are rendered from the parsed instant. The month abbreviation is
            // upper-cased in the default locale, giving "MAR"-style text on an English device, and
            // "h:mma" gives a 12-hour clock, such as 6:30PM for 18:30.
            val month = (AndroidDateFormat.format("MMM", date) as String).uppercase(Locale.getDefault())
            val day = AndroidDateFormat.format("dd", date) as String
            val time = AndroidDateFormat.format("h:mma", date) as String

            return EventDateParts(month, day, time)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    // Reached only when every pattern threw.
    return EventDateParts()
}

/**
 * Returns null when the event lacks either coordinate, which makes EventItemCompose show no
 * distance. Otherwise DistanceCalculator.compute receives the MapState.latitude2/longitude2 pair
 * first and the event's coordinates second, and its result is returned unchanged.
 */
private fun distanceToEvent(item: EventListItem): Double? {
    val lat = item.latitude ?: return null
    val lng = item.longitude ?: return null
    val calculator = DistanceCalculator()
    return calculator.compute(MapState.latitude2, MapState.longitude2, lat, lng)
}

/**
 * Draws one saved-event row: a fixed-width date column on the left, with name, store, distance and
 * tags on the right. All values are derived on each composition from the item and MapState. The
 * three callbacks attach to the whole row, the favorite icon and the menu icon respectively.
 */
@Composable
fun EventItemCompose(
    item: EventListItem,
    onTap: () -> Unit = {},
    onFavorite: () -> Unit = {},
    onMenu: () -> Unit = {},
) {
    val eventDate = parseEventDate(item.startDateTime)
    val storeName = item.store?.name.orEmpty()

    val ctx = LocalContext.current
    val hostPackageName = ctx.packageName

    // Tag text is built only for a non-null, non-empty tag list. TagFormatter receives the host
    // resources and package name, and its result is trimmed, so an all-whitespace result hides the
    // tags row below.
    val tagsString = if (item.tags?.isNotEmpty() == true) {
        val hostResources = ctx.resources
        TagFormatter().formatTags(item.tags, hostResources, hostPackageName).trim()
    } else {
        ""
    }
    val distanceString = distanceToEvent(item)
    val distanceText = if (distanceString != null) {
        // The distance gets one decimal in the default locale, so 3.456 becomes "3.5", or "3,5"
        // where a comma is the decimal separator. measurementSystem 0 selects " mi" and any other
        // value " km", and a leading space is added, giving " 3.5 mi"; the store row builds the
        // same text without that space.
        val formatted = "%.1f".format(Locale.getDefault(), distanceString)
        val unit = if (MapState.measurementSystem == 0) " mi" else " km"
        " $formatted$unit"
    } else {
        ""
    }

    // height(IntrinsicSize.Min) sizes the row to its content, so the date column's fillMaxHeight
    // stretches only to the height of the right-hand column. clickable sits before padding, so the
    // padded area also counts as part of the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.sel_item_color))
            .height(IntrinsicSize.Min)
            .clickable(onClick = onTap)
            .padding(start = 5.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
    ) {
        // The date column is fixed at 75.dp wide, so the text columns line up from row to row
        // whatever the widths of the month, day and time.
        Column(
            modifier = Modifier
                .width(75.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = eventDate.month,
                color = Color.White,
                fontFamily = FontFamily(Font(R.font.gotham_narrow_book)),
                fontSize = 14.sp,
                letterSpacing = 2.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
            Text(
                text = eventDate.day,
                color = Color.White,
                fontFamily = FontFamily(Font(R.font.gotham_narrow_bold)),
                fontSize = 32.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
            Text(
                text = eventDate.time,
                color = Color.White,
                fontFamily = FontFamily(Font(R.font.gotham_narrow_book)),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // weight(1f) gives this column all the width left after the date column.
        Column(modifier = Modifier.weight(1f)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(R.drawable.crossed_swords_orange_thick_lines),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) makes the name take the remaining width, which keeps the favorite and
                // menu icons pinned to the right. Long names wrap to two lines and then end in an
                // ellipsis.
                Text(
                    text = item.name.orEmpty(),
                    color = Color.White,
                    fontFamily = FontFamily(Font(R.font.gotham_narrow_bold)),
                    fontSize = 16.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 1.dp, end = 5.dp),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Each icon has its own clickable, so a tap on it runs that icon's callback rather
                // than the row's onTap. The favorite drawable does not change with item state.
                Icon(
                    painter = painterResource(R.drawable.fav_event_icon_selected_small),
                    contentDescription = "Favorite",
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = onFavorite),
                )
                Spacer(modifier = Modifier.width(16.dp))
                Icon(
                    painter = painterResource(R.drawable.drop_down_menu_dots_vertical),
                    contentDescription = "Menu",
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = onMenu),
                )
                Spacer(modifier = Modifier.width(14.dp))
            }

            // The store line, and with it the distance, appears only when the event has a
            // non-empty store name, so an event with coordinates but no store shows no distance.
            if (storeName.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(R.drawable.store_details_icon),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = storeName,
                        color = Color.White,
                        fontFamily = FontFamily(Font(R.font.gotham_narrow_book)),
                        fontSize = 16.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f),
                    )
                    if (distanceText.isNotEmpty()) {
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            text = distanceText,
                            color = Color.White,
                            fontFamily = FontFamily(Font(R.font.gotham_narrow_book)),
                            fontSize = 16.sp,
                        )
                    }
                }
            }

            // The tags row uses the trimmed tag text and wraps to at most two lines.
            if (tagsString.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_tags_icon),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = tagsString,
                        color = Color.White,
                        fontFamily = FontFamily(Font(R.font.gotham_narrow_book)),
                        fontSize = 16.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

/**
 * Placeholder card for an empty section. icon, title and subtitle are resource ids for a drawable
 * and two strings, resolved here with painterResource and stringResource.
 */
@Composable
internal fun EmptyStateView(
    icon: Int,
    title: Int,
    subtitle: Int,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.sel_item_color))
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier.size(32.dp),
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(title),
            color = colorResource(R.color.white_text),
            fontFamily = FontFamily(Font(R.font.gotham_narrow_bold)),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(subtitle),
            color = colorResource(R.color.grey_text_color),
            fontFamily = FontFamily(Font(R.font.gotham_narrow_book_italic)),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Section title bar with an optional See all link. SpaceBetween keeps the title at the left edge
 * and the link at the right, and the divider is drawn under the whole bar.
 */
@Composable
private fun SectionHeader(
    title: String,
    onSeeAll: () -> Unit = {},
    showSeeAll: Boolean = true,
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.button_unselected_background))
                .padding(horizontal = 24.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                fontFamily = FontFamily(Font(R.font.gotham_narrow_bold)),
                color = Color.White,
                fontSize = 14.sp,
            )
            if (showSeeAll) {
                Text(
                    text = stringResource(R.string.see_all),
                    fontFamily = FontFamily(Font(R.font.gotham_narrow_bold)),
                    color = colorResource(R.color.card_details_blue_header_highlight),
                    fontSize = 14.sp,
                    modifier = Modifier.clickable(onClick = onSeeAll),
                )
            }
        }
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(R.color.details_separator_color),
        )
    }
}

/**
 * Draws one favorite-store row: an optional premium badge, the store name with favorite and menu
 * icons, and the location with its distance. store.distance is shown as given; unlike event rows,
 * no distance is computed here.
 */
@Composable
fun StoreItemCompose(
    store: FavoriteStore,
    onTap: () -> Unit = {},
    onFavorite: () -> Unit = {},
    onMenu: () -> Unit = {},
) {
    // The value goes through its text form to a Double and is then formatted with one decimal: 2.0
    // gives "2.0 mi", and 12.345 gives "12.3 km" when measurementSystem is not 0. Only a null
    // distance leaves the text empty and hides it.
    val distanceString =
        store.distance?.toString()?.let { "%.1f".format(Locale.getDefault(), it.toDouble()) } ?: ""
    val distanceText = if (distanceString.isNotEmpty()) {
        val unit = if (MapState.measurementSystem == 0) " mi" else " km"
        "$distanceString$unit"
    } else {
        ""
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.sel_item_color))
            .clickable(onClick = onTap)
            .padding(16.dp),
    ) {
        // isPremium == true treats null the same as false, so the badge and its spacer appear only
        // for an explicit true.
        if (store.isPremium == true) {
            Image(
                painter = painterResource(R.drawable.premium_store_logo),
                contentDescription = "Premium Store",
                modifier = Modifier.height(24.dp),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_host_icon_selected),
                contentDescription = null,
                modifier = Modifier.size(26.dp),
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = store.storeName,
                color = Color.White,
                fontFamily = FontFamily(Font(R.font.gotham_narrow_bold)),
                fontSize = 16.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(R.drawable.favorite_heart_selected),
                contentDescription = "Favorite",
                tint = Color.Unspecified,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onFavorite),
            )
            Spacer(modifier = Modifier.width(16.dp))
            Icon(
                painter = painterResource(R.drawable.drop_down_menu_dots_vertical),
                contentDescription = "Menu",
                tint = Color.Unspecified,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onMenu),
            )
            Spacer(modifier = Modifier.width(14.dp))
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_sel_search_icon),
                contentDescription = null,
                modifier = Modifier.size(26.dp),
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The location has no maxLines, so it wraps to as many lines as it needs while the
            // distance stays beside it.
            Text(
                text = store.storeLocation,
                color = Color.White,
                fontFamily = FontFamily(Font(R.font.gotham_narrow_book)),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f),
            )
            if (distanceText.isNotEmpty()) {
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = distanceText,
                    color = Color.White,
                    fontFamily = FontFamily(Font(R.font.gotham_narrow_book)),
                    fontSize = 16.sp,
                )
            }
        }
    }
}
