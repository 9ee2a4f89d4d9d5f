/*
 * Binds up to six option tiles inside a view to the values of a MineRelSelectionObject and tracks
 * which one is picked. Construction runs bindOptions, which fills in each tile's text and click
 * listener and hides tiles whose value is null. A tap, or a call to setSelectedOption, goes
 * through selectOption. It highlights one tile, clears the rest, stores the chosen value in
 * selectedOption and posts the tile index to selectionState. The view must contain the six
 * selection ids, and each tile must have selectionText and selectionImage children.
 */
package app.gamesetup

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.misatix.winter_orb.R

class SelectionController (
    private val view: View,
    private val selectionObject: MineRelSelectionObject
) {


    // ********************************************************************
    // Public Variables
    // ********************************************************************
    var selectedOption: Int = 0
        /**
         * Holds the chosen option's value, not its index, and stays 0 until a selection is made.
         */
        private set

    /**
     * Receives the tile index, not the value, so observers read selectedOption when they need the
     * number itself.
     */
    val selectionState = MutableLiveData<Int>()

    // ********************************************************************
    // Private Variables
    // ********************************************************************

    private val selectionOneView: View = view.findViewById<View>(R.id.selectionOne)
    private val selectionTwoView: View = view.findViewById<View>(R.id.selectionTwo)
    private val selectionThreeView: View = view.findViewById<View>(R.id.selectionThree)
    private val selectionFourView: View = view.findViewById<View>(R.id.selectionFour)
    private val selectionFiveView: View = view.findViewById<View>(R.id.selectionFive)
    private val selectionSixView: View = view.findViewById<View>(R.id.selectionSix)


    // ********************************************************************
    // Init
    // ********************************************************************

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so the tile
        // views above are already assigned here; moving this block above them would bind null
        // views.
        bindOptions()
    }


    // ********************************************************************
    // Private Helpers
    // ********************************************************************

    private fun tintImage(view: View, colorRes: Int) {
        // Colors the background of the tile's selectionImage child and leaves its image content as
        // it is; colorRes is resolved through the tile's own resources.
        view.findViewById<ImageView>(R.id.selectionImage)
            .setBackgroundColor(view.resources.getColor(colorRes, null))
    }

    /**
     * index is the number that selectOption receives on a click, so it must match this tile's
     * branch in selectOption.
     */
    private fun bindOption(view: View, value: Int?, index: Int) {
        if (value != null) {
            view.findViewById<TextView>(R.id.selectionText).text = value.toString()
            view.setOnClickListener { selectOption(index) }
        } else {
            // A hidden tile gets no click listener, so its null value can be chosen only through
            // setSelectedOption, where it falls back to 0.
            hideOption(view)
        }
    }

    private fun bindOptions() {
        // optionOne is non-null, so the first tile is never hidden.
        bindOption(selectionOneView, selectionObject.optionOne, 0)
        bindOption(selectionTwoView, selectionObject.optionTwo, 1)
        bindOption(selectionThreeView, selectionObject.optionThree, 2)
        bindOption(selectionFourView, selectionObject.optionFour, 3)
        bindOption(selectionFiveView, selectionObject.optionFive, 4)
        bindOption(selectionSixView, selectionObject.optionSix, 5)
    }

    private fun hideOption(view: View) {
        view.visibility = View.GONE
    }

    private fun selectOption(option: Int) {
        // Every branch sets all six tiles, so the previous highlight is cleared without being
        // tracked. For example, option 2 with optionThree = 20 tints the third tile purple and
        // sets selectedOption to 20.
        when (option) {
            0 -> {
                tintImage(selectionOneView, R.color.selected_purple_background)
                tintImage(selectionTwoView, R.color.transparent)
                tintImage(selectionThreeView, R.color.transparent)
                tintImage(selectionFourView, R.color.transparent)
                tintImage(selectionFiveView, R.color.transparent)
                tintImage(selectionSixView, R.color.transparent)
                selectedOption = selectionObject.optionOne
            }
            1 -> {
                tintImage(selectionOneView, R.color.transparent)
                tintImage(selectionTwoView, R.color.selected_purple_background)
                tintImage(selectionThreeView, R.color.transparent)
                tintImage(selectionFourView, R.color.transparent)
                tintImage(selectionFiveView, R.color.transparent)
                tintImage(selectionSixView, R.color.transparent)
                // A null value, which belongs to a hidden tile, selects 0 instead of failing.
                selectedOption = selectionObject.optionTwo ?: 0
            }
            2 -> {
                tintImage(selectionOneView, R.color.transparent)
                tintImage(selectionTwoView, R.color.transparent)
                tintImage(selectionThreeView, R.color.selected_purple_background)
                tintImage(selectionFourView, R.color.transparent)
                tintImage(selectionFiveView, R.color.transparent)
                tintImage(selectionSixView, R.color.transparent)
                selectedOption = selectionObject.optionThree ?: 0
            }
            3 -> {
                tintImage(selectionOneView, R.color.transparent)
                tintImage(selectionTwoView, R.color.transparent)
                tintImage(selectionThreeView, R.color.transparent)
                tintImage(selectionFourView, R.color.selected_purple_background)
                tintImage(selectionFiveView, R.color.transparent)
                tintImage(selectionSixView, R.color.transparent)
                selectedOption = selectionObject.optionFour ?: 0
            }
            4 -> {
                tintImage(selectionOneView, R.color.transparent)
                tintImage(selectionTwoView, R.color.transparent)
                tintImage(selectionThreeView, R.color.transparent)
                tintImage(selectionFourView, R.color.transparent)
                tintImage(selectionFiveView, R.color.selected_purple_background)
                tintImage(selectionSixView, R.color.transparent)
                selectedOption = selectionObject.optionFive ?: 0
            }
            5 -> {
                tintImage(selectionOneView, R.color.transparent)
                tintImage(selectionTwoView, R.color.transparent)
                tintImage(selectionThreeView, R.color.transparent)
                tintImage(selectionFourView, R.color.transparent)
                tintImage(selectionFiveView, R.color.transparent)
                tintImage(selectionSixView, R.color.selected_purple_background)
                selectedOption = selectionObject.optionSix ?: 0
            }
            else -> {
                // Any index outside 0..5, such as -1, clears every highlight and resets
                // selectedOption to 0, which acts as a deselect.
                tintImage(selectionOneView, R.color.transparent)
                tintImage(selectionTwoView, R.color.transparent)
                tintImage(selectionThreeView, R.color.transparent)
                tintImage(selectionFourView, R.color.transparent)
                tintImage(selectionFiveView, R.color.transparent)
                tintImage(selectionSixView, R.color.transparent)
                selectedOption = 0
            }

        }
        // Posted after selectedOption is updated, so an observer that reads it sees the new value.
        // LiveData setValue must be called on the main thread, and choosing the same index again
        // still notifies observers.
        selectionState.value = option
    }

    // ********************************************************************
    // Public Helpers
    // ********************************************************************

    fun setSelectedOption(option: Int) {
        // Restores or clears a selection from code, with the same highlighting and notification as
        // a tap.
        selectOption(option)
    }

}
