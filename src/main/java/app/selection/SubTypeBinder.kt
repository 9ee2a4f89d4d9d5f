/*
 * Binds a chip-selection binder to SearchState through cardList, cardDetails and offset. bind
 * restores those values into the binder, subscribes to its chipsData, chipCountData and
 * chipStateData streams with the lifecycle owner, and finishes with the base bind. chipsData
 * carries the chip list, chipCountData the SearchFilterParcel tag list and chipStateData the Int
 * saved as offset; each submit method writes a non-null value to its field and ignores null.
 */
package app.selection

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import cardsearch.ChipSelectionBinder
import cardsearch.ChipObject
import cardsearch.SearchFilterParcel
import cardsearch.SearchState

class SubTypeBinder: ChipSelectionBinder() {
    override fun bind(
        view: View,
        title: String,
        hint: String,
        lifecycleOwner: LifecycleOwner,
        selection: List<String>,
        fastScroll: Boolean,
        rule: String?,
    ) {
        // Applies the saved chips and tags, and passes the saved offset to selectedChip, before
        // observing, so saved state is in place before changes are written back.
        addChips(SearchState.cardList)
        addChipTags(SearchState.cardDetails)
        selectedChip(SearchState.offset)
        chipsData.observe(lifecycleOwner, Observer { submitPrimaryList(it) })
        chipCountData.observe(lifecycleOwner, Observer { submitSecondaryList(it) })
        chipStateData.observe(lifecycleOwner, Observer { submitCount(it) })
        super.bind(view, title, hint, lifecycleOwner, selection, fastScroll, rule)
    }

    private fun submitPrimaryList(value: MutableList<ChipObject>?) {
        value?.let { items -> SearchState.cardList = items }
    }

    private fun submitSecondaryList(value: MutableList<SearchFilterParcel>?) {
        value?.let { items -> SearchState.cardDetails = items }
    }

    private fun submitCount(value: Int?) {
        value?.let { count -> SearchState.offset = count }
    }
}
