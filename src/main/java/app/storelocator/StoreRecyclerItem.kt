/*
 * Inflates one store row and fills it from a Store. The row shows name, address, distance from
 * MapState's stored coordinates and a premium logo, plus a highlighted background and featured
 * label when the store matches MapState.selectedStore. Tapping the row logs an analytics event and
 * hands the store to the listener. Tapping the heart saves an unsaved store through
 * FavoriteStoreRepository or opens FavoriteStoreDialog for a saved one. Non-registered accounts
 * instead raise the repository's updating flag. Favorite state is read from the repository on each
 * bind; it controls the heart and whether the menu icon, which opens FavoriteStoreBottomSheet, is
 * shown.
 */
package app.storelocator

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import app.auth.AuthModel
import app.graphql.operations.StoreByLocationQuery.Store
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.FavoriteStore
import playerprofile.AnalyticsEventLogger
import playerprofile.FavoriteStoreBottomSheet
import playerprofile.FavoriteStoreDialog
import playerprofile.FavoriteStoreRepository
import storelocator.DistanceCalculator

class StoreRecyclerItem(
    layoutInflater: LayoutInflater,
    container: ViewGroup,
    private val account: AuthModel?,
    private val fragmentManager: FragmentManager?,
) {
    val itemView: View =
        layoutInflater.inflate(R.layout.sel_store_recycler_item, container, false)

    private val storeName: TextView = itemView.findViewById(R.id.storeName)
    private val storeLocation: TextView = itemView.findViewById(R.id.storeLocation)
    private val distance: TextView = itemView.findViewById(R.id.distanceFromStore)
    private val premiumLogo: ImageView = itemView.findViewById(R.id.premiumStoreLogo)
    private val featuredText: TextView = itemView.findViewById(R.id.featuredStoreText)
    private val heartIcon: ImageView = itemView.findViewById(R.id.heartIcon)
    private val menuIcon: ImageView = itemView.findViewById(R.id.menuSelectorIcon)
    private val itemBackground: ConstraintLayout = itemView.findViewById(R.id.itemBackground)

    fun bind(store: Store, position: Int, listener: EventActionListener) {
        storeName.text = store.organization.name
        storeLocation.text = store.organization.postalAddress

        // Distance is computed only when both coordinates exist; otherwise it is null and the
        // distance text is empty.
        val dist = if (
            store.organization.latitude != null &&
            store.organization.longitude != null
        ) {
            // Measures from MapState's latitude2/longitude2 to the store's coordinates.
            DistanceCalculator().compute(
                lat1 = MapState.latitude2,
                lon1 = MapState.longitude2,
                lat2 = store.organization.latitude,
                lon2 = store.organization.longitude
            )
        } else {
            null
        }

        distance.text = formatDistance(dist)

        val isPremium = store.organization.isPremium

        premiumLogo.visibility = getPremiumVisibility(isPremium)

        featuredText.visibility =
            getFeaturedVisibility(store, isPremium)

        itemBackground.background = ResourcesCompat.getDrawable(
            itemView.resources,
            getBackgroundColor(store, isPremium),
            null
        )

        itemBackground.setOnClickListener {
            AnalyticsEventLogger().logStoreDetailsExpanded(
                store.organization.id,
                AnalyticsEventLogger.ScreenLocation.LOCATOR    ,
                account,
                itemView.context
            )
            listener.onStoreSelected(store)
        }

        val isFavorite = FavoriteStoreRepository.containsStore(
            store.organization.id
        )

        // Reflects the repository at bind time. Tapping does not flip it locally; the icon changes
        // only when the row is bound again.
        heartIcon.isSelected = isFavorite

        heartIcon.setOnClickListener {
            account?.let {
                // Only registered accounts can change favorites from this row, and a null account
                // makes the tap do nothing.
                if(it.accountType.equals("REGISTERED", ignoreCase = true)) {
                    if (!heartIcon.isSelected) {
                        FavoriteStoreRepository.saveStore(
                            it,
                            itemView.context,
                            store,
                            AnalyticsEventLogger.ActionSource.LIST_BUTTON,
                            AnalyticsEventLogger.ScreenLocation.LOCATOR
                        )
                    } else {
                        // Without a fragment manager, tapping a saved store's heart does nothing.
                        fragmentManager?.let {
                            val dialog = FavoriteStoreDialog.newInstance(
                                store.organization.id,
                                AnalyticsEventLogger.ActionSource.LIST_BUTTON,
                                AnalyticsEventLogger.ScreenLocation.LOCATOR
                            )
                            dialog.show(it, "StoreModal")
                        }
                    }
                } else {
                    FavoriteStoreRepository.getUpdating().value = true
                }
            }
        }

        // The menu icon is shown only for favorite stores.
        setMenuVisible(isFavorite)

        menuIcon.setOnClickListener {
            val fragmentTransaction = fragmentManager
                ?.beginTransaction()
                ?.setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)

            // Null when the repository's store list is not loaded or lacks this id. Then the tap
            // does nothing.
            val favoriteStore = findFavoriteStore(store.organization.id)

            if (fragmentTransaction != null && favoriteStore != null) {
                val fragment = FavoriteStoreBottomSheet.newInstance(
                    favoriteStore,
                    AnalyticsEventLogger.ScreenLocation.LOCATOR
                )
                fragment.show(fragmentTransaction, "dialog")
            }
        }
    }

    /**
     * Rounds to one decimal, for example 3.456 becomes "3.5 mi" when measurementSystem is 0 and
     * "3.5 km" otherwise. Only the suffix depends on the setting; the number is not converted
     * here. "%.1f" uses the default locale, so the decimal separator may be a comma.
     */
    private fun formatDistance(distance: Double?): String {
        return if (distance != null) {

            buildString {
                val formatted = String.format(
                    "%.1f",
                    distance
                )

                append(formatted)

                if (MapState.measurementSystem == 0) {
                    append(" mi")
                } else {
                    append(" km")
                }
            }
        } else {
            ""
        }
    }

    /**
     * The label is visible only for the store whose organization id matches
     * MapState.selectedStore.
     */
    private fun getFeaturedVisibility(
        store: Store,
        isPremium: Boolean?
    ): Int {
        return if (
            store.organization.id ==
            MapState.selectedStore?.organization?.id
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun getPremiumVisibility(isPremium: Boolean?): Int {
        // Null is treated as not premium.
        return if (isPremium == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Returns a color resource id, which the caller loads as the row's background drawable. The
     * selected store gets the highlight color.
     */
    private fun getBackgroundColor(
        store: Store,
        isPremium: Boolean?
    ): Int {
        return if (
            store.organization.id ==
            MapState.selectedStore?.organization?.id
        ) {
            R.color.sel_item_background_selected_color
        } else {
            R.color.sel_item_color
        }
    }

    /**
     * Searches the repository LiveData's current value and returns null if that value is not set
     * yet.
     */
    fun findFavoriteStore(id: String): FavoriteStore? {
        return FavoriteStoreRepository.getStoreList().value?.find { it.storeId == id }
    }

    fun setMenuVisible(isVisible: Boolean) {
        if (isVisible) {
            menuIcon.visibility = View.VISIBLE
        } else {
            menuIcon.visibility = View.GONE
        }
    }
}
