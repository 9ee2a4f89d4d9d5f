/*
 * Turns a marker index and its kind into a Google Maps icon. Two private lookups map the index to
 * a drawable, one for the selected look and one for the normal look. Each lookup has three
 * families: event, favorite store and plain store. The public methods decode the chosen drawable,
 * scale it to 125 by 125 pixels and wrap it in a BitmapDescriptor, decoding it again on every
 * call.
 */
package app.storelocator

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.misatix.winter_orb.R

class TabIconFactory {
    /**
     * The event flag wins over favorite, so an event never gets a store icon. Event icons start at
     * 1, so index 0 and index 1 both give tab_1, while store icons have their own 0. In every
     * family, any index outside 0..9, including negative ones, falls to the _10 drawable; for
     * example, 12 gives ic_sel_selected_store_tab_10.
     */
    private fun getSelectedTabIconRes(index: Int, event: Boolean, favorite: Boolean): Int {
        if (event) return when (index) {
            0, 1 -> R.drawable.ic_sel_selected_event_tab_1
            2 -> R.drawable.ic_sel_selected_event_tab_2
            3 -> R.drawable.ic_sel_selected_event_tab_3
            4 -> R.drawable.ic_sel_selected_event_tab_4
            5 -> R.drawable.ic_sel_selected_event_tab_5
            6 -> R.drawable.ic_sel_selected_event_tab_6
            7 -> R.drawable.ic_sel_selected_event_tab_7
            8 -> R.drawable.ic_sel_selected_event_tab_8
            9 -> R.drawable.ic_sel_selected_event_tab_9
            else -> R.drawable.ic_sel_selected_event_tab_10
        } else if (favorite) return when (index) {
            0 -> R.drawable.ic_sel_selected_store_tab_favorite_0
            1 -> R.drawable.ic_sel_selected_store_tab_favorite_1
            2 -> R.drawable.ic_sel_selected_store_tab_favorite_2
            3 -> R.drawable.ic_sel_selected_store_tab_favorite_3
            4 -> R.drawable.ic_sel_selected_store_tab_favorite_4
            5 -> R.drawable.ic_sel_selected_store_tab_favorite_5
            6 -> R.drawable.ic_sel_selected_store_tab_favorite_6
            7 -> R.drawable.ic_sel_selected_store_tab_favorite_7
            8 -> R.drawable.ic_sel_selected_store_tab_favorite_8
            9 -> R.drawable.ic_sel_selected_store_tab_favorite_9
            else -> R.drawable.ic_sel_selected_store_tab_favorite_10
        }
        // This branch is reached only when both event and favorite are false.
        return when (index) {
            0 -> R.drawable.ic_sel_selected_store_tab_0
            1 -> R.drawable.ic_sel_selected_store_tab_1
            2 -> R.drawable.ic_sel_selected_store_tab_2
            3 -> R.drawable.ic_sel_selected_store_tab_3
            4 -> R.drawable.ic_sel_selected_store_tab_4
            5 -> R.drawable.ic_sel_selected_store_tab_5
            6 -> R.drawable.ic_sel_selected_store_tab_6
            7 -> R.drawable.ic_sel_selected_store_tab_7
            8 -> R.drawable.ic_sel_selected_store_tab_8
            9 -> R.drawable.ic_sel_selected_store_tab_9
            else -> R.drawable.ic_sel_selected_store_tab_10
        }
    }

    /**
     * Follows the same rules as getSelectedTabIconRes but with the unselected drawables. Change
     * both tables together so that a marker's two looks stay matched by index.
     */
    private fun getTabIconRes(index: Int, event: Boolean, favorite: Boolean): Int {
        if (event) return when (index) {
            0, 1 -> R.drawable.ic_sel_event_tab_1
            2 -> R.drawable.ic_sel_event_tab_2
            3 -> R.drawable.ic_sel_event_tab_3
            4 -> R.drawable.ic_sel_event_tab_4
            5 -> R.drawable.ic_sel_event_tab_5
            6 -> R.drawable.ic_sel_event_tab_6
            7 -> R.drawable.ic_sel_event_tab_7
            8 -> R.drawable.ic_sel_event_tab_8
            9 -> R.drawable.ic_sel_event_tab_9
            else -> R.drawable.ic_sel_event_tab_10
        } else if (favorite) return when (index) {
            0 -> R.drawable.ic_sel_store_tab_favorite_0
            1 -> R.drawable.ic_sel_store_tab_favorite_1
            2 -> R.drawable.ic_sel_store_tab_favorite_2
            3 -> R.drawable.ic_sel_store_tab_favorite_3
            4 -> R.drawable.ic_sel_store_tab_favorite_4
            5 -> R.drawable.ic_sel_store_tab_favorite_5
            6 -> R.drawable.ic_sel_store_tab_favorite_6
            7 -> R.drawable.ic_sel_store_tab_favorite_7
            8 -> R.drawable.ic_sel_store_tab_favorite_8
            9 -> R.drawable.ic_sel_store_tab_favorite_9
            else -> R.drawable.ic_sel_store_tab_favorite_10
        }
        return when (index) {
            0 -> R.drawable.ic_sel_store_tab_0
            1 -> R.drawable.ic_sel_store_tab_1
            2 -> R.drawable.ic_sel_store_tab_2
            3 -> R.drawable.ic_sel_store_tab_3
            4 -> R.drawable.ic_sel_store_tab_4
            5 -> R.drawable.ic_sel_store_tab_5
            6 -> R.drawable.ic_sel_store_tab_6
            7 -> R.drawable.ic_sel_store_tab_7
            8 -> R.drawable.ic_sel_store_tab_8
            9 -> R.drawable.ic_sel_store_tab_9
            else -> R.drawable.ic_sel_store_tab_10
        }
    }

    /**
     * The bitmap is scaled with filter set to false, so pixels are copied without bilinear
     * smoothing. Whatever the drawable's decoded size, the marker always comes out 125 by 125
     * pixels.
     */
    fun createSelectedTabIcon(index: Int, event: Boolean, resources: Resources, favorite: Boolean): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(
            Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(
                    resources,
                    getSelectedTabIconRes(index, event, favorite),
                ), 125, 125, false
            )
        )

    /**
     * Uses the same decode, scale and wrap steps as createSelectedTabIcon, but with the unselected
     * drawable table.
     */
    fun createTabIcon(index: Int, event: Boolean, resources: Resources, favorite: Boolean): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(
            Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(
                    resources,
                    getTabIconRes(index, event, favorite),
                ), 125, 125, false
            )
        )
}
