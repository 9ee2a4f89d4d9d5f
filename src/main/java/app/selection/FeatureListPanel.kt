package app.selection

import android.view.View
import androidx.lifecycle.LifecycleOwner
import cardsearch.HomeBindingBase
import cardsearch.SearchState

class FeatureListPanel : HomeBindingBase() {
    override fun attach(view: View, lifecycleOwner: LifecycleOwner) {
        setSavedValues(SearchState.selectedLists)
        super.attach(view, lifecycleOwner)
    }

    /**
     * Every call, including the restore in attach, also stores the list in
     * SearchState.selectedLists.
     */
    override fun setSavedValues(arrayList: List<String>) {
        super.setSavedValues(arrayList)
        SearchState.selectedLists = arrayList
    }
}
