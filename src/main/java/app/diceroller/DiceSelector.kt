/*
 * Holds the number of dice of one kind, from 0 to 99, and shows it on a selection view. bind sets
 * the die image, hooks the top and bottom buttons to raise or lower the count and then notify the
 * listener, and redraws the current count. reset sets the count to 0 and hides the badge.
 */
package app.diceroller

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.misatix.winter_orb.R

class DiceSelector {
    /**
     * Changes only through adjustCount and reset.
     */
    var count = 0
        private set
    private fun adjustCount(view: View, shift: Int) {
        // A shift that would leave 0..99 is dropped: at 99, +1 gives 100 and the count stays; at
        // 0, -1 gives -1 and is ignored. The button handlers call the listener either way.
        if ((count + shift) > -1 && (count + shift) < 100) {
            val selectedImage = view.findViewById<ImageView>(R.id.numberOfDiceSelectedImage)
            val selectedText = view.findViewById<TextView>(R.id.numberOfDiceSelectedText)
            count += shift
            // A count of zero hides the badge instead of showing 0.
            if (count != 0) {
                selectedText.text = count.toString()
                selectedImage.visibility = View.VISIBLE
                selectedText.visibility = View.VISIBLE
            } else {
                selectedImage.visibility = View.GONE
                selectedText.visibility = View.GONE
            }
        }
    }

    fun reset(view: View) {
        count = 0
        val selectedImage = view.findViewById<ImageView>(R.id.numberOfDiceSelectedImage)
        val selectedText = view.findViewById<TextView>(R.id.numberOfDiceSelectedText)
        selectedText.text = count.toString()
        selectedImage.visibility = View.GONE
        selectedText.visibility = View.GONE
    }

    fun bind(view: View, drawable: Drawable?, diceChange: DiceChangeListener) {
        view.findViewById<ImageView>(R.id.diceImage).setImageDrawable(drawable)
        view.findViewById<ImageButton>(R.id.diceTopButton).apply {
            setOnClickListener {
                adjustCount(view, 1)
                diceChange.onChanged()
            }
        }
        view.findViewById<ImageButton>(R.id.diceBottomButton).apply {
            setOnClickListener {
                adjustCount(view, -1)
                diceChange.onChanged()
            }
        }
        // A new view shows the count kept from before.
        adjustCount(view, 0)
    }

}
