package app.cardsearch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.misatix.winter_orb.R

/**
 * Custom spinner adapter that displays an icon image
 * alongside each spinner item title.
 *
 * @param mContext       The context used to inflate rows and resolve colors.
 * @param spinnerTitles  The text labels to display for each spinner position.
 * @param spinnerImages  The drawable resource IDs to show alongside each label.
 */
class ImageSpinnerAdapter(
    mContext: Context,
    spinnerTitles: List<String>,
    spinnerImages: IntArray
) : ArrayAdapter<String>(mContext, R.layout.spinner_card_results_item_with_image) {

    /**
     * The super constructor gets no items, so getCount at 380 supplies the size. Images are
     * indexed in parallel with titles, so imageArray must be at least as long as spinnerArray, or
     * binding throws.
     */
    private val spinnerArray: List<String> = spinnerTitles
    private val imageArray: IntArray = spinnerImages
    private var selectedPosition = 0
    private var cont: Context? = null

    init {
        cont = mContext
    }

    /**
     * Cached in the row's tag so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        var label: TextView? = null
        var icon: ImageView? = null
        var container: ConstraintLayout? = null
    }

    override fun getCount(): Int = spinnerArray.size

    /**
     * Sets the currently-selected position so that the selected item's text
     * is rendered in white while other items are white-transparent.
     */
    fun setSelectedPosition(position: Int) {
        // Triggers a rebind so every row picks up its new text color.
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            val layoutInflater = cont?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            view = layoutInflater!!.inflate(R.layout.spinner_card_results_item_with_image, parent, false)
            holder = ViewHolder()
            holder.container = view.findViewById(R.id.spinnerConstraintLayout)
            holder.icon = view.findViewById<View>(R.id.spinnerIconImage) as ImageView
            holder.label = view.findViewById<View>(R.id.dropdownItemText) as TextView
            view.tag = holder
        } else {
            view = convertView
            // Assumes every convertView was inflated here and carries a ViewHolder tag.
            holder = view.tag as ViewHolder
        }

        // Highlight the currently-selected item with pure white text
        if (position != selectedPosition) {
            // Set on every bind because a recycled row keeps its previous color.
            holder.label?.setTextColor(cont!!.getColor(R.color.white_transparent))
        } else {
            holder.label?.setTextColor(cont!!.getColor(R.color.white))
        }

        holder.icon?.setImageResource(imageArray[position])
        holder.label?.text = spinnerArray[position]

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            val layoutInflater = cont?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            view = layoutInflater!!.inflate(R.layout.spinner_card_results_item_with_image, parent, false)
            holder = ViewHolder()
            holder.container = view.findViewById(R.id.spinnerConstraintLayout)
            holder.icon = view.findViewById<View>(R.id.spinnerIconImage) as ImageView
            holder.label = view.findViewById<View>(R.id.dropdownItemText) as TextView
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        // Highlight the currently-selected item with pure white text
        if (position != selectedPosition) {
            holder.label?.setTextColor(cont!!.getColor(R.color.white_transparent))
        } else {
            holder.label?.setTextColor(cont!!.getColor(R.color.white))
        }

        holder.icon?.setImageResource(imageArray[position])
        holder.label?.text = spinnerArray[position]
        // Only dropdown rows get the tinted background. The closed spinner view keeps the layout's
        // own background.
        holder.container?.setBackgroundColor(cont!!.getColor(R.color.gatherer_card_details_tint))

        return view
    }

    /** Returns the drawable resource for the given index or a default icon if out of range. */
    fun getImageResource(index: Int): Int {
        // Only indexes at or above the array size fall back to the descending icon.
        if (imageArray.size > index) return imageArray[index]
        return R.drawable.ic_sort_descending
    }
}
