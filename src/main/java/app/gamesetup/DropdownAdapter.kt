/*
 * Dims the selected entry in a dropdown list: ArrayAdapter builds each row, getDropDownView
 * recolors its text, and setting selectedPosition redraws the list.
 */
package app.gamesetup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.misatix.winter_orb.R

class DropdownAdapter<T>(
    context: Context,
    resource: Int,
    objects: List<T>
) : ArrayAdapter<T>(context, resource, objects) {

    var selectedPosition: Int = 0
        set(value) {
            field = value
            // Redraws at once, since rows already on screen keep their old color until they are
            // bound again.
            notifyDataSetChanged()
        }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: android.view.ViewGroup
    ): View {
        val view = super.getDropDownView(position, convertView, parent)
        // The row layout passed as resource must contain dropdownItemText, or setTextColor fails
        // on a null view.
        val textView = view.findViewById<TextView>(R.id.dropdownItemText)
        // Both branches set a color, so a recycled convertView never keeps the color of the row it
        // showed before.
        if (position == selectedPosition) {
            textView.setTextColor(view.context.getColor(R.color.white_transparent))
        } else {
            textView.setTextColor(view.context.getColor(R.color.white))
        }
        return view
    }
}
