package app.selection

import android.view.View
import androidx.lifecycle.LifecycleOwner
import cardsearch.HomeBindingBase
import cardsearch.SearchState

class CategoryListPanel : HomeBindingBase() {
    override fun attach(view: View, lifecycleOwner: LifecycleOwner) {
        setSavedValues(SearchState.chipNames)
        super.attach(view, lifecycleOwner)
    }

    /**
     * Every call, including the restore in attach, also stores the list in SearchState.chipNames.
     */
    override fun setSavedValues(arrayList: List<String>) {
        super.setSavedValues(arrayList)
        SearchState.chipNames = arrayList
    }
}
