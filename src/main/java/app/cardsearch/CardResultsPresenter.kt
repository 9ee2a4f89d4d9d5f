/*
 * Drives the card results screen: it fills the results RecyclerView from CardSearchState, shows a
 * count of shown versus total results, turns sort spinner positions into MagicCardSortInput values
 * and reruns the search with them. A re-sort runs fetchSortedResults, then
 * CardSearch.filterSearch, then ResultsCallback, which stores the returned page data in
 * CardSearchState and hides the progress indicator on the UI thread. When onResultsChanged is
 * called, it redraws the count and the list. CardSearchState is the shared store for the current
 * page data, result list, search parameter and sortOverridden flag. Sort choices and the displayed
 * count are also written through SearchAnalytics.savePref.
 */
package app.cardsearch

import android.app.Application
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.AuthModel
import app.cards.CardSearch
import app.cards.MagicCardSortInput
import app.cards.SearchCallback
import app.cards.SortDirectionEnum
import app.cards.SortField
import app.databinding.CardResultsFragmentBinding
import cardsearch.SearchAnalytics
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Data

/**
 * Holds the card results screen's list, result count, sort and search logic.
 */
class CardResultsPresenter : ViewModel() {

    // ─────────────────────────────────────────────────────────────────────────────
    // Pagination helpers
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * Returns true if CardSearchState reports more result pages after the current one.
     */
    private fun hasMorePages(): Boolean {
        // Both page numbers come from the current page data; if that data or either field is null,
        // there are taken to be no further pages.
        val current = CardSearchState.currentData
        val pageIndex = current?.pageIndex?.toInt()
        val totalPages = current?.totalPages?.toInt()
        // Compared as ints: pageIndex 2 with totalPages 5 gives true, and 5 with 5 gives false.
        return pageIndex != null && totalPages != null && pageIndex < totalPages
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // Private helpers
    // ─────────────────────────────────────────────────────────────────────────────

    private fun clearCountText(binding: CardResultsFragmentBinding?) {
        binding?.statusText?.text = ""
    }

    /**
     * Counts the entries held by the list's adapter, including any trailing null load marker;
     * returns 0 when there is no binding, list or adapter yet.
     */
    private fun getAdapterItemCount(binding: CardResultsFragmentBinding?): Int {
        var adapterCount = 0
        val adapter = binding?.resultsList?.adapter
        if (adapter != null) {
            // The cast expects the adapter installed by setupResultsList or resetResultsList; any
            // other adapter type throws ClassCastException.
            adapterCount = (adapter as CardResultAdapter).cards.size
        }
        return adapterCount
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // Sort helpers
    // ─────────────────────────────────────────────────────────────────────────────

    /** Records the chosen sort field and direction under "SortInput". */
    private fun saveSortPreference(
        position: Int,
        sortOrder: SortDirectionEnum,
        application: Application?
    ) {
        // Positions come in pairs that share one field, so 2 and 3 both save an artist value, and
        // the suffix comes from sortOrder: position 3 with Descending saves "artist-descending".
        // Positions outside 0 to 13 fall back to name, matching createSortOption.
        when (position) {
            0, 1 -> {
                val direction = getSortOrderLabel(sortOrder)
                SearchAnalytics().savePref(application, "SortInput",
                    "name-${direction.lowercase()}")
            }
            2, 3 -> {
                val direction = getSortOrderLabel(sortOrder)
                SearchAnalytics().savePref(application, "SortInput",
                    "artist-${direction.lowercase()}")
            }
            4, 5 -> {
                val direction = getSortOrderLabel(sortOrder)
                SearchAnalytics().savePref(application, "SortInput",
                    "manaValue-${direction.lowercase()}")
            }
            6, 7 -> {
                val direction = getSortOrderLabel(sortOrder)
                SearchAnalytics().savePref(application, "SortInput",
                    "collectorNum-${direction.lowercase()}")
            }
            8, 9 -> {
                val direction = getSortOrderLabel(sortOrder)
                SearchAnalytics().savePref(application, "SortInput",
                    "color-${direction.lowercase()}")
            }
            10, 11 -> {
                val direction = getSortOrderLabel(sortOrder)
                SearchAnalytics().savePref(application, "SortInput",
                    "power-${direction.lowercase()}")
            }
            12, 13 -> {
                val direction = getSortOrderLabel(sortOrder)
                SearchAnalytics().savePref(application, "SortInput",
                    "toughness-${direction.lowercase()}")
            }
            else -> {
                val direction = getSortOrderLabel(sortOrder)
                SearchAnalytics().savePref(application, "SortInput",
                    "name-${direction.lowercase()}")
            }
        }
    }

    /**
     * Takes View constants such as VISIBLE or GONE for the progress indicator; does nothing
     * without a binding.
     */
    private fun setPanelVisibility(binding: CardResultsFragmentBinding?, visibility: Int) {
        binding?.progressIndicator?.visibility = visibility
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // Public logic
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * Re-renders the count and the list when [list] is at least as long as the
     * adapter's content minus one, or when CardSearchState asks for a re-render.
     */
    fun onResultsChanged(
        binding: CardResultsFragmentBinding?,
        list: List<*>?,
        fragmentActivity: FragmentActivity
    ) {
        var adapterCount = getAdapterItemCount(binding)
        // The count is decremented before comparing, so the test is list.size >= adapter size:
        // with 21 adapter entries (20 cards plus the marker) a 20-item list is skipped and a
        // 21-item list re-renders. With no adapter the threshold is -1, so any non-null list, even
        // an empty one, re-renders. && binds tighter than ||, so a pending sortOverridden forces
        // the redraw even when list is null.
        if (list != null && list.size > --adapterCount || CardSearchState.sortOverridden) {
            // Cleared before rendering, so one override forces a single redraw.
            CardSearchState.sortOverridden = false
            showResultsCount(binding, fragmentActivity)
            refreshAdapterItems(binding)
        }
    }

    /**
     * Hands the adapter the CardSearchState list, with a null entry appended when hasMorePages
     * reports another page.
     */
    private fun refreshAdapterItems(binding: CardResultsFragmentBinding?) {
        val adapter = binding?.resultsList?.adapter as CardResultAdapter?
        val updatedList = CardSearchState.resultsList
        // A trailing null entry marks that more pages can be loaded
        if (hasMorePages()) {
            updatedList.add(null)
        }
        adapter?.updateCards(updatedList)
    }

    /**
     * Installs a vertical LinearLayoutManager and a new CardResultAdapter over the CardSearchState
     * list, with the same null load marker as refreshAdapterItems when more pages exist.
     * sortChoice and authModel go straight to the adapter.
     */
    fun setupResultsList(
        binding: CardResultsFragmentBinding?,
        fragmentActivity: FragmentActivity,
        authModel: AuthModel,
        sortChoice: Int
    ) {
        val list = binding?.resultsList
        list?.layoutManager = LinearLayoutManager(fragmentActivity)
        val localPagedList = CardSearchState.resultsList
        if (hasMorePages()) {
            localPagedList.add(null)
        }
        list?.adapter = CardResultAdapter(fragmentActivity, localPagedList, sortChoice, authModel)
    }

    /**
     * Prepares the list for a new search by giving it an empty adapter and blanking the count
     * text.
     */
    fun resetResultsList(
        binding: CardResultsFragmentBinding?,
        fragmentActivity: FragmentActivity,
        authModel: AuthModel?,
        sortChoice: Int
    ) {
        val list = binding?.resultsList
        list?.layoutManager = LinearLayoutManager(fragmentActivity)
        // Without an AuthModel no adapter is built, so the previous adapter and its items stay
        // while the count text is still cleared.
        if (authModel != null) {
            list?.adapter = CardResultAdapter(fragmentActivity, arrayListOf(), sortChoice, authModel)
        }
        clearCountText(binding)
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // Display helpers
    // ─────────────────────────────────────────────────────────────────────────────

    /** Records the displayed result count and shows it with the total item count. */
    fun showResultsCount(
        binding: CardResultsFragmentBinding?,
        fragmentActivity: FragmentActivity
    ) {
        // The shown count is the size of CardSearchState.resultsList, saved under
        // DisplayResultsCount before it is displayed.
        val text = binding?.statusText
        val resultsCount = CardSearchState.resultsList.size
        SearchAnalytics().savePref(
            fragmentActivity.application,
            "DisplayResultsCount",
            resultsCount.toString()
        )
        // With no page data the total is 0. Both numbers are passed to the string resource as
        // strings.
        val totalCards = CardSearchState.currentData?.totalItems ?: 0
        text?.text = fragmentActivity.resources.getString(
            R.string.displaying_card_results_match,
            resultsCount.toString(),
            totalCards.toString()
        )
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // Search
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * Shows the progress indicator and searches again for the saved search
     * parameter with the given sort input.
     */
    fun fetchSortedResults(
        binding: CardResultsFragmentBinding?,
        fragmentActivity: FragmentActivity,
        authModel: AuthModel?,
        sortOrder: MagicCardSortInput?
    ) {
        // Re-sorting relies on an earlier search: without current page data the call does nothing,
        // not even showing the progress indicator.
        if (CardSearchState.currentData != null) {
            setPanelVisibility(binding, View.VISIBLE)
            // A non-null sort is stored in CardSearchState before searching; a null sort leaves
            // the stored one unchanged and is passed on as null.
            sortOrder?.let { CardSearchState.setSortOrder(it) }
            authModel?.let {
                // Requests page 1 of the saved search parameter, so paging restarts from the first
                // page under the new order.
                CardSearch.filterSearch(
                    fragmentActivity,
                    it,
                    CardSearchState.searchParameter,
                    null, 1, sortOrder,
                    ResultsCallback(fragmentActivity, this, binding)
                )
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // Callback
    // ─────────────────────────────────────────────────────────────────────────────

    class ResultsCallback(
        private val activity: FragmentActivity,
        private val presenter: CardResultsPresenter,
        private val binding: CardResultsFragmentBinding?
    ) : SearchCallback {

        /**
         * These helpers run on the UI thread for onSuccess and onError and reach the presenter's
         * private setPanelVisibility through the instance passed in.
         */
        companion object {
            private fun storeItemsAndHide(
                data: Data?,
                presenter: CardResultsPresenter,
                binding: CardResultsFragmentBinding?
            ) {
                CardSearchState.postResults(data?.items)
                presenter.setPanelVisibility(binding, View.GONE)
            }

            private fun hideResultsPanel(
                presenter: CardResultsPresenter,
                binding: CardResultsFragmentBinding?
            ) {
                presenter.setPanelVisibility(binding, View.GONE)
            }
        }

        /**
         * The page data is stored in CardSearchState at once on the calling thread, so
         * hasMorePages and showResultsCount see it. The items are posted and the indicator hidden
         * on the UI thread, where view changes must happen.
         */
        override fun onSuccess(data: Data?) {
            CardSearchState.currentData = data
            activity.runOnUiThread { storeItemsAndHide(data, presenter, binding) }
        }

        /**
         * The exception goes no further: the progress indicator is hidden, and the current data
         * and list stay as they were.
         */
        override fun onError(e: Exception) {
            activity.runOnUiThread { hideResultsPanel(presenter, binding) }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // Spinner helpers
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * Creates a custom adapter that displays an image alongside
     * each spinner title.
     */
    fun createSpinnerAdapter(
        titles: List<String>,
        images: IntArray,
        context: Context
    ): ImageSpinnerAdapter {
        // The dropdown rows use the same row layout the adapter inflates for its closed view.
        val adapterPattern = ImageSpinnerAdapter(context, titles, images)
        adapterPattern.setDropDownViewResource(
            R.layout.spinner_card_results_item_with_image
        )
        return adapterPattern
    }

    /** Maps a spinner position to its stored code; the inverse of [toSpinnerPosition]. */
    fun toSortCode(spinnerPosition: Int): Int = when (spinnerPosition) {
        // Position 0 and any unknown position map to code 2. toSpinnerPosition reverses this
        // mapping, so code 3 gives position 2 and code 2 gives position 0.
        1 -> 1
        2 -> 3
        3 -> 4
        else -> 2
    }

    /**
     * Builds a [MagicCardSortInput] for the given spinner position and direction,
     * and records the chosen sort as a side effect.
     */
    fun createSortOption(
        position: Int,
        sortOrder: SortDirectionEnum,
        application: Application?
    ): MagicCardSortInput {
        // The preference is written before the input is built, so every call records a choice,
        // whether or not the result is used.
        saveSortPreference(position, sortOrder, application)
        // Pairs of positions select one field each, matching saveSortPreference. Direction comes
        // only from sortOrder, so positions 0 and 1 with the same sortOrder give equal inputs.
        return when (position) {
            0, 1 -> MagicCardSortInput(SortField.CardName, sortOrder)
            2, 3 -> MagicCardSortInput(SortField.ArtistName, sortOrder)
            4, 5 -> MagicCardSortInput(SortField.ConvertedManaCost, sortOrder)
            6, 7 -> MagicCardSortInput(SortField.CollectorNumber, sortOrder)
            8, 9 -> MagicCardSortInput(SortField.CardColor, sortOrder)
            10, 11 -> MagicCardSortInput(SortField.Power, sortOrder)
            12, 13 -> MagicCardSortInput(SortField.Toughness, sortOrder)
            else -> MagicCardSortInput(SortField.CardName, sortOrder)
        }
    }

    /** Returns a human-readable label for a given sort direction. */
    fun getSortOrderLabel(sortOrder: SortDirectionEnum?): String {
        // A null direction is labeled "Ascending". saveSortPreference lowercases this label to
        // form its stored suffix.
        return if (sortOrder == SortDirectionEnum.Descending) {
            "Descending"
        } else {
            "Ascending"
        }
    }

    /** Maps a drawable resource ID back to the corresponding [SortDirectionEnum]. */
    fun sortOrderFromIcon(iconResId: Int): SortDirectionEnum =
        if (iconResId == R.drawable.ic_sort_ascending) SortDirectionEnum.Ascending
        else SortDirectionEnum.Descending

    /** Maps a stored code back to its spinner position. */
    fun toSpinnerPosition(spinnerPositionOld: Int): Int = when (spinnerPositionOld) {
        // Any code other than 1, 3 or 4, including 2 and unset values, lands on position 0.
        1 -> 1
        3 -> 2
        4 -> 3
        else -> 0
    }
}
