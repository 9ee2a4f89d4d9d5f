/*
 * Range slider whose saved values live in SearchState.tagOperators: attach restores them before
 * the base attach runs, and setSavedValues writes each new list back there.
 */
package app.selection

import android.view.View
import androidx.lifecycle.LifecycleOwner
import cardsearch.RangeSliderDecorator
import cardsearch.SearchState

class PowerSliderPanel : RangeSliderDecorator() {
    override fun attach(view: View, lifecycleOwner: LifecycleOwner) {
        setSavedValues(SearchState.tagOperators)
        super.attach(view, lifecycleOwner)
    }

    override fun setSavedValues(arrayList: List<Float>) {
        super.setSavedValues(arrayList)
        SearchState.tagOperators = arrayList
    }
}
