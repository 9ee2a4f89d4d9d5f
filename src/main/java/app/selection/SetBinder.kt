/*
 * Keeps one chip selector's state in the shared SearchState object. bind first seeds the base
 * binder from searchList, searchValues and tabIndex. It then observes the binder's three data
 * holders and copies every non-null emission back into those fields, so the stored state follows
 * the user's changes between binds.
 */
package app.selection

import android.view.View
import androidx.lifecycle.LifecycleOwner
import cardsearch.ChipSelectionBinder
import cardsearch.ChipObject
import cardsearch.SearchFilterParcel
import cardsearch.SearchState

class SetBinder : ChipSelectionBinder() {
    override fun bind(
        view: View,
        title: String,
        hint: String,
        lifecycleOwner: LifecycleOwner,
        selection: List<String>,
        allowMultiple: Boolean,
        constraint: String?
    ) {
        addChips(SearchState.searchList)
        addChipTags(SearchState.searchValues)
        selectedChip(SearchState.tabIndex)

        // Observation starts after the seeding calls and before super.bind, scoped to
        // lifecycleOwner.
        chipsData.observe(lifecycleOwner) { items -> applyFirstItems(items) }
        chipCountData.observe(lifecycleOwner) { items -> applySecondItems(items) }
        chipStateData.observe(lifecycleOwner) { count -> applyCount(count) }

        super.bind(view, title, hint, lifecycleOwner, selection, allowMultiple, constraint)
    }

    private fun applyFirstItems(items: MutableList<ChipObject>?) {
        // Null lists are skipped, so searchList is never set to null here.
        if (items != null) {
            SearchState.searchList = items
        }
    }

    private fun applySecondItems(items: MutableList<SearchFilterParcel>?) {
        if (items != null) {
            SearchState.searchValues = items
        }
    }

    private fun applyCount(count: Int?) {
        // With a null count, tabIndex keeps whatever value it held before.
        if (count != null) {
            SearchState.tabIndex = count
        }
    }
}
