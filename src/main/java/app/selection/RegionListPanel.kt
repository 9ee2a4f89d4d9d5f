package app.selection

import android.view.View
import androidx.lifecycle.LifecycleOwner
import cardsearch.HomeBindingBase
import cardsearch.SearchState

class RegionListPanel : HomeBindingBase() {
    override fun attach(view: View, lifecycleOwner: LifecycleOwner) {
        setSavedValues(SearchState.chipValues)
        super.attach(view, lifecycleOwner)
    }

    /**
     * Every call, including the restore in attach, also stores the list in SearchState.chipValues.
     */
    override fun setSavedValues(arrayList: List<String>) {
        super.setSavedValues(arrayList)
        SearchState.chipValues = arrayList
    }
}
