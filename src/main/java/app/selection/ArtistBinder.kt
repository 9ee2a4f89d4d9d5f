/*
 * Keeps a chip-selection binder in step with the shared SearchState object. bind seeds the base
 * binder with the saved chip list, tag list and selected index, registers lifecycle-bound
 * observers on its three LiveData streams, and only then calls the base bind. Each observer feeds
 * one submit method, which copies a non-null emission into the matching SearchState field and
 * skips null, so a null emission keeps the last saved value.
 */
package app.selection

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import cardsearch.ChipSelectionBinder
import cardsearch.ChipObject
import cardsearch.SearchFilterParcel
import cardsearch.SearchState

class ArtistBinder: ChipSelectionBinder() {
    override fun bind(
        view: View,
        title: String,
        hint: String,
        lifecycleOwner: LifecycleOwner,
        selection: List<String>,
        fastScroll: Boolean,
        rule: String?,
    ) {
        // Applies the saved chips and tags, and passes the saved operatorIndex to selectedChip,
        // before observing, so saved state is in place before changes are written back.
        addChips(SearchState.selectionHistory)
        addChipTags(SearchState.selectionMatches)
        selectedChip(SearchState.operatorIndex)
        chipsData.observe(lifecycleOwner, Observer { submitPrimaryList(it) })
        chipCountData.observe(lifecycleOwner, Observer { submitSecondaryList(it) })
        chipStateData.observe(lifecycleOwner, Observer { submitCount(it) })
        super.bind(view, title, hint, lifecycleOwner, selection, fastScroll, rule)
    }

    private fun submitPrimaryList(value: MutableList<ChipObject>?) {
        value?.let { items -> SearchState.selectionHistory = items }
    }

    private fun submitSecondaryList(value: MutableList<SearchFilterParcel>?) {
        value?.let { items -> SearchState.selectionMatches = items }
    }

    private fun submitCount(value: Int?) {
        value?.let { count -> SearchState.operatorIndex = count }
    }
}
