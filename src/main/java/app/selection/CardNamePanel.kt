/*
 * Mirrors one advanced-search field controller into SearchState. bind loads fragments,
 * fragmentTitles and minSelection into the controller as its chips, chip tags and selection,
 * observes the controller's chip, tag and selected LiveData with the given lifecycle owner, then
 * runs the base bind. Every non-null emission overwrites the matching SearchState field; a null
 * one is ignored, so the stored value stays as it was.
 */
package app.selection

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import cardsearch.AdvancedSearchFieldController
import cardsearch.AdvancedSearchRecyclerObject
import cardsearch.ChipObject
import cardsearch.SearchFilterParcel
import cardsearch.SearchState

class CardNamePanel: AdvancedSearchFieldController() {
    override fun bind(view: View, advancedSearchRecyclerObject: AdvancedSearchRecyclerObject, lifecycleOwner: LifecycleOwner) {
        setChips(SearchState.fragments)
        setChipViewTags(SearchState.fragmentTitles)
        setChipSelection(SearchState.minSelection)
        chipsLiveData.observe(lifecycleOwner, Observer { submitPrimaryList(it) })
        tagsLiveData.observe(lifecycleOwner, Observer { submitSecondaryList(it) })
        selectedLiveData.observe(lifecycleOwner, Observer { submitCount(it) })
        super.bind(view, advancedSearchRecyclerObject, lifecycleOwner)
    }

    private fun submitPrimaryList(value: MutableList<ChipObject>?) {
        value?.let { items -> SearchState.fragments = items }
    }

    private fun submitSecondaryList(value: MutableList<SearchFilterParcel>?) {
        value?.let { items -> SearchState.fragmentTitles = items }
    }

    private fun submitCount(value: Int?) {
        value?.let { count -> SearchState.minSelection = count }
    }
}
