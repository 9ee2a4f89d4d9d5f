/*
 * Range slider backed by SearchState.chipTags: attach loads the saved list before the base attach,
 * and setSavedValues stores each list it receives back in chipTags.
 */
package app.selection

import android.view.View
import androidx.lifecycle.LifecycleOwner
import cardsearch.RangeSliderDecorator
import cardsearch.SearchState

class LoyaltySliderPanel : RangeSliderDecorator() {
    override fun attach(view: View, lifecycleOwner: LifecycleOwner) {
        setSavedValues(SearchState.chipTags)
        super.attach(view, lifecycleOwner)
    }

    override fun setSavedValues(arrayList: List<Float>) {
        super.setSavedValues(arrayList)
        SearchState.chipTags = arrayList
    }
}
