/*
 * Shows each TutorialCompletedCardData as an inflated card, with the title, body and action label
 * parsed from HTML and the action label underlined. Tapping the action label reports the card's
 * position and data to the TutorialCardListener passed in, which chooses what to do next.
 */
package app.tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.parseAsHtml
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardTutorialFollowUpBaseBinding

class TutorialCardAdapter(
    private val dataList: List<TutorialCompletedCardData>,
    private val listener: TutorialCardListener,
) : RecyclerView.Adapter<TutorialCardAdapter.TutorialCardViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TutorialCardViewHolder =
        TutorialCardViewHolder(
            CardTutorialFollowUpBaseBinding
                .inflate(LayoutInflater.from(parent.context), parent, false),
        )

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(
        holder: TutorialCardViewHolder,
        position: Int,
    ) {
        // position is always below getItemCount, which is dataList.size, so indexing dataList here
        // is in range.
        dataList[position].apply {
            holder.viewBinding.apply {
                tutorialCardImage.setImageResource(image)
                // The &hairsp; entity becomes a hair space when parsed as HTML, so that space is
                // also part of the underlined action text.
                val adjustedUnderlineText = "$underlinedAction&hairsp;"
                val parsedTitle = title.parseAsHtml()
                val parsedContent = text.parseAsHtml()
                val parsedActionText = adjustedUnderlineText.parseAsHtml()
                tutorialCardTitle.text = parsedTitle
                tutorialCardText.text = parsedContent
                tutorialCardAction.text = parsedActionText
                // underline sets a paint flag on the whole TextView rather than adding a span, so
                // it covers all of the parsed action text set just above.
                tutorialCardAction.underline()
                tutorialCardAction.setOnClickListener {
                    // Passes the position captured when this holder was bound, and
                    // TutorialFragment.onCardSelected picks its destination from that number
                    // alone.
                    listener.onCardSelected(position, dataList[position])
                }
            }
        }
    }

    inner class TutorialCardViewHolder(
        val viewBinding: CardTutorialFollowUpBaseBinding,
    ) : RecyclerView.ViewHolder(viewBinding.root)
}
