/*
 * Switches the search-results screen between three modes (events, stores and saved), using the
 * shared integer MapState.selectedCount as the current mode. The click handlers restyle the two
 * MaterialButtons and the saved ImageButton, then write the chosen mode into selectedCount.
 * renderState applies the same styling for a given mode, and also swaps which of the RecyclerView
 * and the swipe-refresh layout is shown. It then fills the list from MapState.eventsLiveData or
 * MapState.filteredResults. One RecyclerView serves both lists, so its adapter is replaced when
 * the other kind is attached and reused otherwise. bindButtons wires the clicks on the inflated
 * view, and refresh renders whatever mode selectedCount holds.
 */
package app.storelocator

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthModel
import app.graphql.operations.StoreByLocationQuery.Store
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Event
import com.google.android.material.button.MaterialButton
import com.misatix.winter_orb.R
import app.shared.ContextColorUtils
import app.resources.DrawableLoader

//This class is for the binding of the search results screen itself, rather than a card on its
//recyclerView. This is also for the methods used for the horizontal buttons and the search icon,
//the binder for the recyclerView (Adapter) is in the EventsAdapter class, and the StoreAdapter class.
class SearchResultsBinder : ViewModel() {

    // Function to bind button click listeners
    fun bindButtons(view: View, activity: FragmentActivity?) {
        val btnEvents = view.findViewById<MaterialButton>(R.id.selEventButton)
        val btnStores = view.findViewById<MaterialButton>(R.id.selStoresButton)
        val btnSaved = view.findViewById<ImageButton>(R.id.savedIcon)

        // The saved tap sets both text buttons to their unselected look and marks the saved icon
        // selected; the click handlers only restyle and record the mode, while list and
        // refresh-layout visibility change only inside renderState.
        btnSaved.setOnClickListener {
            applyStoreDetailsIcon(btnStores, false)
            applyButtonTint(btnStores, false)
            applyButtonFont(btnStores, false)
            applyButtonTint(btnEvents, false)
            applyButtonFont(btnEvents, false)
            applyCrossedSwordsIcon(btnEvents, false)
            applySavedState(true, btnSaved)

            // The mode is written only when it differs: a current 0 becomes 2, an existing 2 is
            // left alone, and a null value stays null, so the tap then changes only the styling.
            val current = MapState.selectedCount.value
            if (current != null && current != 2) {
                MapState.selectedCount.value = 2
            }
        }

        // Events tap highlights the events button with the orange crossed-swords icon and records
        // mode 0, with the same null and unchanged-value checks as the saved tap.
        btnEvents.setOnClickListener {
            applyStoreDetailsIcon(btnStores, false)
            applyButtonTint(btnStores, false)
            applyButtonFont(btnStores, false)
            applyButtonTint(btnEvents, true)
            applyButtonFont(btnEvents, true)
            applyCrossedSwordsIcon(btnEvents, true)
            applySavedState(false, btnSaved)

            val current = MapState.selectedCount.value
            if (current != null && current != 0) {
                MapState.selectedCount.value = 0
            }
        }

        // Stores tap highlights the stores button with the orange store icon and records mode 1,
        // again writing only a non-null, different value.
        btnStores.setOnClickListener {
            applyStoreDetailsIcon(btnStores, true)
            applyButtonTint(btnStores, true)
            applyButtonFont(btnStores, true)
            applyButtonTint(btnEvents, false)
            applyButtonFont(btnEvents, false)
            applyCrossedSwordsIcon(btnEvents, false)
            applySavedState(false, btnSaved)

            val current = MapState.selectedCount.value
            if (current != null && current != 1) {
                MapState.selectedCount.value = 1
            }
        }

        val searchIcon = view.findViewById<ImageView>(R.id.searchViewImage)
        searchIcon.setOnClickListener {
            // Each tap creates a fresh AutoCompleteFragment and adds it on top of whatever already
            // sits in fragmentContainerHomeScreen rather than replacing it; with no back-stack
            // entry, and with a null activity, the tap does nothing.
            val autoCompleteFragment = AutoCompleteFragment.newInstance()
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.fragmentContainerHomeScreen, autoCompleteFragment)
                ?.commit()
        }
    }

    // Function to refresh UI based on selectedCount
    fun refresh(view: View, use24H: Boolean, listener: EventActionListener, currentUser: AuthModel?, fragmentManager: FragmentManager?) {
        // Nothing is rendered while selectedCount has no value.
        MapState.selectedCount.value?.let { count ->
            renderState(view, count, listener, currentUser, fragmentManager)
        }
    }

    // count: 0 = events, 1 = stores, 2 = saved
    fun renderState(view: View, count: Int, listener: EventActionListener, currentUser: AuthModel?, fragmentManager: FragmentManager?) {
        val btnEvents = view.findViewById<MaterialButton>(R.id.selEventButton)
        val btnStores = view.findViewById<MaterialButton>(R.id.selStoresButton)
        val btnSaved = view.findViewById<ImageButton>(R.id.savedIcon)

        // Any count outside 0, 1 and 2 matches no branch, so the screen is left untouched.
        when (count) {
            0 -> {
                applyStoreDetailsIcon(btnStores, false)
                applyButtonTint(btnStores, false)
                applyButtonFont(btnStores, false)

                applyButtonTint(btnEvents, true)
                applyButtonFont(btnEvents, true)
                applyCrossedSwordsIcon(btnEvents, true)

                setRecyclerVisible(view, View.VISIBLE)
                setRefreshVisible(view, View.GONE)
                applySavedState(false, btnSaved)
                // If eventsLiveData has no value yet, the recycler keeps whatever adapter and
                // items it already shows.
                MapState.eventsLiveData.value?.let { showEvents(view, it, listener, currentUser) }
            }

            1 -> {
                applyStoreDetailsIcon(btnStores, true)
                applyButtonTint(btnStores, true)
                applyButtonFont(btnStores, true)

                applyButtonTint(btnEvents, false)
                applyButtonFont(btnEvents, false)
                applyCrossedSwordsIcon(btnEvents, false)

                setRecyclerVisible(view, View.VISIBLE)
                setRefreshVisible(view, View.GONE)
                applySavedState(false, btnSaved)
                // Stores come from filteredResults, and fragmentManager is passed through only to
                // a newly built StoreAdapter.
                MapState.filteredResults.value?.let { showStores(view, it, listener, currentUser, fragmentManager) }
            }

            2 -> {
                applyStoreDetailsIcon(btnStores, false)
                applyButtonTint(btnStores, false)
                applyButtonFont(btnStores, false)

                applyButtonTint(btnEvents, false)
                applyButtonFont(btnEvents, false)
                applyCrossedSwordsIcon(btnEvents, false)

                // Saved mode hides the shared list and shows the swipe-refresh layout instead.
                setRecyclerVisible(view, View.GONE)
                setRefreshVisible(view, View.VISIBLE)

                // The empty strings are never displayed, because visible is false; this call only
                // hides the empty-state container left over from the events or stores mode.
                showEmptyState(view, "", "", false)
                applySavedState(true, btnSaved)
            }
        }
    }

    fun setRecyclerVisible(view: View, visibility: Int) {
        // Any value other than View.VISIBLE, including View.INVISIBLE, collapses to View.GONE, so
        // the list never just turns transparent while still taking up space.
        view.findViewById<RecyclerView>(R.id.selEventAndStoreRecycler).visibility =
            if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    fun setRefreshVisible(view: View, visibility: Int) {
        // Same two-state rule as setRecyclerVisible, applied to the swipe-refresh layout.
        view.findViewById<View>(R.id.swipeRefreshLayout).visibility =
            if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    private fun applyButtonTint(button: MaterialButton, isSelected: Boolean) {
        // Selected and unselected differ only in background tint; the null argument passes no
        // theme to the loader.
        button.backgroundTintList = if (isSelected) {
            DrawableLoader.getColorStateList(button.resources, R.color.selected_purple_background, null)
        } else {
            DrawableLoader.getColorStateList(button.resources, R.color.spinner_background_purple_full, null)
        }
    }

    private fun applyButtonFont(button: MaterialButton, isSelected: Boolean) {
        // Selected text uses the bold face and unselected the book face of the same family.
        val font = if (isSelected) R.font.gotham_narrow_bold else R.font.gotham_narrow_book
        button.typeface = DrawableLoader.getFont(button.context, font)
    }

    private fun applyCrossedSwordsIcon(button: MaterialButton, isSelected: Boolean) {
        // The unselected crossed-swords icon is the transparent-hilt variant and the selected one
        // the orange variant.
        val icon = if (isSelected) {
            DrawableLoader.getDrawable(button.resources, R.drawable.crossed_swords_orange_thick_lines, null)
        } else {
            DrawableLoader.getDrawable(button.resources, R.drawable.crossed_swords_thick_line_transparent_hilt, null)
        }
        button.icon = icon
    }

    private fun applyStoreDetailsIcon(button: MaterialButton, isSelected: Boolean) {
        button.icon = if (isSelected) {
            DrawableLoader.getDrawable(button.resources, R.drawable.store_details_icon_orange, null)
        } else {
            DrawableLoader.getDrawable(button.resources, R.drawable.store_details_icon, null)
        }
    }

    /**
     * The title and subtitle are written only when the container becomes visible; hiding it leaves
     * the previous texts in place.
     */
    private fun showEmptyState(view: View, primary: String, secondary: String, visible: Boolean) {
        val emptyLayout = view.findViewById<ConstraintLayout>(R.id.sel_empty_container)
        if (visible) {
            emptyLayout.visibility = View.VISIBLE
            val primaryTextView = view.findViewById<TextView>(R.id.sel_empty_title_message)
            val secondaryTextView = view.findViewById<TextView>(R.id.sel_empty_subtitle_message)
            primaryTextView.text = primary
            secondaryTextView.text = secondary
        } else {
            emptyLayout.visibility = View.GONE
        }
    }

    /**
     * Both the star image and the rounded background change, light purple when selected and dark
     * blue when not.
     */
    private fun applySavedState(isSelected: Boolean, button: ImageButton) {
        if (isSelected) {
            button.setImageDrawable(
                DrawableLoader.getDrawable(button.resources, R.drawable.fav_event_icon_selected_small, null)
            )
            button.background =
                DrawableLoader.getDrawable(button.resources, R.drawable.white_border_rounded_corners_light_purple_background, null)
        } else {
            button.setImageDrawable(
                DrawableLoader.getDrawable(button.resources, R.drawable.fav_event_icon_favorite, null)
            )
            button.background =
                DrawableLoader.getDrawable(button.resources, R.drawable.white_border_rounded_corners_dark_blue_background, null)
        }
    }

    private fun showEvents(view: View, events: List<Event>, listener: EventActionListener, currentUser: AuthModel?) {
        val recycler = view.findViewById<RecyclerView>(R.id.selEventAndStoreRecycler)
        // An existing EventsAdapter keeps its listener and currentUser and only receives the new
        // items, so later calls with a different listener or user do not reach it; only a stores
        // adapter, or no adapter, triggers a rebuild.
        if (recycler.adapter is EventsAdapter) {
            (recycler.adapter as EventsAdapter).replaceItems(events)
        } else {
            // toMutableList hands the adapter its own copy, so later changes to the LiveData list
            // do not alter the adapter's items.
            recycler.adapter = EventsAdapter(events.toMutableList(), listener, currentUser)
            recycler.layoutManager = LinearLayoutManager(view.context)
            addDivider(recycler)
        }

        // The empty message shows only for an empty list, and a non-empty list hides the container
        // again; for example, going from zero events to five clears the message.
        showEmptyState(view,
            view.context.getString(R.string.no_events_to_display),
            view.context.getString(R.string.start_or_refine_search_text),
            visible = events.isEmpty())
    }

    private fun showStores(view: View, stores: List<Store>, listener: EventActionListener, currentUser: AuthModel?, fragmentManager: FragmentManager?) {
        val recycler = view.findViewById<RecyclerView>(R.id.selEventAndStoreRecycler)
        // Mirrors showEvents: an existing StoreAdapter gets setItems, and anything else is
        // replaced with a new StoreAdapter, layout manager and divider.
        if (recycler.adapter is StoreAdapter) {
            (recycler.adapter as StoreAdapter).setItems(stores)
        } else {
            recycler.adapter = StoreAdapter(stores.toMutableList(), listener, currentUser, fragmentManager)
            recycler.layoutManager = LinearLayoutManager(view.context)
            addDivider(recycler)
        }

        showEmptyState(view,
            view.context.getString(R.string.no_stores_to_display),
            view.context.getString(R.string.start_or_refine_search_text),
            visible = stores.isEmpty())
    }

    private fun addDivider(recycler: RecyclerView) {
        // All decorations are removed first, so swapping between the two adapters does not stack a
        // second divider under each row.
        while (recycler.itemDecorationCount > 0) recycler.removeItemDecorationAt(0)
        val divider = DividerItemDecoration(recycler.context, DividerItemDecoration.VERTICAL)
        val shape = ShapeDrawable(RectShape()).apply {
            // One dp is converted to whole pixels: a density of 2.75 gives 2, and 0.75 would give
            // 0, which coerceAtLeast raises to 1 so the line never disappears.
            intrinsicHeight = (1.0f * recycler.context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
            paint.color = ContextColorUtils.getColor(recycler.context, R.color.details_separator_color)
        }
        // DividerItemDecoration sizes each gap from the drawable's intrinsic height, which is why
        // the ShapeDrawable sets it explicitly.
        divider.setDrawable(shape)
        recycler.addItemDecoration(divider)
    }
}
