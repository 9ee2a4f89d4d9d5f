/*
 * Draws one favorited event as a three-part Compose block: a header row with an icon, the event
 * name and two icon buttons, then a row with a location icon and the store name, then a single
 * line of details. The caller supplies the event, the details text and up to three optional
 * callbacks. A null callback makes its control do nothing, and for the location controls it also
 * turns click handling off. Every element is tagged through componentTag with its kind and a flag
 * that is true only for the two images.
 */
package playerprofile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.EventListItem
import tagging.componentTag

/**
 * A null event.name or event.store?.name falls back to empty text, so the layout keeps all its
 * rows even for an event with no name or store; details is shown as given.
 */
@Composable
fun FavoritedEventItemCompose(
    event: com.misatix.winter_orb.features.homescreen.fragments.playerprofile.EventListItem,
    details: String,
    onJoinClick: (() -> Unit)? = null,
    onRemoveClick: (() -> Unit)? = null,
    onLocationClick: (() -> Unit)? = null
) {
    // The 24dp vertical padding on the outer box separates consecutive items, and the content is
    // aligned to the start edge.
    Box(
        modifier = Modifier
            .componentTag("Box", false)
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 24.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Column(
            modifier = Modifier
                .componentTag("Column", false)
                .fillMaxSize()
                .padding(horizontal = 0.dp, vertical = 0.dp)
        ) {
            // The 24dp start inset here and in the rows below puts the icons and the details text
            // on one edge; the end inset is 16dp for the rows and 24dp for the details.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .componentTag("Row", false)
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_join_event),
                    contentDescription = null,
                    modifier = Modifier
                        .componentTag("Image", true)
                        .size(24.dp)
                )
                Spacer(modifier = Modifier.componentTag("Spacer", false).width(8.dp))
                // weight(1f) gives the name all the width left after the icon and the buttons, so
                // a long name wraps to two lines and then ends in an ellipsis rather than pushing
                // the buttons off the row.
                Text(
                    text = event.name ?: "",
                    style = TextStyle(
                        fontFamily = FontFamily(
                            Font(R.font.gotham_narrow_bold)
                        ),
                        fontSize = 16.sp,
                        color = Color(
                            android.graphics.Color.WHITE
                        )
                    ),
                    modifier = Modifier
                        .componentTag("Text", false)
                        .weight(1f)
                        .padding(end = 10.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // The heart button invokes onJoinClick; with a null callback it still shows and
                // takes taps, but the invoke is skipped.
                IconButton(
                    content = { Icon(imageVector = Icons.Filled.Favorite, contentDescription = null) },
                    onClick = { onJoinClick?.invoke() },
                    modifier = Modifier
                        .componentTag("IconButton", false)
                        .padding(top = 0.dp, end = 0.dp)
                        .size(24.dp)
                )
                Spacer(modifier = Modifier.componentTag("Spacer", false).width(16.dp))
                // The menu button invokes onRemoveClick and follows the same null rule as the
                // heart button.
                IconButton(
                    content = { Icon(imageVector = Icons.Filled.Menu, contentDescription = null) },
                    onClick = { onRemoveClick?.invoke() },
                    modifier = Modifier
                        .componentTag("IconButton", false)
                        .padding(top = 0.dp, end = 0.dp)
                        .size(24.dp)
                )
                Spacer(modifier = Modifier.componentTag("Spacer", false).width(8.dp))
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .componentTag("Row", false)
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 8.dp, end = 16.dp, bottom = 0.dp)
            ) {
                // Both the icon and the store name invoke onLocationClick; clickable(enabled =
                // ...) turns click handling off altogether when no callback is passed, unlike the
                // icon buttons above.
                Image(
                    painter = painterResource(id = R.drawable.light_blue_location_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .componentTag("Image", true)
                        .size(24.dp)
                        .clickable(enabled = onLocationClick != null) { onLocationClick?.invoke() }
                )
                Spacer(modifier = Modifier.componentTag("Spacer", false).width(8.dp))
                Text(
                    text = event.store?.name ?: "",
                    modifier = Modifier
                        .componentTag("Text", false)
                        .weight(1f)
                        .clickable(enabled = onLocationClick != null) { onLocationClick?.invoke() },
                    style = TextStyle(
                        fontFamily = FontFamily(
                            Font(R.font.gotham_narrow_medium)
                        ),
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.card_details_blue_header_highlight)
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // The fixed 48dp trailing gap narrows the weighted width of the store name, so it
                // ends short of the row's end inset.
                Spacer(modifier = Modifier.componentTag("Spacer", false).width(48.dp))
            }
            // Details get a single line, so longer text is cut with an ellipsis; the 24dp start
            // inset lines it up with the icons above, while the texts beside those icons start
            // 32dp further in (24dp icon plus 8dp spacer).
            Text(
                text = details,
                style = TextStyle(
                    fontFamily = FontFamily(
                        Font(R.font.gotham_narrow_book)
                    ),
                    fontSize = 14.sp,
                    color = Color(
                        android.graphics.Color.WHITE
                    )
                ),
                modifier = Modifier
                    .componentTag("Text", false)
                    .fillMaxWidth()
                    .padding(
                        start = 24.dp,
                        top = 8.dp,
                        end = 24.dp,
                        bottom = 0.dp
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
