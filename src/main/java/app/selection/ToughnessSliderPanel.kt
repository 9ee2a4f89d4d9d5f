/*
 * Range slider tied to SearchState.selectedLists: the saved list is applied ahead of the base
 * attach, and setSavedValues copies every list it receives into selectedLists.
 */
package app.selection

import android.view.View
import androidx.lifecycle.LifecycleOwner
import cardsearch.RangeSliderDecorator
import cardsearch.SearchState

class ToughnessSliderPanel : RangeSliderDecorator() {
    override fun attach(view: View, lifecycleOwner: LifecycleOwner) {
        setSavedValues(SearchState.selectedLists)
        super.attach(view, lifecycleOwner)
    }

    override fun setSavedValues(arrayList: List<Float>) {
        super.setSavedValues(arrayList)
        SearchState.selectedLists = arrayList
    }
}
