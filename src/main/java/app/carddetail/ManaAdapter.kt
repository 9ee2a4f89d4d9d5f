/*
 * Adapter that shows a row of mana entries, each with an image and an optional colourless amount.
 * Each ManaInfo picks its image through ContextColorUtils from its amount, and a null entry leaves
 * the row blank. View holders look up their views once, when the row layout is inflated.
 */
package app.carddetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.misatix.winter_orb.R
import app.shared.ContextColorUtils

class ManaAdapter internal constructor(
    private val items: List<ManaInfo?>
) : RecyclerView.Adapter<ManaAdapter.ManaViewHolder>() {

    private fun bindItem(holder: ManaViewHolder, position: Int) {
        // For a null item the image is cleared.
        items[position]?.let {
            // The drawable is chosen from the entry's amount and resolved against the row's own
            // context.
            holder.manaImage.setImageDrawable(
                    ContextColorUtils.getDrawable(holder.itemView.context,
                            it.amount)
            )
        } ?: holder.manaImage.setImageDrawable(null)

        // An empty string replaces a missing amount, so a recycled row never shows the previous
        // entry's text.
        holder.manaAmountText.text = items[position]?.amountOfColorless ?: ""
    }
    class ManaViewHolder internal constructor(rowView: View) : RecyclerView.ViewHolder(rowView) {
        val manaImage = rowView.findViewById<ImageView>(R.id.manaImageHolder)
        val manaAmountText = rowView.findViewById<TextView>(R.id.colorlessManaAmount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManaViewHolder {
        val rowView = LayoutInflater.from(parent.context).inflate(R.layout.mana_recycler_item, parent, false)
        return ManaViewHolder(rowView)
    }

    override fun onBindViewHolder(holder: ManaViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * The count includes null entries, and each one takes up a row.
     */
    override fun getItemCount() = items.size
}
