package app.cardsearch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.misatix.winter_orb.R

/**
 * Simple [ArrayAdapter] wrapper that renders selected items with pure-white
 * text and non-selected entries in white-transparent text.
 */
class TextSpinnerAdapter(context: Context, itemLayout: Int, objects: List<String>) :
    ArrayAdapter<String>(context, itemLayout, objects) {

    /**
     * Named like the getDropDownView parameter, so this.position is needed there to reach the
     * selection.
     */
    private var position = 0

    /**
     * Only dropdown rows are recolored. The closed view uses ArrayAdapter's default rendering.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        // The item layout must contain dropdownItemText, or setTextColor fails on a null view.
        val textView = view.findViewById<TextView>(R.id.dropdownItemText)

        // Pure white for the selected item, white-transparent for others
        if (position != this.position) {
            textView.setTextColor(view.context.getColor(R.color.white_transparent))
        } else {
            textView.setTextColor(view.context.getColor(R.color.white))
        }

        return view
    }

    /** Marks [position] as the currently-selected item and refreshes visuals. */
    fun setSelectedPosition(position: Int) {
        this.position = position
        notifyDataSetChanged()
    }
}
