/*
 * Draws one favorite store row of a lazy list by index. It binds the tap, favorite and menu
 * callbacks to that store and separates rows with a divider.
 */
package app.storelocator

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.FavoriteStore
import androidx.compose.ui.platform.testTag

class FavoriteItemsIndexedContent(
    private val favoriteStores: List<FavoriteStore>,
    private val onStoreTap: (FavoriteStore) -> Unit,
    private val onStoreFavorite: (FavoriteStore) -> Unit,
    private val onStoreMore: (FavoriteStore) -> Unit,
    private val allItems: List<Any>
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // The index must be within favoriteStores, or the lookup throws.
        val store = favoriteStores[index]
        StoreItemCompose(
            store = store,
            onTap = { onStoreTap(store) },
            onFavorite = { onStoreFavorite(store) },
            onMenu = { onStoreMore(store) }
        )
        // The last position of allItems gets no divider: with three entries, only indices 0 and 1
        // get one. An empty allItems gives none, because size - 1 is -1.
        if (index < allItems.size - 1) {
            HorizontalDivider(
                modifier = Modifier.testTag("HorizontalDivider"),
                thickness = 1.dp,
                color = colorResource(R.color.details_separator_color)
            )
        }
    }
}
