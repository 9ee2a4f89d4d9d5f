/*
 * Shows each CardData's image in a RecyclerView carousel and opens a zoom screen when an image is
 * tapped. getItemCount reports a huge count whenever there are two or more cards, and bindCard
 * folds every adapter position back onto the list with a modulo, so the list seems endless. Each
 * bind resolves an image URL (medium first, then small), loads it with Glide behind a spinner or
 * shows an error drawable, and installs a click listener that adds CardZoomFragment with that URL.
 */
package app.carddetail

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.misatix.winter_orb.R
import app.resources.DrawableLoader
import app.card.CardZoomFragment

/**
 * Adapter for the card image carousel in card details.
 * Handles image loading, practical infinite scrolling, and click navigation.
 */
class CardCarouselAdapter(
    private val drawables: List<CardData>,
    private val activity: FragmentActivity
) : RecyclerView.Adapter<CardCarouselAdapter.CardViewHolder>() {

    /**
     * Holds the card image view, looked up once per inflated card_holder layout.
     */
    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardImage: ShapeableImageView = itemView.findViewById(R.id.card)
    }

    /**
     * Empty strings count as missing: medium "" with small "s.jpg" yields "s.jpg", and both empty
     * yields null.
     */
    private fun resolveImageUrl(card: CardData): String? {
        if (card.mediumImage == null) return null;
        return when {
            !card.mediumImage.equals("", ignoreCase = true) -> card.mediumImage
            card.smallImage != null && !card.smallImage.equals("", ignoreCase = true) -> card.smallImage
            else -> null
        }
    }

    /**
     * Clicks only navigate when the card has a usable image URL, which is passed to
     * CardZoomFragment under "card_uri". Cards without one ignore the tap.
     */
    private fun onCardClicked(card: CardData?, adapter: CardCarouselAdapter, view: View) {
        if (card != null && resolveImageUrl(card) != null) {
            val fragment = CardZoomFragment.newInstance()
            val bundle = Bundle().apply {
                putString("card_uri", resolveImageUrl(card))
            }
            fragment.arguments = bundle
            // The zoom fragment is added on top of whatever already sits in
            // fragmentContainerHomeScreen rather than replacing it.
            adapter.activity.supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainerHomeScreen, fragment)
                .commit()
        }
    }

    fun bindCard(holder: CardViewHolder, i: Int) {
        // Practical infinite scroll support
        val position = i % drawables.size
        val card = drawables[position]
        val url = card?.let { if (it.mediumImage != null) resolveImageUrl(it) else null }

        if (url != null) {
            val uri = Uri.parse(url)
            val progressDrawable = CircularProgressDrawable(holder.itemView.context).apply {
                strokeWidth = 10f
                centerRadius = 60f
                // -1 as an ARGB colour int is opaque white for the spinner.
                setColorSchemeColors(-1)
                start()
            }

            holder.cardImage.let { image ->
                Glide.with(holder.itemView.context)
                    .load(uri)
                    .placeholder(progressDrawable)
                    .into(image)
            }
        } else {
            // Clearing the view's Glide request stops a load started for an earlier, recycled
            // binding from later replacing the error image.
            holder.cardImage.let { image ->
                Glide.with(holder.itemView.context).clear(image)
                image.setImageDrawable(
                    DrawableLoader.getDrawable(holder.itemView.resources, R.drawable.feecher_creep_card_load_error_image, null)
                )
            }
        }

        // Set on every bind so a recycled view's listener always refers to the card it currently
        // shows.
        holder.cardImage.let { image ->
            image.setOnClickListener { view -> onCardClicked(card, this, view) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder = CardViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.card_holder, parent, false)
    )

    /**
     * One card gives a count of 1 and no wrapping; zero cards give 0.
     */
    override fun getItemCount(): Int = if (drawables.size > 1) Integer.MAX_VALUE else drawables.size
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) = bindCard(holder, position)
}
