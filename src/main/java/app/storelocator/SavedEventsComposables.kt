/*
 * Supplies fixed Compose content as lambda values for lazy lists and rows: empty states for no
 * saved events and for no favorite stores, a divider, a spacer followed by a divider, and a login
 * label. Each public lambda only calls a private composable, so callers can pass item content
 * without seeing the layout.
 */
package app.storelocator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.misatix.winter_orb.R

object SavedEventsComposables {
    
    /**
     * The lambda is typed with a LazyItemScope receiver, so it can be passed straight as item
     * content of a lazy list.
     */
    val noSavedEventsLambda: @Composable LazyItemScope.() -> Unit = {
        noSavedEventsItem()
    }

    val noFavoriteStoresLambda: @Composable LazyItemScope.() -> Unit = {
        noFavoriteStoresItem()
    }
    
    
    // Composable for empty state
    @Composable
    private fun noSavedEventsItem() {

        // Both empty states go through EmptyStateView and differ only in their icon, title and
        // description resources.
        EmptyStateView(
            icon = R.drawable.fav_event_icon_favorite,
            title = R.string.no_saved_events_title,
            subtitle = R.string.no_saved_events_description,
        )
    }
    
    // Composable for divider
    @Composable
    private fun dividerItem() {

        // The thickness and color match the divider in spacerItem, so both separators look alike.
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(id = R.color.details_separator_color)
        )
    }

    @Composable
    private fun noFavoriteStoresItem() {
        EmptyStateView(
            icon = R.drawable.favorite_heart_unselected,
            title = R.string.no_favorite_stores_title,
            subtitle = R.string.no_favorite_stores_description
        )
    }

    @Composable
    private fun LazyItemScope.spacerItem() {
        // Places a 16dp gap before the same 1dp divider that dividerItem draws.
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(id = R.color.details_separator_color)
        )
    }

    val spacerLambda: @Composable LazyItemScope.() -> Unit = {spacerItem()}

    val dividerLambda: @Composable LazyItemScope.() -> Unit = {dividerItem()}


    /**
     * The lambda is typed with a RowScope receiver, so it fits row content slots.
     */
    val loginButtonLambda: @Composable RowScope.() -> Unit = {
        loginButtonItem()
    }

    @Composable
    private fun RowScope.loginButtonItem() {
        // The font is loaded from the gotham_narrow_book resource, and the text is always white at
        // 20sp whatever the theme.
        Text(
            text = stringResource(R.string.login),
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.gotham_narrow_book)),
                color = Color.White,
                fontSize = 20.sp,
            ),
        )
    }

}
