package app.selection

import android.view.View
import androidx.lifecycle.LifecycleOwner
import cardsearch.HomeBindingBase
import cardsearch.SearchState

class CityListPanel : HomeBindingBase() {
    override fun attach(view: View, lifecycleOwner: LifecycleOwner) {
        setSavedValues(SearchState.chipTags)
        super.attach(view, lifecycleOwner)
    }

    /**
     * Every call, including the restore in attach, also stores the list in SearchState.chipTags.
     */
    override fun setSavedValues(arrayList: List<String>) {
        super.setSavedValues(arrayList)
        SearchState.chipTags = arrayList
    }
}
