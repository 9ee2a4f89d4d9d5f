package cardsearch

import android.view.View
import android.widget.TextView
import com.google.android.material.slider.RangeSlider

/**
 * Passes each value change of a range slider to its decorator, which saves the values and redraws
 * the selection and its text.
 */
class SliderValueListener(
    private val slider: RangeSlider,
    private val view: View,
    private val decorator: RangeSliderDecorator,
    private val selectionText: TextView
) : RangeSlider.OnChangeListener {
    override fun onValueChange(changedSlider: RangeSlider, value: Float, fromUser: Boolean) {
        RangeSliderDecorator.updateUi(slider, view, decorator, selectionText, changedSlider, value, fromUser)
    }
}
